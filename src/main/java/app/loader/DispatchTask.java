/*
 * Defers a call onto an executor. The constructor stores a target, an int index and a payload, and
 * its fourth argument, kind, decides in run how the target is cast. Kind 0 expects a DexLoader
 * whose callback gets the pair, kind 1 a ResultCallback, and any other kind an AdaptadorView round
 * update with a ResultadoRodadaEnum payload.
 */
package app.loader;

import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;

import ixsatec.truco.android.view.AdaptadorView;

public final class DispatchTask implements Runnable {
  public final int kind;
  public final Object payload;
  public final int index;
  public final Object target;

  /**
   * The argument order is target, index, payload, kind; a target that does not fit its kind fails
   * with ClassCastException only when run executes.
   */
  public DispatchTask(
    Object obj,
    int i,
    Object obj2,
    int i2
  ) {
    this.kind = i2;
    this.target = obj;
    this.index = i;
    this.payload = obj2;
  }

  @Override
  public final void run() {
    int i = this.kind;
    int i2 = this.index;
    Object payloadCopy = this.payload;
    Object self = this.target;
    // The kind selects which receiver the task was created for
    switch (i) {
      case 0:
        DexLoader dexLoader = (DexLoader) self;
        dexLoader.callback.onResult(i2, payloadCopy);
        break;
      case 1:
        ResultCallback callback = (ResultCallback) self;
        callback.onResult(
          i2, payloadCopy);
        break;
      default:
        AdaptadorView.acionarAtualizarRodada(
          (AdaptadorView) self, i2, (ResultadoRodadaEnum) payloadCopy);
        break;
    }
  }
}
