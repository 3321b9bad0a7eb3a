/*
 * Click listener with no effect, used to make a view consume clicks.
 */
package framework.view;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int useless = BaseFragment.ZERO;
    }
}
