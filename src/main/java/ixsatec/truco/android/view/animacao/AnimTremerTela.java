/*
 * Shakes the view by writing a random offset into the Point returned by getPosicaoTela on each
 * tick, with an amplitude that falls linearly from intensidade to zero over the given time; it
 * then sets the position to the origin and finishes.
 */
package ixsatec.truco.android.view.animacao;

import android.graphics.Point;

import ixsatec.truco.android.view.TrucoSurfaceView;

public class AnimTremerTela implements HastaAnimation.HastaRunnable
{
	private TrucoSurfaceView trucoSurfaceView;
	private int intensidade;
	private long tempo;
	private long duracao;
	private Point direcaoTremerTela;
	
	public AnimTremerTela(TrucoSurfaceView trucoSurfaceView, int intensidade, long milis)
	{
		this.trucoSurfaceView = trucoSurfaceView;
		this.intensidade = intensidade;
		this.tempo = milis;
		this.duracao = 0;
		this.direcaoTremerTela = new Point(1,1);
	}
	
	@Override
	public boolean run(long dt)
	{
		Point posicaoTela = this.trucoSurfaceView.getPosicaoTela();
		boolean b = false;
		
		this.duracao += dt;
		this.direcaoTremerTela = GerenciadorAnimacoes.gerarDirecaoAleatorio();
		// With intensidade 10 and tempo 500, duracao 250 gives amplitude 5, while duracao 481
		// gives 0.38, which rounds to 0 and ends the shake slightly early.
		int valor = Math.round((1f - this.duracao / (float)this.tempo) * this.intensidade);
		
		if (valor <= 0)
		{
			posicaoTela.x = 0;
			posicaoTela.y = 0;
			b = true;
		}
		else
		{
			posicaoTela.x = this.direcaoTremerTela.x * valor;
			posicaoTela.y = this.direcaoTremerTela.y * valor;
		}
		
		return b;
	}
}
