package aposta;

import br.com.ixsatec.truco.jogadores.ia.acoes.PedidoDeTrucoVO.MotivoTruco;

/**
 * Pedido de truco decidido pela IA: se e blefe, o motivo e a chance de ganhar (0 a 100) que a IA
 * ve.
 */
public final class PedidoTruco {
    public final boolean blefe;
    public final MotivoTruco motivo;
    public final int probabilidade;

    public PedidoTruco(boolean blefe, MotivoTruco motivo, int probabilidade) {
        this.blefe = blefe;
        this.motivo = motivo;
        this.probabilidade = probabilidade;
    }
}
