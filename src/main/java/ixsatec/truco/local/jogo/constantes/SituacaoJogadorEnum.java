package ixsatec.truco.local.jogo.constantes;

/**
 * 
 *  Enum para indetificar se um jogador está online ou offline
 *
 *   
 */
public enum SituacaoJogadorEnum {

	ONLINE,
	OFFLINE,
    /**
     * This is a third state besides online and offline. Code that branches on this enum must
     * handle it.
     */
    BOT
}
