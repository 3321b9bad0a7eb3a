/*
 * Lists state constants, each with a fixed flag read through isRecebeParametros that tells whether
 * that state takes parameters.
 */
package br.com.ixsatec.truco.servidor;

public enum TiposEstadoEnum {
    
    Trucando(true),
    VezDeJogar(true),
    CorrerMatchPoint(true),
    CartaEspecial(true),
    CartaEspecialImpedida(false),
    CartaEspecialPermitida(false),
    EquipeDesafiou(false),
    EquipeCorreu(false),
    EquipeAceitouTruco(false),
    FinalizarRodada(false),
    MoverCartasParaHistorico(false),
    CalcularGanhadorPartidaFinalizar(false),
    FinalizarPartida(false),
    VerificarSeVenceu(false),
    MostrarAvisosInicioPartida(false),
    DistribuindoCartas(false),
    DistribuirCartasEspeciais(false),
    PrepararParaIniciarEmJogo(false),
    ReiniciarRecolharCartasEmbaralhar(false),
    MostrarCartasMatchPoint(false),
    EquipeAceitouMatchPoint(false),
    GuardarCartasMatchPoint(false),
    TrucouNoMatchPoint(false),
    ;

    /**
     * Set once per constant by the constructor; only Trucando, VezDeJogar, CorrerMatchPoint and
     * CartaEspecial carry true, every other constant carries false.
     */
    private boolean recebeParametros;

    private TiposEstadoEnum(boolean recebeParametros) {
        this.recebeParametros = recebeParametros;
    }

    public boolean isRecebeParametros() {
        return recebeParametros;
    }

}
