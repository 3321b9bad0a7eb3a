package br.com.ixsatec.truco.jogadores.ia.acoes;

import jogadas.JogadaCarta;
import jogadas.JogadaSinal;
import jogadas.JogadaTruco;

/**
 * VO que representa uma açao de um jogador em sua vez. Ou ele joga uma carta ou
 * pede truco (ou equivalente).
 * 
 */

public class JogarNaVezAcaoVO {

	/**
	 * Public fields with no constructor; any of the three may be left null.
	 */
	public JogadaSinal jogadaSinal;
	public JogadaCarta jogadaCarta;
	public JogadaTruco jogadaTruco;
	
	

	public static enum AcoesEnum {
		JOGAR_CARTA, PEDIR_TRUCO
	}

}
