/*
 * Holds a table indexed by TipoAcaoEmpilhavelEnum ordinal that gives TRUCAR label 1 and DESAFIAR
 * label 2; every other slot stays 0.
 */
package app.truco;

import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;

// Maps enum ordinals to switch case labels
public abstract class ActionTypeSwitchMap {
  public static final int[] $SwitchMap$br$com$ixsatec$truco$jogo$constantes$TipoAcaoEmpilhavelEnum =
    new int[TipoAcaoEmpilhavelEnum.values().length];

  static {
    // Each assignment has its own try, so a constant missing at run time leaves only its own slot
    // unset.
    try {
      $SwitchMap$br$com$ixsatec$truco$jogo$constantes$TipoAcaoEmpilhavelEnum[
        TipoAcaoEmpilhavelEnum.TRUCAR.ordinal()] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
      $SwitchMap$br$com$ixsatec$truco$jogo$constantes$TipoAcaoEmpilhavelEnum[
        TipoAcaoEmpilhavelEnum.DESAFIAR.ordinal()] = 2;
    } catch (NoSuchFieldError unused2) {
    }
  }
}
