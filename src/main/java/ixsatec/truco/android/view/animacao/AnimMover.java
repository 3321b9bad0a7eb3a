/*
 * Moves each sprite to the point at the same index in the second list, advancing every sprite each
 * tick by a distance scaled from elapsed time. The constructor rejects repeated sprite ids, stores
 * each destination on its sprite, flags it for redraw and announces CARTAS_PARA_ANIMAR; run
 * returns true once every sprite is on its destination, clearing the flags and announcing
 * CARTAS_PRONTAS_PARA_PRE_DESENHO.
 */
package ixsatec.truco.android.view.animacao;

import app.events.EventBus;

import excecoes.AvatarException;

import android.graphics.Point;

import br.com.ixsatec.eventos.EventoSinalizador;

import framework.view.Sprite;

import ixsatec.truco.android.view.GerenciadorMedidas;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnimMover implements HastaAnimation.HastaRunnable
{
	private static final int FATOR_AJUSTE_VELOCIDADE = 8;
	private List<Sprite> cartas;
	private List<Point> posicoes;
	private float velocidade;
	private Set<String> ids;
	private boolean finalizou;
	private GerenciadorMedidas gerenciadorMedidas;
	
	public AnimMover(final List<Sprite> cartas, final List<Point> posicoes, float velocidade)
	{		
		this.cartas = cartas;
		this.posicoes = posicoes;
		this.velocidade = velocidade;
		
		this.ids = new HashSet<>();
		
		// posicoes needs at least as many entries as cartas; any extra points are ignored.
		for (int i = 0; i < cartas.size(); i++)
		{
			if (ids.contains(cartas.get(i).getId()))
			{
				throw new AvatarException("A lista de objetos a serem animados não pode ter elementos repetidos! id repetido:" + cartas.get(i).getId());
			}
			
			ids.add(cartas.get(i).getId());
			
			cartas.get(i).setRedesenhar(true);			
			cartas.get(i).setDestino(posicoes.get(i));
		}

		EventBus.dispatch(EventoSinalizador.CARTAS_PARA_ANIMAR, null);
	}
	
	public Set<String> getIds()
	{
		return ids;
	}

	@Override
	public boolean run(long dt)
	{
		// finalizou makes the completion work and event happen once; later calls just return true.
		if (!this.finalizou)
		{
			// Elapsed time is divided by 8 and raised to at least 1, and the step is velocidade
			// times that: dt 40 with velocidade 2 moves 10, while dt 5 becomes 0 and is raised to
			// 1.
			dt /= FATOR_AJUSTE_VELOCIDADE;
			
			if (dt < 1)
			{
				dt = 1;
			}
			
			boolean ok = true;
			
			for (int i = 0; i < this.cartas.size(); i++)
			{
				Sprite c = cartas.get(i);
				Point posicao = c.getDestino();
				
				if (c.isEmPosicao(posicao))
				{
					ok &= true;
				}
				else
				{
					c.moverParaPosicao(posicao, this.velocidade * dt);
					ok = false;
				}
			}
			
			if (ok)
			{
				this.finalizou = true;
				
				for (Sprite c : cartas)
					c.setRedesenhar(false);
				
				EventBus.dispatch(EventoSinalizador.CARTAS_PRONTAS_PARA_PRE_DESENHO, null);
			}
		}
		
		return this.finalizou;
	}
}
