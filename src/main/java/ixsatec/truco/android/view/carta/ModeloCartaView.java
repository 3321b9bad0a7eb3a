/*
 * Shows one card model as a small selectable tile: a rank label followed by a suit image, laid out
 * according to the deck style held in a static field shared by every tile. definirCarta stores the
 * rank and suit and, for the 4-7-3 and Spanish styles, converts the rank label. onSizeChanged then
 * picks the suit bitmap from the shared CoresNaipe instance. onDraw paints the border, uses a
 * green tint when selected, and draws the label and the image for the current style.
 */
package ixsatec.truco.android.view.carta;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import framework.view.CustomView;

import app.truco.table.CoresNaipe;

public class ModeloCartaView extends CustomView {
	/**
	 * Static and shared by every tile. Changing it affects drawing at once, but converted labels
	 * only change on the next definirCarta.
	 */
	public static TipoBaralhoEnum tipoBaralhoEnum = TipoBaralhoEnum.FRANCES;

	private String tipo;

	private String tipoConvertido;

	private CoresNaipe modelo;

	private NaipeEnum naipe;

	private ModeloCartaPO modeloCartaPO;

	private Bitmap imagemNaipe;

	/**
	 * volatile, so a change made by selecionar or deselecionar on one thread is seen by onDraw.
	 */
	private volatile boolean selecionado;


	// CONSTRUCTOR
	public ModeloCartaView(Context context) {
		super(context);
	}

	/**
	 * Reads tipo and naipe, so definirCarta must run before the view gets its size. The 4-7-3
	 * style matches neither branch and leaves the image null, because that style draws no suit
	 * image.
	 */
	private void atualizarRecursos(int w, int h) {
		Bitmap imagemNaipe = null;
		Point dimens = new Point(w, h);
		// Rank "C" uses a coloured image shared by pairs of suits: hearts with diamonds, and
		// spades with clubs.
		if (tipo.equalsIgnoreCase("c")) {
			Resources resources = this.getResources();

			// The first caller creates the shared CoresNaipe with its own dimensions. Later tiles
			// reuse it whatever their size.
			if (CoresNaipe.instancia == null) CoresNaipe.instancia = new CoresNaipe(resources, dimens);

			CoresNaipe modelo = CoresNaipe.instancia;

			switch (naipe) {
				case COPAS:
				case OUROS:
					imagemNaipe = modelo.coloridoCopasOuros;
					break;
				case ESPADAS:
				case PAUS:
					imagemNaipe = modelo.coloridoPausEspadas;
			}
		}else{

			/**
			 * Define a cores do uso dos naipes de acordo com o tipo de baralho utilizado
			 */
			Resources resources = this.getResources();

			if (CoresNaipe.instancia == null) CoresNaipe.instancia = new CoresNaipe(resources, dimens);

			CoresNaipe modelo = CoresNaipe.instancia;


			if (tipoBaralhoEnum.equals(TipoBaralhoEnum.FRANCES)) {
				switch (naipe) {
					case COPAS:
						imagemNaipe = modelo.francesCopas;
						break;
					case ESPADAS:
						imagemNaipe = modelo.francesEspadas;
						break;
					case OUROS:
						imagemNaipe = modelo.francesOuros;
						break;
					case PAUS:
						imagemNaipe = modelo.francesPaus;
						break;
				}
			}else
			if (tipoBaralhoEnum.equals(TipoBaralhoEnum.ESPANHOL)) {
				switch (naipe) {
					case COPAS:
						imagemNaipe = modelo.espanholCopas;
						break;
					case ESPADAS:
						imagemNaipe = modelo.espanholEspadas;
						break;
					case OUROS:
						imagemNaipe = modelo.espanholOuros;
						break;
					case PAUS:
						imagemNaipe = modelo.espanholPaus;
						break;
				}
			}
		}
		this.imagemNaipe = imagemNaipe;
	}

	@Override
	public void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (modelo == null) {
			Resources resources = this.getResources();

			if (CoresNaipe.instancia == null) CoresNaipe.instancia = new CoresNaipe(resources, DIMENSOES);

			modelo = CoresNaipe.instancia;
		}
	}

	// CONSTRUCTOR
	public ModeloCartaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void drawFundo(Canvas canvas, Paint p) {
		// Grey-green when selected, white otherwise. The right and bottom border lines sit at
		// width-1 and height-1 so they stay inside the view.
		setBackgroundColor((selecionado) ? Color.argb(255, 148, 163, 118) : Color.WHITE);

		//Cima
		canvas.drawLine(0, 0, this.getWidth(), 0, p);

		//Esquerda
		canvas.drawLine(0, 0, 0, this.getHeight(), p);

		//Baixo
		canvas.drawLine(0, this.getHeight() - 1, this.getWidth(), this.getHeight() - 1, p);

		//Direita
		canvas.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1, this.getHeight(), p);
	}

	@Override
	public void init(Context context ){

	}

	private float drawTipo(Canvas canvas, String tipo, int cor, int x) {
		Paint paintText = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
		paintText.setColor(cor);
		// Tall tiles use 2/5 of the height. Wide tiles use the height minus 10: for example, a
		// 200x60 tile gives size 50.
		final int TEXT_SIZE = (this.getHeight() > this.getWidth()) ? this.getHeight() * 2 / 5 : this.getHeight() - 10;
		paintText.setTextSize(TEXT_SIZE);
		paintText.setTextAlign(Paint.Align.LEFT);
		Paint.FontMetrics fm = paintText.getFontMetrics();
		int text_h = (int)Math.ceil(fm.descent - fm.ascent);
		// Places the baseline so the ascent starts about one pixel below the top edge.
		int text_y = (int)(text_h - fm.descent);
		// The measured width is returned so the caller can place the suit image right after the
		// label.
		float textLen =  paintText.measureText(tipo);
		canvas.drawText(tipo, x, (int)(1 + text_y), paintText);
		return textLen;
	}

	/**
	 * Maps a card to its strength in 4-7-3 truco, from "14" down to "1". The four special cards
	 * are checked before the plain ranks: for example, 7 of COPAS gives "13", 7 of OUROS gives
	 * "11", and any other 7 gives "4". Ranks not listed give "0".
	 */
	private String obterTipoTruco473() {
		String tipoTruco473 = "0";
		if (tipo.equals("4") && naipe.equals(NaipeEnum.PAUS)) {
			tipoTruco473 = "14";
		} else if (this.tipo.equals("7") && naipe.equals(NaipeEnum.COPAS)) {
			tipoTruco473 = "13";
		} else if (this.tipo.equals("A") && naipe.equals(NaipeEnum.ESPADAS)) {
			tipoTruco473 = "12";
		} else if (this.tipo.equals("7") && naipe.equals(NaipeEnum.OUROS)) {
			tipoTruco473 = "11";
		} else if (this.tipo.equals("3")) {
			tipoTruco473 = "10";
		} else if (this.tipo.equals("2")) {
			tipoTruco473 = "9";
		} else if (this.tipo.equals("A")) {
			tipoTruco473 = "8";
		} else if (this.tipo.equals("K")) {
			tipoTruco473 = "7";
		} else if (this.tipo.equals("J")) {
			tipoTruco473 = "6";
		} else if (this.tipo.equals("Q")) {
			tipoTruco473 = "5";
		} else if (this.tipo.equals("7")) {
			tipoTruco473 = "4";
		} else if (this.tipo.equals("6")) {
			tipoTruco473 = "3";
		} else if (this.tipo.equals("5")) {
			tipoTruco473 = "2";
		} else if (this.tipo.equals("4")) {
			tipoTruco473 = "1";
		}
		return tipoTruco473;
	}

	/**
	 * Spanish labels: A becomes 1, Q becomes 10, J becomes 11, K becomes 12. Other ranks such as
	 * "7" stay as they are.
	 */
	private String obterTipoTrucoGauderio() {
		String tipoTrucoGauderio = this.tipo;
		if (tipo.equalsIgnoreCase("A")) {
			tipoTrucoGauderio = "1";
		}else
		if (this.tipo.equalsIgnoreCase("q")) {
			tipoTrucoGauderio = "10";
		}else
		if (this.tipo.equalsIgnoreCase("j")) {
			tipoTrucoGauderio = "11";
		}else
		if (this.tipo.equalsIgnoreCase("k")) {
			tipoTrucoGauderio = "12";
		}
		return tipoTrucoGauderio;
	}

	public void definirCarta(ModeloCartaPO modeloCartaPO) {
		this.modeloCartaPO = modeloCartaPO;
		// Upper-casing here lets the case-sensitive equals checks in obterTipoTruco473 match
		// lowercase input.
		this.tipo = modeloCartaPO.getTipo().toUpperCase();
		this.naipe = modeloCartaPO.getNaipe();
		if (tipoBaralhoEnum.equals(TipoBaralhoEnum.TRUCO473)) {
			tipoConvertido = obterTipoTruco473();
		}else if (tipoBaralhoEnum.equals(TipoBaralhoEnum.ESPANHOL)) {
			tipoConvertido = obterTipoTrucoGauderio();
		}
	}

	public void deselecionar() {
		this.selecionado = false;
		this.invalidate();
	}

	public ModeloCartaPO getModeloCartaPO() {
		return modeloCartaPO;
	}

	public NaipeEnum getNaipe() {
		return naipe;
	}

	public String getTipo() {
		return tipo;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		drawFundo(canvas, p );
		String tipo;
		int cor;
		if (tipoBaralhoEnum.equals(TipoBaralhoEnum.FRANCES)) {
			// The French style draws nothing but the background until a suit image has been
			// chosen.
			if (this.imagemNaipe == null) {
				return;
			}
			if (!this.tipo.equalsIgnoreCase("c")) {
				tipo = this.tipo;
				cor = CoresNaipe.corDoNaipe(this.naipe);
				float tamanhoTipo = drawTipo(canvas, tipo, cor, 5);
				// The suit image sits right after the label, aligned to the bottom edge of the
				// tile.
				canvas.drawBitmap(imagemNaipe, 5+tamanhoTipo, this.getHeight() - imagemNaipe.getHeight(), p);
			}else{
				canvas.drawBitmap(imagemNaipe, 10, 1, p);
			}
		}else
		if (tipoBaralhoEnum.equals(TipoBaralhoEnum.ESPANHOL)) {
			if (!this.tipo.equalsIgnoreCase("c")) {
				tipo = this.tipoConvertido;
				cor = CoresNaipe.corTipo;
				float x = drawTipo(canvas, tipo, cor, 3);
				canvas.drawBitmap(imagemNaipe, 3+x, this.getHeight() - imagemNaipe.getHeight(), p);
			}else{
				canvas.drawBitmap(imagemNaipe, 10, 1, p);
			}
		}else
		if (tipoBaralhoEnum.equals(TipoBaralhoEnum.TRUCO473)) {
			// The 4-7-3 style shows only the strength number, always in the clubs colour.
			tipo = this.tipoConvertido;
			cor = CoresNaipe.corDoNaipe(NaipeEnum.PAUS);
			drawTipo(canvas, tipo, cor, 5);
		}


	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		atualizarRecursos(w, h);
	}

	public void selecionar() {
		this.selecionado = true;
		this.invalidate();
	}


}
