/*
 * Runs a particle effect inside a rectangle: it emits batches of particles on a schedule, moves
 * the visible ones each tick by the chosen effect, and draws them. run accumulates elapsed time,
 * calls emitir when another batch is due, then advances particles and hides those that leave the
 * rectangle. The effect ends once the accumulated time passes tempoTotal, whether or not every
 * batch was emitted. emitir and draw both lock the particle list, so drawing never walks it while
 * a batch is being added.
 */
package ixsatec.truco.android.view.animacao;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import ixsatec.truco.android.view.animacao.particulas.Particula;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import ixsatec.truco.android.R;

public class AnimParticulas implements HastaAnimation.HastaRunnableDraw
{
	private List<Particula> particulas;
	private int quantidade;
	private int emissoes;
	private long intervaloEntreEmissoes;
	private int intensidade;
	private long tempoTotal;
	private int distancia;
	private long duracao;
	/**
	 * Value of duracao at the last batch; since it starts at 0, the first batch comes on the first
	 * tick where duracao exceeds intervaloEntreEmissoes.
	 */
	private long ultimaEmissao;
	private Rect rect;
	private Resources resources;
	private TipoParticula tipoParticula;
	private TipoEfeito tipoEfeito;
	private int emitido;
	
	/**
	 * Builds a square of side twice quantidadeParticulas centred on posicao: (100,200) with 20
	 * gives left 80, top 180, right 120, bottom 220.
	 */
	public static Rect criarBoxParaExplosao(Point posicao, int quantidadeParticulas)
	{
		return new Rect(posicao.x - quantidadeParticulas, posicao.y - quantidadeParticulas, posicao.x + quantidadeParticulas, posicao.y + quantidadeParticulas);
	}
	
	public AnimParticulas(Resources resources, long milis, TipoParticula tipoParticula, TipoEfeito tipoEfeito, int quantidade, int emissoes, long intervaloEntreEmissoes, Rect rect, int intensidade)
	{
		this.intensidade = intensidade;
		this.tipoParticula = tipoParticula;
		this.tipoEfeito = tipoEfeito;
		this.resources = resources;
		this.rect = rect;
		this.quantidade = quantidade;
		this.particulas = new ArrayList<Particula>();
		this.duracao = 0;
		this.emitido = 0;
		this.intervaloEntreEmissoes = intervaloEntreEmissoes;
		this.tempoTotal = milis;
		this.emissoes = emissoes;
		this.ultimaEmissao = 0;
		// Slot width per particle for the falling effect, where it goes to nextInt and so must
		// come out at least 1: a width of 100 with 10 particles gives 10.
		this.distancia = Math.round((float)rect.width() / quantidade);
	}
	
	/**
	 * Picks the image for one particle: confetti has a single image, while every other type
	 * chooses uniformly at random among its variants, so one batch mixes them.
	 */
	private static int obterIdResTipoParticula(TipoParticula tipoParticula)
	{
		Random random = new Random();
		
		int idRes = R.drawable.particula_confete;
		
		if (tipoParticula.equals(TipoParticula.CONFETI))
		{
			// Já tem a idRes
		}
		else if (tipoParticula.equals(TipoParticula.FOGO))
		{
			int num = random.nextInt(3);
			
			if (num == 0)
			{
				idRes = R.drawable.particula_fogo_1;
			}
			else if (num == 1)
			{
				idRes = R.drawable.particula_fogo_2;
			}
			else
			{
				idRes = R.drawable.particula_fogo_3;
			}
		}
		else if (tipoParticula.equals(TipoParticula.GELO))
		{
			int num = random.nextInt(3);
			
			if (num == 0)
			{
				idRes = R.drawable.particula_gelo_1;
			}
			else if (num == 1)
			{
				idRes = R.drawable.particula_gelo_2;
			}
			else
			{
				idRes = R.drawable.particula_gelo_3;
			}
		}
		else if (tipoParticula.equals(TipoParticula.CIENCIA))
		{
			int num = random.nextInt(10);
			
			if (num == 0)
			{
				idRes = R.drawable.particula_ciencia_1;
			}
			else if (num == 1)
			{
				idRes = R.drawable.particula_ciencia_2;
			}
			else if (num == 2)
			{
				idRes = R.drawable.particula_ciencia_3;
			}
			else if (num == 3)
			{
				idRes = R.drawable.particula_ciencia_4;
			}
			else if (num == 4)
			{
				idRes = R.drawable.particula_ciencia_5;
			}
			else if (num == 5)
			{
				idRes = R.drawable.particula_ciencia_6;
			}
			else if (num == 6)
			{
				idRes = R.drawable.particula_ciencia_7;
			}
			else if (num == 7)
			{
				idRes = R.drawable.particula_ciencia_8;
			}
			else if (num == 8)
			{
				idRes = R.drawable.particula_ciencia_9;
			}
			else
			{
				idRes = R.drawable.particula_ciencia_10;
			}
		}
		else if (tipoParticula.equals(TipoParticula.RIQUEZA))
		{
			int num = random.nextInt(4);
			
			if (num == 0)
			{
				idRes = R.drawable.particula_riqueza_1;
			}
			else if (num == 1)
			{
				idRes = R.drawable.particula_riqueza_2;
			}
			else if (num == 2)
			{
				idRes = R.drawable.particula_riqueza_3;
			}
			else
			{
				idRes = R.drawable.particula_riqueza_4;
			}
		}
		
		
		return idRes;
	}
	
	/**
	 * Returns the particle size: 32x32 by default and for confetti, 8x8 for fire and ice, 64x64
	 * for science and wealth.
	 */
	private static Point obterDimensoesParticula(TipoParticula tipoParticula)
	{
		Point dim = new Point(32, 32);
		
		if (tipoParticula.equals(TipoParticula.CONFETI))
		{
			// Mantém a dimensão padrão
		}
		else if (tipoParticula.equals(TipoParticula.FOGO))
		{
			dim = new Point(8, 8);
		}
		else if (tipoParticula.equals(TipoParticula.GELO))
		{
			dim = new Point(8, 8);
		}
		else if (tipoParticula.equals(TipoParticula.CIENCIA))
		{
			dim = new Point(64, 64);
		}
		else if (tipoParticula.equals(TipoParticula.RIQUEZA))
		{
			dim = new Point(64, 64);
		}
		
		return dim;
	}
	
	private void emitir(Resources resources, Rect rect, int quantidade)
	{
		// Records the emission time first, so run measures the next interval from this tick.
		this.ultimaEmissao = duracao;
		
		Random r = new Random();
		int metadeLargura = rect.width() / 2;
		int metadeAltura = rect.height() / 2;
		
		synchronized(this.particulas)
		{
			int relTop = rect.top;
			int relLeft = rect.left;
			
			for (int i=0;i<quantidade; i++)
			{
				Point velocidade = GerenciadorAnimacoes.gerarDirecaoAleatorio();
				
				if (this.tipoEfeito.equals(TipoEfeito.ESPALHAR))
				{
					// Spread: each particle starts at a random point inside the rectangle.
					relTop = rect.top + r.nextInt(rect.height());
					relLeft = rect.left + r.nextInt(rect.width());
				}
				else if (this.tipoEfeito.equals(TipoEfeito.CAIR))
				{
					// Fall: particle i starts in the i-th slot of width distancia, at a random
					// height within the first intensidade units below the top; intensidade must be
					// positive for nextInt.
					relTop = rect.top + r.nextInt(this.intensidade);
					relLeft = rect.left + (this.distancia * i) + r.nextInt(this.distancia);
				}
				else if (this.tipoEfeito.equals(TipoEfeito.EXPLODIR))
				{
					// Garante que a partícula sempre se mova a partir do centro
					if (velocidade.x == 0 && velocidade.y == 0)
					{
						// Each quarter of the [0,1) range picks one axis direction: right, left,
						// up or down.
						double valor = Math.random();
						
						if (valor < 0.25)
						{
							velocidade.x = 1;
						}
						else if (valor < 0.5)
						{
							velocidade.x = -1;
						}
						else if (valor < 0.75)
						{
							velocidade.y = -1;
						}
						else
						{
							velocidade.y = 1;
						}
					}
					
					// Explode: all particles start at the centre, and each velocity axis is scaled
					// by a random factor from intensidade up to 2*intensidade-1, so 3 to 5 for
					// intensidade 3.
					relTop = rect.top + metadeAltura;
					relLeft = rect.left + metadeLargura;					
					velocidade.x =  velocidade.x * (this.intensidade + r.nextInt(this.intensidade));
					velocidade.y =  velocidade.y * (this.intensidade + r.nextInt(this.intensidade));
				}
				
				int idRes = AnimParticulas.obterIdResTipoParticula(this.tipoParticula);
				Point dimensoes = AnimParticulas.obterDimensoesParticula(this.tipoParticula);
				
				Particula particula = new Particula(resources, relLeft, relTop, idRes, dimensoes);
				particula.velocidade = velocidade;
				
				this.particulas.add(particula);
			}
		}
		
		// Counts batches, not particles.
		this.emitido++;
	}
	
	@Override
	public void draw(Canvas c)
	{
		synchronized(this.particulas)
		{
			for (Particula particula : particulas)
				particula.draw(c);
		}
	}

	@Override
	public boolean run(long dt)
	{
		Random r = new Random();
		
		this.duracao += dt;
		
		// A batch is due only while batches remain and strictly more than the interval has passed
		// since the last one; with an interval of 100 and ticks of 16, the first comes at 112.
		if (this.emitido < this.emissoes && this.duracao - this.ultimaEmissao > this.intervaloEntreEmissoes)
		{
			emitir(this.resources, this.rect, this.quantidade);
		}
		
		for (Particula particula : particulas)
		{
			// Hidden particles stay in the list but are no longer moved.
			if (particula.visivel)
			{
				if (this.tipoEfeito.equals(TipoEfeito.CAIR))
				{
					// Fall: x drifts by 0 or one velocity step at random, y always descends by
					// intensidade plus 0 to 4, and only passing the bottom hides the particle.
					particula.x += r.nextInt(2) * particula.velocidade.x;
					particula.y += r.nextInt(5) + this.intensidade;
					
					if (particula.y > this.rect.bottom)
					{
						particula.visivel = false;
					}
				}
				else if (this.tipoEfeito.equals(TipoEfeito.ESPALHAR))
				{
					// Spread: each axis moves by intensidade times the direction plus a random 0
					// to 4; leaving the rectangle on any side hides the particle.
					particula.x += r.nextInt(5) + this.intensidade * particula.velocidade.x;
					particula.y += r.nextInt(5) + this.intensidade * particula.velocidade.y;
					
					if (particula.y > this.rect.bottom || particula.y < this.rect.top)
					{
						particula.visivel = false;
					}
					
					if (particula.x > this.rect.right || particula.x < this.rect.left)
					{
						particula.visivel = false;
					}
				}
				else if (this.tipoEfeito.equals(TipoEfeito.EXPLODIR))
				{
					// Explode: moves by its fixed scaled velocity and hides once outside the
					// rectangle.
					particula.x += particula.velocidade.x;
					particula.y += particula.velocidade.y;
					
					if (particula.y > this.rect.bottom || particula.y < this.rect.top)
					{
						particula.visivel = false;
					}
					
					if (particula.x > this.rect.right || particula.x < this.rect.left)
					{
						particula.visivel = false;
					}
				}
			}
		}
		
		return this.duracao > this.tempoTotal;
	}
	
	public enum TipoParticula
	{
		CONFETI,
		GELO,
		FOGO,
		CIENCIA,
		RIQUEZA
	}
	
	public enum TipoEfeito
	{
		CAIR,
		ESPALHAR,
		EXPLODIR
	}
}
