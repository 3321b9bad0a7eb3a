/*
 * Draws one special card as a sprite on a shared canvas and turns a touch into that card's effect.
 * The card face is a rounded white panel with a title and a description, and the back is a red
 * panel with the logo. Sizes are worked out in atualizarMedidas, and the screen rectangle is
 * worked out in atualizarMedidasQueDependemPosicao. definirCarta reruns both so the text fits
 * whenever the card changes. A non-null listener marks the card as playable: it adds a green glow
 * and lets tocou run the card's effect on the table adapter.
 */
package ixsatec.truco.android.view.carta;

import androidx.core.content.res.ResourcesCompat;

import cartaespecial.CartaEspecial;
import cartaespecial.MesaCartaEspecialAdapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;

import br.com.ixsatec.truco.dto.ContextoParaJogarCartaEspecialLocalDTO;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import framework.view.Sprite;

import ixsatec.truco.android.R;
import ixsatec.truco.android.view.GerenciadorMedidas;
import ixsatec.truco.android.view.animacao.AnimacoesAvancadas;

import app.truco.table.TableImages;

public class CartaEspecialCanvas extends Sprite {

	/**
	 * Called by tocou before the card's effect runs. Setting a listener is also what draws the
	 * green glow and what isAtivada reports.
	 */
	public interface OnClickCartaEspecial{
		public void onClick(CartaEspecialCanvas cartaEspecialCanvas);
	}

	private CartaEspecial cartaEspecial;
	private OnClickCartaEspecial onClickListener;
	private boolean jogada;

	private int corSombra;
	private int tamanhoSombra;

	private boolean virada;

	TableImages componentes;
	private Rect rect;
	private boolean jogandoCarta;
	private AnimacoesAvancadas animacoesAvancadas;
	private GerenciadorMedidas.PosicoesCartasEnum posicaoInicial;

	private Typeface typeface;

	private MesaCartaEspecialAdapter mesaCartaEspecialAdapter;

	private PosicaoJogadorEnum posicaoJogadorEnum;

	private int posicaoNaMao;

	private boolean centralizar;

	Point posDefinida;

	float corner;

	float tipoTextSize;
	/**
	 * Usable text width: the card width minus one corner margin on each side.
	 */
	float laguraTexto;
	float alturaTextoTipo;

	private float tipoPosX;

	private float tipoPosY;

	float descricaoTextSize;

	/**
	 * componentes must be assigned before atualizarMedidas, because the position step reads its
	 * rectangles. With no CartaEspecial yet, the text sizes stay unscaled until definirCarta is
	 * called.
	 */
	public CartaEspecialCanvas(TableImages componentes, GerenciadorMedidas.PosicoesCartasEnum posicaoInicial, Point posIdeal, Context context, boolean centralizar, int largura, int altura, int rotation, MesaCartaEspecialAdapter mesaCartaEspecialAdapter, PosicaoJogadorEnum posicaoJogadorEnum, int posicaoNaMao, AnimacoesAvancadas animacoesAvancadas) {
		super(posIdeal, largura, altura, posicaoInicial.name());
		this.animacoesAvancadas = animacoesAvancadas;
		this.posicaoJogadorEnum = posicaoJogadorEnum;
		this.posicaoInicial = posicaoInicial;
		this.rotation = rotation;
		this.posDefinida = posIdeal;
		this.centralizar = centralizar;
		this.posicaoNaMao = posicaoNaMao;
		this.componentes = componentes;
		this.virada = false;
		this.typeface = ResourcesCompat.getFont(context, R.font.sketchhandwriting);

 		atualizarMedidas();

		this.mesaCartaEspecialAdapter = mesaCartaEspecialAdapter;

	}



	@Override
	public void atualizarMedidas() {
		// Treats posDefinida as the card's centre. For example, w=100 and h=150 around (300,400)
		// gives a top-left corner of (250,325).
		if (centralizar) {
			this.pos.x = Math.round(posDefinida.x - w /2f);
			this.pos.y = Math.round(posDefinida.y - h /2f);
		}

		tamanhoSombra = Math.round(this.w / 20f);
		corSombra = Color.argb(this.alpha, 0, 0, 0);

		// With w=100: corner=13 (12.5 rounded), shadow inset=5, text width=74, starting text
		// size=20.
		corner = Math.round(this.w / 8f);
		laguraTexto = this.w - corner*2;

		tipoTextSize = this.w * 0.2f;
		tipoPosY = 1f*corner;
		tipoPosX = corner;

		if (cartaEspecial != null) {

		/*////////
		Calcular tamanho proporcional
		 */
			float maximoHTipo = this.getH() / 3.0f;
			alturaTextoTipo = Sprite.medirTexto(cartaEspecial.titulo, tipoTextSize, laguraTexto);
			// Shrinks the title by 10% per pass until it fits in a third of the card height. For
			// example, 20 becomes 18, then 16.2, and so on.
			while (alturaTextoTipo > maximoHTipo) {
				tipoTextSize = (float) (tipoTextSize * 0.9);
				alturaTextoTipo = Sprite.medirTexto(cartaEspecial.titulo, tipoTextSize, laguraTexto);
			}

			// The description starts from the final title size, so it is never drawn larger than
			// the title. It may then shrink further to fit three fifths of the height.
			descricaoTextSize = tipoTextSize;

			float maxHDescricao = this.getH() * 3f / 5f;
			float alturaDescricao = Sprite.medirTexto(cartaEspecial.descricao, descricaoTextSize, laguraTexto);
			while (alturaDescricao > maxHDescricao) {
				descricaoTextSize = (float) (descricaoTextSize * 0.9);
				alturaDescricao = Sprite.medirTexto(cartaEspecial.descricao, descricaoTextSize, laguraTexto);
			}
		}
		atualizarMedidasQueDependemPosicao();

	}



	@Override
	public void atualizarMedidasQueDependemPosicao() {
		float fatorImg = (float) (h * 0.2) / componentes.rectMostrar.right;

		Rect rectMostrar = componentes.rectMostrar;
		int logoWidth = Math.round(rectMostrar.right * fatorImg);
		int logoHeight = Math.round(rectMostrar.bottom * fatorImg);


		int logoPosX = Math.round(w - logoWidth - corner);
		int logoPosY = Math.round(corner + corner/2f);

		Rect rectGuardar = componentes.rectGuardar;
		fatorImg = (float) (h * 0.3) / rectGuardar.right;

		int guardarWidth = Math.round(rectGuardar.right * fatorImg);
		int guardarHeight = Math.round(rectGuardar.bottom * fatorImg);

		int guardarPosX = Math.round(w - guardarWidth- corner);
		int guardarPosY = Math.round(h - corner - guardarHeight);

		// Screen rectangle used as the destination of the logo bitmap when the card is face down.
		// It is rebuilt after every move, so it follows pos.
		rect = new Rect(
				pos.x,
				pos.y,
				Math.round(pos.x + w),
				Math.round(pos.y + h));
	}

	public void definirCarta(CartaEspecial cartaEspecial) {
		this.cartaEspecial = cartaEspecial;

		atualizarMedidas();
	}

	@Override
	public void draw(Canvas canvas) {
		if (visivel) {
			boolean girando = false;
			// Rotates around the top-left corner rather than the centre. save/restore keeps the
			// rotation from leaking into later sprites.
			if (rotation != 0) {
				canvas.save();
				girando = true;
				canvas.rotate(rotation, pos.x, pos.y);
			}
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			/**
			 * Define o tipo
			 */
			paint.setTypeface(typeface);
			/**
			 * Desenha o fundo da carta
			 */
			paint.setAlpha(this.alpha);
			// Face down shows a red back with the logo stretched over the whole card. Face up
			// shows a white panel with the text.
			if (virada) {
				drawBackLayer(paint, canvas, Color.argb(this.alpha, 0xFF, 0x00, 0x00), Math.round(w), Math.round(h));
				canvas.drawBitmap(componentes.logoBitmap, componentes.logoBounds, rect, paint);
			}else{
				drawBackLayer(paint, canvas, Color.argb(this.alpha, 0xFF, 0xFF, 0xFF), Math.round(w), Math.round(h));
				if (cartaEspecial != null) {
					paint.setTextAlign(Paint.Align.LEFT);

					paint.setTextSize(tipoTextSize);
					paint.setColor(Color.argb(this.alpha, 0, 0, 0));

					float x = getW() / 2f;



					paint.setColor(Color.argb(this.alpha, 0, 0, 0));
					paint.setAlpha(alpha);
					desenharTexto(cartaEspecial.titulo, tipoTextSize, pos.x + x, pos.y + tipoPosY, laguraTexto, canvas, paint, alpha);
                    // The description starts directly below the measured title height.
                    desenharTexto(cartaEspecial.descricao, descricaoTextSize, pos.x + x, pos.y + tipoPosY + alturaTextoTipo, laguraTexto, canvas, paint, alpha);
				}


			}
			if (girando) {
				canvas.restore();
			}
		}
	}


	/**
	 * Requires definirCarta to have been called first. The same holds for isPermitidaNoEstado and
	 * for the effect run by tocou.
	 */
	public TipoCartaEspecialEnum getTipoCartaEspecial() {
		return cartaEspecial.tipo;
	}

	private void drawBackLayer(Paint paint, Canvas canvas, int cor, int largura, int altura) {
		paint.setColor(cor);
		// Playable means a listener is set and the card is not being played. This turns the shadow
		// into a wider green glow of width/10 instead of the normal grey shadow.
		boolean ativado = !jogandoCarta && onClickListener != null;
		// Shadows are only set at full opacity, so cards that are fading in or out draw without
		// one.
		if (alpha >= 255) {
			paint.setShadowLayer(ativado ? Math.round(largura/10) : tamanhoSombra, 0, 0, ativado ? TableImages.COLOR_GREEN : corSombra);
		}

		// drawRoundRect with plain coordinates needs API 21, so older devices get square corners.
		// Both shapes are inset by the shadow size so the shadow stays inside the card bounds.
		if (Build.VERSION.SDK_INT >= 21) {
			canvas.drawRoundRect(pos.x + tamanhoSombra, pos.y + tamanhoSombra, pos.x + largura - tamanhoSombra, pos.y + altura - tamanhoSombra, corner, corner, paint);
		}else{
			canvas.drawRect(pos.x + tamanhoSombra, pos.y + tamanhoSombra, pos.x + largura - tamanhoSombra, pos.y + altura - tamanhoSombra, paint);
		}
		// Remover sombra para evitar que ela seja desenhada em cima de outros elementos desnecessários
		paint.clearShadowLayer();
	}


	public OnClickCartaEspecial getOnClickListener() {
		return onClickListener;
	}

	public GerenciadorMedidas.PosicoesCartasEnum getPosicaoInicial() {
		return posicaoInicial;
	}

	public PosicaoJogadorEnum getPosicaoJogadorEnum() {
		return posicaoJogadorEnum;
	}

	public void guardarCarta() {
		virada = true;
	}

	public boolean isAtivada() {
		return onClickListener != null;
	}

	public boolean isJogada() {
		return this.jogada;
	}

	public boolean isPermitidaNoEstado(ContextoParaJogarCartaEspecialLocalDTO contextoParaJogarCartaEspecialLocalDTO) {
		return this.cartaEspecial.permitidaEm(contextoParaJogarCartaEspecialLocalDTO);
	}



	public boolean isVirada() {
		return virada;
	}

	/**
	 * Resets the card to face down and not played, ready for reuse.
	 */
	public void limpar() {
		virada = true;
		this.jogada = false;
	}

	public void mostrarCarta() {
		virada = false;
	}

	@Override
	public void moverParaPosicao(Point novaPosicao, float step) {
		// Moves at most step pixels per call along the straight line to the target, then snaps
		// once within one step. For example, from (0,0) to (30,40) with step 10: distance 50,
		// factor 0.2, and the moves are 6 and 8, giving (6,8).
		int minX = Math.abs(novaPosicao.x - pos.x);
		int minY = Math.abs(novaPosicao.y - pos.y);
		// Within one pixel on both axes, it jumps straight to the target.
		if (minX > 1 || minY > 1) {
			double distancia = Math.sqrt(minX * minX + minY * minY);
			double fator = step / distancia;
			int passoX = (int)Math.round(minX * fator);
			int passoY = (int)Math.round(minY * fator);
			if (pos.x > novaPosicao.x + passoX)  pos.x -= passoX;
			else if (pos.x >= novaPosicao.x - passoX)  pos.x = novaPosicao.x;
			else pos.x += passoX;
			if (pos.y > novaPosicao.y + passoY)  pos.y -= passoY;
			else if (pos.y >= novaPosicao.y - passoY) pos.y = novaPosicao.y;
			else  pos.y += passoY;
		}else{
			pos.x = novaPosicao.x;
			pos.y = novaPosicao.y;
		}
		// pos has changed, so rect must follow it or the face-down logo would draw at the old
		// place.
		atualizarMedidasQueDependemPosicao();
	}

	@Override
	public void pularParaPosicao(Point novaPosicao) {
			pos.x = novaPosicao.x;
			pos.y = novaPosicao.y;
		atualizarMedidasQueDependemPosicao();
	}

	/**
	 * Define o jogada
	 */
	public void setJogada(boolean jogada) {
		this.jogada = jogada;
	}

	public boolean isJogandoCarta() {
		return jogandoCarta;
	}

	/**
	 * Starting a play removes the listener, which disables further touches and the green glow.
	 * Setting it back to false does not restore the listener.
	 */
	public void setJogandoCarta(boolean b) {
		if (b) {
			onClickListener = null;
		}
		this.jogandoCarta = b;
	}

	public void setOnClickListener(OnClickCartaEspecial onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void setVirada(boolean b) {
		this.virada = b;
	}

	/**
	 * Always reports the touch as handled. The effect only runs if a listener is still set, and
	 * the listener is notified before the effect starts.
	 */
	public boolean tocou(Point ponto) {
		if (onClickListener != null) {
			onClickListener.onClick(this);
			cartaEspecial.executar(mesaCartaEspecialAdapter, posicaoNaMao, animacoesAvancadas);
		}
		return true;
	}


}
