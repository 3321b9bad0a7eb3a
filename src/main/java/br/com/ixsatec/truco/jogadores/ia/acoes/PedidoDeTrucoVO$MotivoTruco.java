package br.com.ixsatec.truco.jogadores.ia.acoes;

/**
 * Labels for why the AI asked for truco.
 */
public enum PedidoDeTrucoVO$MotivoTruco {
  CERTEZA_VAI_GANHAR,
  PROVAVEL_GANHAR_ALTO,
  PROVAVEL_GANHAR_MEDIO,
  PROVAVEL_GANHAR_BAIXO,
  BLEFANDO,
  OPONENTE_JA_VAI_GANHAR,
}
