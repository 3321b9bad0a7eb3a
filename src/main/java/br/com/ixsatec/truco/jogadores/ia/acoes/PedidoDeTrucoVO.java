package br.com.ixsatec.truco.jogadores.ia.acoes;

/**
 * VO de um pedido de truco feito pela IA.
 */
public class PedidoDeTrucoVO {

  /**
   * Labels for why the AI asked for truco.
   */
  public static enum MotivoTruco {
    CERTEZA_VAI_GANHAR,
    PROVAVEL_GANHAR_ALTO,
    PROVAVEL_GANHAR_MEDIO,
    PROVAVEL_GANHAR_BAIXO,
    BLEFANDO,
    OPONENTE_JA_VAI_GANHAR,
  }
}
