/*
 * Wraps an animation step function so it is driven by wall-clock time. Each execute passes the
 * milliseconds elapsed since the previous step to the wrapped run, or since construction for the
 * first step. It records whether the step finished, and on the step that finishes it fires the
 * listener's end callback. The listener's start callback fires in the constructor, when the
 * wrapper is created, not when it first runs. Runnables that also implement HastaRunnableDraw can
 * be drawn, optionally behind other content.
 */
package ixsatec.truco.android.view.animacao;

import android.graphics.Canvas;
import android.view.animation.Animation;

public class HastaAnimation {

    public interface HastaRunnable {
        /**
         * Receives the elapsed milliseconds and returns true once the animation has finished.
         */
        boolean run(long delta);
    }

    public interface HastaRunnableDraw extends HastaRunnable {

        void draw(Canvas canvas);
    }

    boolean terminou;
    HastaRunnable animacaoOriginal;
    HastaRunnable animacao;
    /**
     * Set at construction, so the first delta also counts the time spent waiting before the first
     * step.
     */
    long last = System.currentTimeMillis();
    boolean drawBehind;

    public HastaAnimation(HastaRunnableDraw runnableDraw, Animation.AnimationListener animationListener, boolean drawBehind) {

        // Delegates to the two-argument constructor; drawBehind is false when that one is used
        // directly.
        this(runnableDraw, animationListener);

        this.drawBehind = drawBehind;
    }

    public HastaAnimation(HastaRunnable runnable, final Animation.AnimationListener animationListener) {

        this.animacaoOriginal = runnable;
        this.animacao = new HastaRunnable() {
            @Override
            public boolean run(long naoUsado) {

                long current = System.currentTimeMillis();
                long delta = current - last;


                terminou = animacaoOriginal.run(delta);

                // Taken after run returns, so the next delta counts from the end of this step and
                // leaves out the time run itself took.
                last = System.currentTimeMillis();

                // Fires only once, because execute stops stepping as soon as terminou is true.
                if (terminou) {
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(null);
                    }
                }


                return terminou;
            }
        };


        if (animationListener != null) {
            animationListener.onAnimationStart(null);
        }


    }

    public boolean isDrawable() {
        return animacaoOriginal instanceof HastaRunnableDraw;
    }

    public boolean isTerminou() {
        return terminou;
    }

    public void draw(Canvas canvas) {
        if (animacaoOriginal instanceof HastaRunnableDraw) {
            HastaRunnableDraw funcaoDraw = (HastaRunnableDraw) animacaoOriginal;
            funcaoDraw.draw(canvas);
        }

    }

    public void execute() {

        if (!terminou) {
            // The argument is ignored; the wrapper measures its own delta.
            animacao.run(0);
        }
    }

    public boolean isDrawBehind() {
        return drawBehind;
    }
}
