package br.com.ixsatec.truco.jogadores.ia.acoes.constantes;

/**
 * Tipo de truco que esta sendo pedido
 *
 */
public enum TiposTrucoEnum {
    /**
     * Declared in rising order of the bet, so the ordinal follows the escalation.
     */
    TRUCO, SEIS, NOVE, DOZE
}
