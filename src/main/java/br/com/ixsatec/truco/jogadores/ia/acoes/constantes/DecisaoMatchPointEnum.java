package br.com.ixsatec.truco.jogadores.ia.acoes.constantes;

/**
 * Decisao tomada diante de um match point
 *
 */
public enum DecisaoMatchPointEnum {
    /**
     * Exactly three outcomes, so any switch on this should also handle ESPERAR.
     */
    ACEITAR, CORRER, ESPERAR;

    /** A equipe joga a mao do match point so quando a decisao e aceitar. */
    public boolean getJogar() {
        return this == ACEITAR;
    }
}
