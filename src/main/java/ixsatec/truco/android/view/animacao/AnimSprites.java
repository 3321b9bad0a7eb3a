/*
 * Plays a list of drawable ids as frames, each drawn over the same rectangle and held for just
 * over tempoPorQuadro before the next. draw shows only the current frame, and run returns true
 * once the last frame has stayed past its time.
 */
package ixsatec.truco.android.view.animacao;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import ixsatec.truco.android.view.animacao.particulas.Particula;

import java.util.ArrayList;
import java.util.List;

public class AnimSprites implements HastaAnimation.HastaRunnableDraw
{
	private List<Particula> quadros;
	private long tempoPorQuadro;
	private long duracao;
	private int currentFrame;
	
	public AnimSprites(Resources resources, long tempoPorQuadro, Rect rect, List<Integer> quadros)
	{
		this.tempoPorQuadro = tempoPorQuadro;
		this.quadros = new ArrayList<Particula>();
		
		for (Integer i : quadros)
		{
			Particula particula = new Particula(resources, rect.left, rect.top, i, new Point(rect.width(), rect.height()));
			this.quadros.add(particula);
		}
		
		this.currentFrame = 0;
		this.duracao = 0;
	}
	
	@Override
	public void draw(Canvas c)
	{
		Particula particula = this.quadros.get(currentFrame);
		particula.draw(c);
	}

	@Override
	public boolean run(long dt)
	{
		boolean ok = false;
		
		// The counter resets to 0 on each frame change, so any overshoot is dropped; with an empty
		// frame list run reports done on the first overdue tick.
		if ((this.duracao += dt) > this.tempoPorQuadro)
		{
			if (currentFrame < (this.quadros.size() - 1))
			{
				this.duracao = 0;
				this.currentFrame++;
			}
			else
			{
				ok = true;
			}
		}
		
		return ok;
	}
}
