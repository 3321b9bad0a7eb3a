/*
 * Lookup table from a SemanticaParaFraseEnum ordinal to a small case number from 1 to 13, so that
 * a switch over the enum can work on fixed ints. Any constant not listed keeps 0, which matches
 * none of the numbers 1 to 13. Each store is wrapped on its own, so a constant missing from the
 * enum at run time (NoSuchFieldError) skips only its own entry.
 */
package app.truco.ui;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;

public abstract class SemanticaParaFraseSwitchMap {
    /**
     * Sized from values().length, so there is one slot per constant. For example, ACEITAR's slot
     * holds 5 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum = new int[SemanticaParaFraseEnum.values().length];

    static {
        // These assignments run once, during class initialisation. The numbers follow the order of
        // these blocks, not the enum's declaration order.
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.TRUCAR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.DESAFIAR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.CORRER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.CORRER_PARCEIRO_DECIDE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // ACEITAR gets 5 whichever position it has among the enum's constants.
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.ACEITAR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.JOGAR_MATCH_POINT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.VAMOS_CORRER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.ESNOBAR_CARTA.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.ESNOBAR_VITORIA.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.PROVOCAR_JOGADOR.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.ENTENDER_BLEFE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.ELOGIAR.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // TEXTO_LIVRE takes 13, the highest number. The stores are independent, so removing
            // one constant from the enum leaves the others' numbers unchanged.
            $SwitchMap$br$com$ixsatec$truco$jogadores$ia$acoes$constantes$SemanticaParaFraseEnum[SemanticaParaFraseEnum.TEXTO_LIVRE.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
