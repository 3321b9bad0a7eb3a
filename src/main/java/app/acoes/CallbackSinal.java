package app.acoes;

import android.view.animation.Animation;

/**
 * Fim da animacao do sinal de um jogador: a acao do sinal pode terminar.
 */
public final class CallbackSinal implements Animation.AnimationListener {

    public final AcaoJogadorExecutor executor;

    public CallbackSinal(AcaoJogadorExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        executor.finalizarAcao = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
