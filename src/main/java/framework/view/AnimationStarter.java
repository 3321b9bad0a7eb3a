/*
 * Runnable that CustomView posts to start a translate animation on itself; from and to are pixel
 * offsets from the view's layout position, and the listener is attached only when non-null.
 */
package framework.view;

import android.graphics.Point;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class AnimationStarter implements Runnable {
    public final CustomView view;
    public final Point from;
    public final Point to;
    public final int duration;
    public final Animation.AnimationListener listener;

    public AnimationStarter(CustomView customView, Point point, Point point2, int duracao, Animation.AnimationListener animationListener) {
        view = customView;
        from = point;
        to = point2;
        duration = duracao;
        listener = animationListener;
    }

    @Override
    public final void run() {
        TranslateAnimation translateAnimation = new TranslateAnimation(from.x, to.x, from.y, to.y);
        // Fill before and after keep the translation applied outside the run, so the view stays
        // drawn at the destination while its layout position is unchanged.
        translateAnimation.setFillBefore(true);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(duration);
        Animation.AnimationListener animationListener = listener;
        if (animationListener != null) {
            translateAnimation.setAnimationListener(animationListener);
        }
        view.startAnimation(translateAnimation);
    }
}
