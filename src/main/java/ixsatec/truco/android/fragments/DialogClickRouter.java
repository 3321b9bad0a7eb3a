/*
 * Routes a dialog button press to one of three static onDialogoClick handlers. Each handler
 * receives the stored argument cast to its own type, plus the dialog and the pressed button's
 * which code.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;

public final class DialogClickRouter implements DialogInterface.OnClickListener {

    public final int caseIndex;
    /**
     * Holds an EmJogoVoltarCallback for index 0, an EmJogoEnvioIlimitadoCallback for index 1 and a
     * MenuPrincipalFragment for any other index; a mismatched pair throws ClassCastException at
     * click time.
     */
    public final Object argument;

    public DialogClickRouter(Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final int $i = caseIndex;
        final Object $arg = argument;
        switch ($i) {
            case 0:
                EmJogoVoltarCallback.onDialogoClick((EmJogoVoltarCallback) $arg, dialogInterface, which);
                return;
            case 1:
                EmJogoEnvioIlimitadoCallback.onDialogoClick((EmJogoEnvioIlimitadoCallback) $arg, dialogInterface, which);
                return;
            default:
                MenuPrincipalFragment.onDialogoClick((MenuPrincipalFragment) $arg, dialogInterface, which);
                return;
        }
    }

}
