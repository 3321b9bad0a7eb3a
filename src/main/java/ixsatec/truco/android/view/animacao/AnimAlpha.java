/*
 * Fades a group of sprites toward one alpha value, stepping each sprite that has not reached it on
 * every tick until all have. The constructor flags the sprites for redraw and announces
 * CARTAS_PARA_ANIMAR; when all are done, run clears the flags and announces
 * CARTAS_PRONTAS_PARA_PRE_DESENHO.
 */
package ixsatec.truco.android.view.animacao;

import app.events.EventBus;

import br.com.ixsatec.eventos.EventoSinalizador;

import framework.view.Sprite;

import java.util.List;

public class AnimAlpha implements HastaAnimation.HastaRunnable
{
	private List<Sprite> cartasCanvas;
	private int alpha;
	private int velocidade;
	
	public AnimAlpha(final List<Sprite> cartasCanvas, int alphaDestino, int velocidadeAjuste)
	{
		this.cartasCanvas = cartasCanvas;
		this.alpha = alphaDestino;
		this.velocidade = velocidadeAjuste;
		
		for (Sprite cartaCanvas : cartasCanvas)
			cartaCanvas.setRedesenhar(true);
		
		EventBus.dispatch(EventoSinalizador.CARTAS_PARA_ANIMAR, null);
	}
	
	@Override
	public boolean run(long dt)
	{
		// Stays true only if no sprite needed a step this tick; dt is never read, so the pace
		// comes from velocidade alone.
		boolean ok = true;
		
		for (Sprite cartaCanvas : this.cartasCanvas)
			if (!cartaCanvas.isAlphaNoValor(this.alpha))
			{
				cartaCanvas.mudarAlpha(this.alpha, this.velocidade);
				
				ok = false;
			}
		
		if (ok)
		{
			for (Sprite cartaCanvas : this.cartasCanvas)
				cartaCanvas.setRedesenhar(false);
			
			EventBus.dispatch(EventoSinalizador.CARTAS_PRONTAS_PARA_PRE_DESENHO, null);
		}
		
		return ok;
	}

}
