/*
 * Forwards an avatar click to one of two static selection routines on ComponentesMesa. The choice
 * depends on the tipo fixed at construction, and the routine receives the table components, the
 * animation helper, the wrapped listener and the clicked player view.
 */
package ixsatec.truco.android.view.mesa;

import app.truco.view.AvatarClickListener;
import app.truco.view.JogadorView;

import ixsatec.truco.android.view.animacao.AnimacoesAvancadas;

  public final class AnimacaoMesaCallback implements AvatarClickListener {
    public final int tipo;
    public final ComponentesMesa componentesMesa;
    public final AnimacoesAvancadas animacoesAvancadas;
    public final AvatarClickListener callbackOriginal;

    public AnimacaoMesaCallback(ComponentesMesa componentesMesa, AnimacoesAvancadas animacoesAvancadas, AvatarClickListener callbackOriginal, int tipo) {
      this.tipo = tipo;
      this.componentesMesa = componentesMesa;
      this.animacoesAvancadas = animacoesAvancadas;
      this.callbackOriginal = callbackOriginal;
    }

    @Override
    public final void onAvatarClick(JogadorView jogadorSelecionado) {
      // tipo 0 runs the three-card player selection, and any other value, such as 1 or -1, falls
      // to the other-players routine.
      switch (tipo) {
        case 0:
          ComponentesMesa.acionarSelecaoJogadorCom3Cartas(componentesMesa, animacoesAvancadas, callbackOriginal, jogadorSelecionado);
          break;
        default:
          ComponentesMesa.acionarSelecaoOutrosJogadores(componentesMesa, animacoesAvancadas, callbackOriginal, jogadorSelecionado);
      }
    }
  }
