package ixsatec.truco.android.fragments;

import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} that forwards the click to one of several
 * handlers, selected by the action index given at construction.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * action selects the handler. With 0 and 1, target must be a MenuPrincipalFragment$2; with any
     * other value, a View. A mismatched target throws ClassCastException on click.
     */
    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override 
    public final void onClick(android.view.View arg) {
        switch (this.action) {
            case 0:
                MenuPrincipalFragment$2.onPrimaryButtonClick((MenuPrincipalFragment$2) this.target, arg);
                break;
            case 1:
                MenuPrincipalFragment$2.onSecondaryButtonClick((MenuPrincipalFragment$2) this.target, arg);
                break;
            default:
                ConfigurarAmistosoFragment.handleViewClick((View) this.target, arg);
                break;
        }
    }
}
