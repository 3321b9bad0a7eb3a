package moves;

import br.com.ixsatec.truco.jogadores.ia.acoes.MandarCartaVO.MotivoCarta;

/**
 * Carta que a IA escolheu jogar: o id, se vai encoberta e o motivo da escolha.
 */
public final class CardMove {
    public String idCarta;
    public boolean encoberta;
    public MotivoCarta motivo;
}
