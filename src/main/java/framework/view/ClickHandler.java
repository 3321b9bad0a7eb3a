/*
 * Click listener whose action BaseFragment picks with an integer code when it builds its close
 * listeners.
 */
package framework.view;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final BaseFragment fragment;

    public ClickHandler(BaseFragment baseFragment, int tipo) {
        this.type = tipo;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        int tipo = this.type;
        BaseFragment baseFragment = this.fragment;

        // Code 0 presses back on the host only while it is attached and not finishing; any other
        // code closes the host activity.
        switch (tipo) {
            case 0 -> {
                BaseActivity baseActivity = (BaseActivity) baseFragment.getActivity();
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    baseFragment.getActivity().onBackPressed();
                }
            }

            default -> baseFragment.fecharActivity();
        }

    }
}
