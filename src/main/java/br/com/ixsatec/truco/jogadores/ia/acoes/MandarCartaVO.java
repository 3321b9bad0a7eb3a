package br.com.ixsatec.truco.jogadores.ia.acoes;

/**
 * VO de uma carta que a IA manda para a mesa.
 */
public class MandarCartaVO {

  /**
   * Labels for why the AI chose the card it played.
   */
  public static enum MotivoCarta {
    MENOR_PARCEIRO_FEZ,
    MAIOR_QUE_MATA,
    MAIOR_AUMENTA,
    MENOR_DEIXAR_PARCEIRO_FAZER,
    TENTANDO_EMPATAR,
    MENOR_NAO_FACO_ADVERSARIO,
    SOB_EFEITO_MANDAR_MAIOR,
    SOB_EFEITO_MANDAR_MENOR,
    MENOR_ESTRATEGIA,
    EMPATOU_PRIMEIRA,
    ULTIMA_CARTA,
  }
}
