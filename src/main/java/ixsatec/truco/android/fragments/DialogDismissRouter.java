package ixsatec.truco.android.fragments;

import android.content.DialogInterface;

/**
 * Holds no target, so its handlers can act only on the dialog. caseIndex chooses which class's
 * static handler runs.
 */
public final class DialogDismissRouter implements DialogInterface.OnClickListener {

    public final int caseIndex;

    public DialogDismissRouter(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (caseIndex) {
            case 0:
                EmJogoFragment$2.ignorarDialogo(dialogInterface, which);
                return;
            case 1:
                ListaTorneiosFragment.ignorarDialogo(dialogInterface, which);
                return;
            // Index 2 and any other unmapped value go to MenuPrincipalFragment.
            default:
                MenuPrincipalFragment.ignorarDialogo(dialogInterface, which);
                return;
        }
    }

}
