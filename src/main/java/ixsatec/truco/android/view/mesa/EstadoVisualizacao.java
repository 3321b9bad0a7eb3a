package ixsatec.truco.android.view.mesa;

/**
 * Representa o estado da aplicação do ponto de vista de visualização dos elementos da tela.
 */
public enum EstadoVisualizacao {
  /**
   * Only EM_JOGO, CARTA_ESPECIAL and JOGAR_CARTA_ESPECIAL react to table touches.
   */
  PREPARANDO_MESA,
  EM_JOGO,
  DESABILITADO,
  CARTA_ESPECIAL,
  JOGAR_CARTA_ESPECIAL,
  PAUSADO;
}
