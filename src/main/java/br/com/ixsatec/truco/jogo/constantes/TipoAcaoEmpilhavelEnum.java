package br.com.ixsatec.truco.jogo.constantes;

/**
 * The kinds of action a player puts on the action stack. Stored and sent by constant name.
 */
public enum TipoAcaoEmpilhavelEnum {
    JOGAR_CARTA, TRUCAR, DESAFIAR, ACEITAR, CORRER, SINAL, COMENTAR, CARTA_ESPECIAL, MOSTRAR_CARTAS_FINAL
}
