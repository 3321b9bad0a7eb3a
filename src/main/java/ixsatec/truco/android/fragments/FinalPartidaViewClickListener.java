/*
 * Click listener that carries a second view besides the clicked one, so FinalPartidaFragment
 * handlers get both a view captured at construction and the view actually tapped.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class FinalPartidaViewClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final FinalPartidaFragment fragment;
    /**
     * The captured view. onClick passes it as this.view ahead of the parameter of the same name,
     * so swapping the two would hand each handler the wrong view.
     */
    public final View view;

    public FinalPartidaViewClickListener(FinalPartidaFragment fragment, View view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final FinalPartidaFragment $target = fragment;
        switch ($i) {
            case 0:
                FinalPartidaFragment.avaliarPartidaTorneioClick($target, this.view, view);
                return;
            case 1:
                FinalPartidaFragment.iaErrouClick($target, this.view, view);
                return;
            // Index 2 and any other value not listed above call avaliarPartidaClick.
            default:
                FinalPartidaFragment.avaliarPartidaClick($target, this.view, view);
                return;
        }
    }

}
