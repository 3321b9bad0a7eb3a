/*
 * Shows a match-point message that fades in and back out once. onCreateView picks the money or
 * points wording from the arguments and hides the text. It then waits for the first layout of the
 * background, after which animar posts the fade onto the text view.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class MatchPointFragment extends Fragment {

    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.match_point, container, false);
        Bundle b = getArguments();
        // Without BUNDLE_TIPO_CONTAGEM_PONTOS the money wording is used, and a missing
        // BUNDLE_PONTOS_MATCH_POINT reads as 0; getArguments must not return null here.
        boolean modoMonetario = b.getBoolean("BUNDLE_TIPO_CONTAGEM_PONTOS", true);
        int pontos = b.getInt("BUNDLE_PONTOS_MATCH_POINT");
        textView = (TextView) v.findViewById(R.id.txtMatchPoint);
        if (modoMonetario) {
            textView.setText(getResources().getString(R.string.MATCH_POINT_MONETARIO, pontos));
        } else {
            textView.setText(getResources().getString(R.string.MATCH_POINT_PONTOS, pontos));
        }
        textView.postInvalidate();
        // Kept invisible until the animation starts, so the text does not show before the fade-in.
        textView.setVisibility(View.INVISIBLE);
        FrameLayout bgMatchPoint = v.findViewById(R.id.bgMatchPoint);

        ViewTreeObserver viewTreeObserver = bgMatchPoint.getViewTreeObserver();
        // The listener removes itself, so animar runs once, after the first global layout pass
        // of this view tree.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before animating, so later layout passes do not
                // start the fade again.
                bgMatchPoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                animar();
            }
        });
        return v;
    }

    private void animar() {

        // Posting to the text view runs the animation from its message queue, after the current
        // layout pass has finished.
        textView.post(new Runnable() {
            @Override
            public void run() {
                textView.setVisibility(View.VISIBLE);
                AnimationSet set = new AnimationSet(true);
                // Fades from transparent to opaque in 1500 ms, then one reversed repeat fades back
                // out, about 3000 ms in all.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1500);
                anim.setRepeatCount(1);
                anim.setRepeatMode(Animation.REVERSE);

                set.addAnimation(anim);
                set.setFillBefore(true);
                // fillAfter keeps the last frame, which is fully transparent after the reversed
                // repeat.
                set.setFillAfter(true);

                set.setAnimationListener(new Animation.AnimationListener() {


                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding the view at the end keeps it out of sight even after the
                        // animation is cleared.
                        textView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                textView.startAnimation(set);
            }
        });
    }
}
