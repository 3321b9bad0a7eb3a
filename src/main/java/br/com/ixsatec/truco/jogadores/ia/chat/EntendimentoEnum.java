package br.com.ixsatec.truco.jogadores.ia.chat;

/**
 * Tipos de entendimentos da inteligencia artificial
 *
 */
public enum EntendimentoEnum {
    /**
     * Only two kinds of understanding exist: an offense or the command to run.
     */
    OFENSA, COMANDO_VAMOS_CORRER
}
