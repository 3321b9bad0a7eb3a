package app.work;

import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import estados.EstadoJogo;

import truco.ia.decisoes.AcoesEstadoIA;

/**
 * Controlador de estado da mesa local: guarda o estado atual do servidor de decisoes e o momento
 * em que a mesa entrou nele, e cria o estado de cada TiposEstadoEnum.
 */
public final class ControladorEstado {

    /** Estado atual da mesa; nulo antes do primeiro estado. */
    public EstadoJogo acoes;

    /** Momento, em ms, da ultima troca de estado. */
    public Long ultimaAtualizacao;

    public ControladorEstado() {
    }

    public final TiposEstadoEnum getTipoEstado() {
        return acoes != null ? acoes.getTipoEstado() : null;
    }

    /**
     * Cria o estado do tipo pedido. O codigo de cada estado na IA e a posicao do nome do estado
     * em ordem alfabetica; VezDeJogar usa o codigo 22.
     */
    public static EstadoJogo criarAcoes(TiposEstadoEnum tipo) {
        if (tipo == null) {
            return null;
        }
        for (int codigo = 0; codigo < 22; codigo++) {
            AcoesEstadoIA estado = new AcoesEstadoIA(codigo);
            if (estado.getTipoEstado().equals(tipo)) {
                return estado;
            }
        }
        return new AcoesEstadoIA(22);
    }
}
