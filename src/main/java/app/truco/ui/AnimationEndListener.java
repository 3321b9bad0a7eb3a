/*
 * Adapts an AcaoAnimacaoCartas to Android's animation callbacks so that the action runs once the
 * animation ends, while start and repeat are ignored. TableView.animarAbaixarCartas wraps its
 * follow-up action in it when lowering the cards is animated.
 */
package app.truco.ui;

import android.view.animation.Animation;

import animacao.AcaoAnimacaoCartas;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final AcaoAnimacaoCartas callback;

    public AnimationEndListener(AcaoAnimacaoCartas acaoAnimacaoCartas) {
        this.callback = acaoAnimacaoCartas;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        AcaoAnimacaoCartas acaoAnimacaoCartas = this.callback;
        // A null action turns the end of the animation into a no-op.
        if (acaoAnimacaoCartas != null) {
            acaoAnimacaoCartas.executar();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
