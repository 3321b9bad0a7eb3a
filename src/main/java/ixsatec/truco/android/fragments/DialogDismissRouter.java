/*
 * Dialog button listener that carries no target object. Whatever its index, every branch calls
 * ListaTorneiosFragment.ignorarDialogo with the dialog and the which code.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;

public final class DialogDismissRouter implements DialogInterface.OnClickListener {

    /**
     * Used only to choose a switch branch; all three branches make the same call, so its value
     * does not change behaviour.
     */
    public final int caseIndex;

    public DialogDismissRouter(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (caseIndex) {
            // Every screen's handler only lets the dialog close, so all indexes share the one
            // public handler.
            case 0:
                ListaTorneiosFragment.ignorarDialogo(dialogInterface, which);
                return;
            case 1:
                ListaTorneiosFragment.ignorarDialogo(dialogInterface, which);
                return;
            default:
                ListaTorneiosFragment.ignorarDialogo(dialogInterface, which);
                return;
        }
    }

}
