/*
 * Holds a table indexed by ModoJogoEnum ordinal that gives INDIVIDUAL label 1, DUPLAS label 2 and
 * TRUCAO label 3; any other slot stays 0.
 */
package app.truco;

import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;

// Maps enum ordinals to switch case labels
public abstract class ModoJogoSwitchMap {
  public static final int[] $SwitchMap$br$com$ixsatec$truco$jogo$constantes$ModoJogoEnum =
    new int[ModoJogoEnum.values().length];

  static {
    // Each assignment sits in its own try, so a constant missing at run time, which raises
    // NoSuchFieldError, leaves just its slot at 0.
    try {
      $SwitchMap$br$com$ixsatec$truco$jogo$constantes$ModoJogoEnum[
        ModoJogoEnum.INDIVIDUAL.ordinal()] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
      $SwitchMap$br$com$ixsatec$truco$jogo$constantes$ModoJogoEnum[
        ModoJogoEnum.DUPLAS.ordinal()] = 2;
    } catch (NoSuchFieldError unused2) {
    }
    try {
      $SwitchMap$br$com$ixsatec$truco$jogo$constantes$ModoJogoEnum[
        ModoJogoEnum.TRUCAO.ordinal()] = 3;
    } catch (NoSuchFieldError unused3) {
    }
  }
}
