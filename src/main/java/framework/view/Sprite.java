/*
 * Base for drawn game objects that keep a position, size, alpha and flags. moverParaPosicao and
 * mudarAlpha each advance one step per call and snap once within a step, so reaching a target
 * takes repeated calls; size and position changes call the subclass hooks atualizarMedidas and
 * atualizarMedidasQueDependemPosicao. drawWrappedText wraps text for both drawing and measuring.
 */
package framework.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import excecoes.AvatarException;

public abstract class Sprite {
	protected int rotation = 0;
	protected volatile Point destino;
	/**
	 * Stored as given, not copied: moves change the Point object the caller passed in.
	 */
	public Point pos;
	private String id;

	protected float w;
	protected float h;
	public int alpha = 255;
	protected boolean visivel = true;
	protected boolean animando;
	protected boolean redesenhar;


	public abstract void atualizarMedidas();


	/**
	 * Splits text into lines no wider than maxWidth, breaking at the last space in each fitting
	 * prefix when there is one, and draws each line centered on xStart only when desenhar is true.
	 * The returned height is one line more than the lines produced: two lines give three times
	 * textHeight.
	 */
	public static float drawWrappedText(final String origText, final float textSize, float xStart,
										float yStart, final float maxWidth, final Canvas c, final Paint paint, final boolean desenhar) {
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);

		float textHeight = paint.descent() - paint.ascent();
		// The total starts one line high
		float totalHeight = textHeight;

		String origText2 = origText;
		int nextPos;
		int beforeBreak;
		do {
			// How many chars paint can render within the rendering
			// space (maxWidth)?
			beforeBreak = origText2.length();
			char[] toCharArray = origText2.toCharArray();
			nextPos = paint.breakText(toCharArray, 0, toCharArray.length, maxWidth, null);

			if (nextPos < toCharArray.length) {
				// Find previous space
				int lastSpace = origText2.substring(0, nextPos).lastIndexOf(" ");
				if (lastSpace > 0) {
					nextPos = lastSpace;
				}
			}

			// An empty string, or a first character wider than maxWidth, gives zero and ends in
			// AvatarException.
			if (nextPos == 0) {
				throw new AvatarException(
						"Não consegue cortar o texto para mostrar frase! nextPos está 0");
			}

			// Extract text that will fit till end of words
			String fit = origText2.substring(0, nextPos);
			// The remaining text keeps the breaking space at its start.
			origText2 = origText2.substring(nextPos, origText2.length());
			if (desenhar) {
				c.drawText(fit, xStart, yStart + textHeight, paint);
			}
			yStart += textHeight;
			totalHeight += textHeight;
		} while (nextPos < beforeBreak);

		return totalHeight;
	}

	public abstract void draw(Canvas c);

	public static float desenharTexto(final String origText, final float textSize, float xStart,
									  float yStart, final float maxWidth, final Canvas c, final Paint paint,
									  int alturaMensagem) {

		return drawWrappedText(origText, textSize, xStart, yStart, maxWidth, c, paint, true);

	}

	public static float medirTexto(final String origText, final float textSize, final float maxWidth) {

		final Paint paint = new Paint();
		// Measuring runs the same wrapping with a fresh Paint and no canvas, which is never
		// touched because desenhar is false.
		return drawWrappedText(origText, textSize, 0, 0, maxWidth, null, paint, false);
	}

	public boolean detectarColisao(Point outra) {
		Rect myRect = getBox();

		// Rect.contains counts the left and top edges as inside but not the right and bottom ones.
		return myRect.contains(outra.x, outra.y);
	}

	public int getAlpha() {
		return this.alpha;
	}

	public Rect getBox() {
		return new Rect(pos.x,
				pos.y,
				Math.round(pos.x + w),
				Math.round(pos.y + h));
	}

	public Point getDestino() {
		return destino;
	}


	public float getH() {
		return h;
	}

	public String getId() {
		return id;
	}

	public float getW() {
		return w;
	}

	public boolean isAlphaNoValor(int alphaDesejado) {
		return this.alpha == alphaDesejado;
	}

	public boolean isEmPosicao(Point loc) {
		return pos.equals(loc.x, loc.y);
	}

	public boolean isRedesenhar() {
		return redesenhar;
	}

	public boolean isVisivel() {
		return visivel;
	}

	public void moverParaPosicao(Point posicaoDesejada, float velocidade) {
		int deltaX = Math.abs(posicaoDesejada.x - pos.x);
		int deltaY = Math.abs(posicaoDesejada.y - pos.y);

		if ((deltaX <= 1) && (deltaY <= 1)) {
			pos.x = posicaoDesejada.x;
			pos.y = posicaoDesejada.y;

		} else {
			// The speed is split along the straight line to the target. Example: from (0,0) to
			// (30,40) at speed 10, the hypotenuse is 50, so x moves 6 and y moves 8; an axis
			// within one step snaps to the target.
			double hipotenusa = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			int velocidadeX = (int) Math.round(deltaX * (velocidade / hipotenusa));
			int velocidadeY = (int) Math.round(deltaY * (velocidade / hipotenusa));

			if (pos.x > (posicaoDesejada.x + velocidadeX)) {
				pos.x -= velocidadeX;
			} else if (pos.x < (posicaoDesejada.x - velocidadeX)) {
				pos.x += velocidadeX;
			} else {
				pos.x = posicaoDesejada.x;
			}

			if (pos.y > (posicaoDesejada.y + velocidadeY)) {
				pos.y -= velocidadeY;
			} else if (pos.y < (posicaoDesejada.y - velocidadeY)) {
				pos.y += velocidadeY;
			} else {
				pos.y = posicaoDesejada.y;
			}
		}
		atualizarMedidasQueDependemPosicao();
	}

	public abstract void atualizarMedidasQueDependemPosicao();

	public void mudarAlpha(int alphaDesejado, long velocidadeTransparencia) {
		// Example: alpha 255 toward 0 at speed 100 goes 155, then 55, then snaps to 0.
		if (this.alpha > alphaDesejado + velocidadeTransparencia) {
			this.alpha -= velocidadeTransparencia;
		} else if (this.alpha < alphaDesejado - velocidadeTransparencia) {
			this.alpha += velocidadeTransparencia;
		} else {
			this.alpha = alphaDesejado;
		}
	}

	public void ocultar() {

	}

	public void pularParaPosicao(Point posicaoDesejada) {
		pos.x = posicaoDesejada.x;
		pos.y = posicaoDesejada.y;

		this.atualizarMedidasQueDependemPosicao();
	}

	public Sprite(Point posicao, int width, int height, String id) {
		this.w = width;
		this.h = height;
		this.pos = posicao;
		this.id = id;
	}

	public void scale(float fator, boolean centrar) {
		float wt = this.w * fator;
		float ht = this.h * fator;

		if (centrar) {
			// Centering shifts the position by half the growth. Example: width 100 scaled by 1.5
			// becomes 150 and x moves 25 left.
			pos.x = pos.x - Math.round((wt - this.w) / 2);
			pos.y = pos.y - Math.round((ht - this.h) / 2);
		}

		this.setWH(wt, ht);
	}


	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setAnimando(boolean animando) {
		this.animando = animando;
	}

	public void setDestino(Point destino) {
		this.destino = destino;
	}


	public void setPos(Point pos) {
		this.pos = pos;
	}


	public void setRedesenhar(boolean redesenharText) {
		this.redesenhar = redesenharText;
	}


	public void setVisivel(boolean visivel) {
		this.visivel = visivel;
	}


	public void setWH(float width, float height) {
		this.w = width;
		this.h = height;
		this.atualizarMedidas();
	}
}
