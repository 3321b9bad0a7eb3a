/*
 * Holds a lookup table from each TipoCartaEspecialEnum constant's ordinal to a fixed case number
 * from 1 to 13, filled once when the class is initialised. Code that branches on a special-card
 * type can index this array by ordinal and switch on the small number. Any ordinal without an
 * entry here reads as 0.
 */
package game.truco;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;

/**
 * Has only static members, and being abstract it cannot be instantiated directly.
 */
public abstract class SpecialCardTypeMap {
    /**
     * Sized from the enum at runtime, so every ordinal is a valid index. The array is public and
     * mutable, so a write anywhere changes the mapping for all readers.
     */
    public static final int[] $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum = new int[TipoCartaEspecialEnum.values().length];

    static {
        // Each entry has its own try, so a constant missing from the enum at runtime raises
        // NoSuchFieldError for that entry only. That slot stays 0 and the remaining entries are
        // still filled.
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.PEGADINHA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.VISAO_AGUCADA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.FICA_CALADO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.MELHOR_OUTRA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.SEXTO_SENTIDO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.NEGOCIO_FECHADO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.AQUI_NAO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.PEGA_LEVE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.ME_IMPRESSIONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.GOSTEI_DESSA.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.MATA_MANILHA.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.O_QUE_E_AQUILO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // Last mapping; a new enum constant needs its own entry with the next number, or its
            // lookups read as 0.
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$cartasespeciais$TipoCartaEspecialEnum[TipoCartaEspecialEnum.MELHOROU_OU_NAO.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
