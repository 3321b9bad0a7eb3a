/*
 * Static lookup from each TiposEstadoEnum constant's ordinal to a fixed index from 1 to 23,
 * numbered in the same order as the cases of EstadoFactory.criarEstado. The table is filled once,
 * when the class is initialized, and the class holds no other state.
 */
package app.game.serialization;

import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

/**
 * Maps TiposEstadoEnum ordinals to switch indices.
 */
public abstract class TiposEstadoSwitchMap {
    /**
     * Sized from values() at load time, so every ordinal of the loaded enum is a valid index;
     * constants not assigned below keep the default 0, which lies outside 1 to 23. If EquipeCorreu
     * had ordinal 4, entry 4 would hold 2.
     */
    public static final int[] $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum = new int[TiposEstadoEnum.values().length];

    static {
        // Each assignment sits in its own try, so if a named constant does not exist in the enum
        // loaded at run time, the resulting NoSuchFieldError skips just that entry, leaving it 0,
        // and the remaining entries are still filled.
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.EquipeDesafiou.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.EquipeCorreu.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.FinalizarRodada.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.MoverCartasParaHistorico.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.Trucando.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.VezDeJogar.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.CalcularGanhadorPartidaFinalizar.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.EquipeAceitouTruco.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.FinalizarPartida.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.VerificarSeVenceu.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.CorrerMatchPoint.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.MostrarAvisosInicioPartida.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.DistribuindoCartas.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.DistribuirCartasEspeciais.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.PrepararParaIniciarEmJogo.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.ReiniciarRecolharCartasEmbaralhar.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.MostrarCartasMatchPoint.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.GuardarCartasMatchPoint.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.EquipeAceitouMatchPoint.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.TrucouNoMatchPoint.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.CartaEspecial.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.CartaEspecialImpedida.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            // CartaEspecialPermitida takes 23, the highest index; the indices are distinct and
            // consecutive from 1, so a new entry would take 24 to keep that.
            $SwitchMap$br$com$ixsatec$truco$servidor$TiposEstadoEnum[TiposEstadoEnum.CartaEspecialPermitida.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
    }
}
