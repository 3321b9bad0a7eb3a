/*
 * Holds one particle's position, visibility and bitmap. The constructor stores the resource id and
 * size, loads the bitmap through carregar, and then marks the particle visible. draw paints the
 * bitmap with its top-left corner at (x, y), but only while visible is true.
 */
package ixsatec.truco.android.view.animacao.particulas;

import app.util.MensagemUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import ixsatec.truco.android.view.animacao.GerenciadorAnimacoes;

/**
 * Classe que representa uma unica projecao/imagem do gerador de particula
 */
public class Particula {

	public float x;
	public float y;

	private Point dimensoes;
	private int idRes;
	private Bitmap bitmap;
	public boolean visivel;
	public Point velocidade;
	public Particula(Resources resources, float x , float y, int id , Point dimensoes) {

		this.idRes =id;
		this.dimensoes = dimensoes;
		this.x = x;
		this.y = y;
		carregar(resources);
		this.visivel = true;

	}

	public void carregar(Resources resources) {
		GerenciadorAnimacoes.gerarDirecaoAleatorio();
		this.bitmap = MensagemUtil.loadBitmap(resources,idRes,dimensoes);
	}


	public void draw(Canvas canvas) {
		if (visivel) {
			canvas.drawBitmap(bitmap, x, y , null);
		}

	}

	/**
	 * Moves the top-left corner used by draw. The bitmap is not reloaded.
	 */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
