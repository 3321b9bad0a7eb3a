/*
 * Shows a sprite for a set time, optionally pulsing it, then restores its saved position and size.
 * With destacar set, each tick grows the width by 1% until it reaches 1.2 times the start, then
 * shrinks it by 1% per tick back to the start; the pulse speed follows tick count, not dt. Once
 * accumulated time exceeds tempo, animating is switched off and run returns true.
 */
package ixsatec.truco.android.view.animacao;

import android.graphics.Point;
import android.graphics.Rect;

import framework.view.Sprite;

public class AnimSinal implements HastaAnimation.HastaRunnable
{
	private Point posicao;
	private int tempo;
	private Sprite animacao;
	private long acumulador;
	private boolean destacar;
	private boolean crescendo;
	private float avatarW, avatarH;
	private Rect box;
	
	public AnimSinal(Sprite animacao, boolean destacar, int tempo)
	{
		this.acumulador = 0;
		this.crescendo = true;
		this.destacar = destacar;
		this.animacao = animacao;
		this.tempo = tempo;
		avatarW = this.animacao.getW();
		avatarH = this.animacao.getH();
		box = this.animacao.getBox(); 
		this.posicao = new Point(box.left, box.top);
	}
	
	@Override
	public boolean run(long dt)
	{
		boolean ok = false;
		this.acumulador += dt;
		
		if (this.destacar)
		{
			if (this.crescendo)
			{
				if (this.animacao.getW() < avatarW * 1.2)
					this.animacao.scale(1.01f, true);
				else
					this.crescendo = false;
			}
			else
			{
				if (this.animacao.getW() > avatarW)
					this.animacao.scale(0.99f, true);
			}
		}
		
		if (this.acumulador > this.tempo)
		{
			this.animacao.setAnimando(false);
			
			this.animacao.setPos(this.posicao);
			this.animacao.setWH(avatarW, avatarH);
			ok = true;
		}
		
		return ok;
	}
	
}
