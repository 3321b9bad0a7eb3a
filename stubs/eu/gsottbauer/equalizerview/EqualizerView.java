// Stand-in for eu.gsottbauer.equalizerview.EqualizerView (a third-party "music playing" bars view that no registry
// here serves). Draws a few bars whose heights change every 150 ms while animating; animateBars() starts the
// bars, stopBars() stops them (the bars drop to a low rest height).
package eu.gsottbauer.equalizerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.Random;

public class EqualizerView extends View {
    private static final int BARS = 3;
    private static final long FRAME_MS = 150;
    private static final float REST = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] heights = new float[BARS];
    private boolean animating;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BARS; i++) {
                heights[i] = REST + random.nextFloat() * (1f - REST);
            }
            invalidate();
            if (animating) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        Arrays.fill(heights, REST);
    }

    /** Starts the bars animation. */
    public void animateBars() {
        if (!animating) {
            animating = true;
            post(frame);
        }
    }

    /** Stops the bars animation. */
    public void stopBars() {
        animating = false;
        removeCallbacks(frame);
        Arrays.fill(heights, REST);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = w / BARS;
        float bottom = getPaddingTop() + h;
        for (int i = 0; i < BARS; i++) {
            float left = getPaddingLeft() + i * slot + slot * 0.15f;
            canvas.drawRect(left, bottom - h * heights[i], left + slot * 0.7f, bottom, paint);
        }
    }
}
