/*
 * Finishes when the wrapped Timer reports expiry; dt is ignored, so timing rests wholly on the
 * Timer.
 */
package ixsatec.truco.android.view.animacao;

import framework.view.Timer;

public class AnimTimer implements HastaAnimation.HastaRunnable
{
	private Timer temporizador;

	public AnimTimer(Timer temporizador)
	{
		this.temporizador = temporizador;
	}
	
	@Override
	public boolean run(long dt)
	{
		return this.temporizador.isExpired();
	}
}
