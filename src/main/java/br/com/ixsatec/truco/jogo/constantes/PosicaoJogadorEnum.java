package br.com.ixsatec.truco.jogo.constantes;

/**
 * Posicao de um jogador em relação ao jogador da tela
 *
 */
public enum PosicaoJogadorEnum {
    /**
     * Positions are relative to the local player, so the same seat maps differently on each
     * screen.
     */
    JOGADOR,
    FRENTE,
    DIREITA,
    ESQUERDA,
    CANTO_ESQUERDO,
    CANTO_DIREITO,
    TUTOR,

    ;
}
