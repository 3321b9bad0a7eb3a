/*
 * Names three rounds, each carrying a numRodada value exposed both as a public field and through
 * getNumRodada.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum RodadaEnum { 
							PRIMEIRA_RODADA(0)
						   ,SEGUNDA_RODADA(1) 
						   ,TERCEIRA_RODADA(3);
						   
 						   public int numRodada;

						   RodadaEnum(int numRodada){
								this.numRodada = numRodada;
							}


							public int getNumRodada() {
								return numRodada;
							}
							

}
