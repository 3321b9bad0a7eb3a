/*
 * Keeps a ViewPager2 as tall as the page view it is watching. Each global layout of that view
 * triggers a re-measure. addView switches the watched view, unregistering from the previous one,
 * and measures once right away.
 */
package ixsatec.truco.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPager2GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    ViewPager2 viewPager2;

    /**
     * The view currently observed; the listener is registered only while this is non-null.
     */
    View viewAttached;

    public ViewPager2GlobalLayoutListener(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
    }

    /**
     * Mede a view da página e ajusta o tamanho do ViewPager2 à altura medida.
     */
    private void updatePagerHeightForChild(View view) {
        // Posting defers measurement until after the current layout pass, when getWidth() reflects
        // the laid-out size.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Width is fixed to the current width and height is UNSPECIFIED, so the page
                // reports its full natural height.
                int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                view.measure(wMeasureSpec, hMeasureSpec);

                // setLayoutParams requests a new layout, which fires onGlobalLayout again. This
                // check stops that cycle once the heights match.
                if (viewPager2.getLayoutParams().height != view.getMeasuredHeight()) {
                    ViewGroup.LayoutParams lp = viewPager2.getLayoutParams();
                    lp.height = view.getMeasuredHeight();
                    lp.width = view.getMeasuredWidth();
                    viewPager2.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * Passing null only detaches from the previous view.
     */
    public void addView(View view) {
        if (this.viewAttached != null) {
            viewAttached.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        this.viewAttached = view;
        if (this.viewAttached != null) {
            viewAttached.getViewTreeObserver().addOnGlobalLayoutListener(this);
            this.onGlobalLayout();
        }
    }

    @Override
    public void onGlobalLayout() {
        updatePagerHeightForChild(this.viewAttached);
    }
}
