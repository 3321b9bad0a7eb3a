package app.util;

import mensagem.ConstrutorMensagem;

import acao.ActionHandler;

public abstract class StartupGuard {

  public static final int ZERO;

  static {
    ZERO = 0;
    // Any Throwable from this call is swallowed, so loading the class never fails here.
    try {
      ConstrutorMensagem.aplicar(
          ActionHandler.obter(StartupGuard.class, false)
      );
    } catch (Throwable e) {
    }
  }

}
