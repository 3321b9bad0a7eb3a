/*
 * Dispatches a dialog button press to one of four instance methods on an EmJogoEnvioCallback. Each
 * method takes the dialog and the which code, so it can tell which button was pressed.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;

public final class EmJogoDialogClickListener implements DialogInterface.OnClickListener {

    public final int caseIndex;
    /**
     * Despite its name, this holds the EmJogoEnvioCallback whose methods are called; it is set
     * once at construction and used for every press.
     */
    public final EmJogoEnvioCallback fragment;

    public EmJogoDialogClickListener(EmJogoEnvioCallback fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final int $i = caseIndex;
        final EmJogoEnvioCallback $target = fragment;
        switch ($i) {
            case 0:
                $target.tentarNovamenteMesa(dialogInterface, which);
                return;
            case 1:
                $target.mostrarFinalSemInternet(dialogInterface, which);
                return;
            case 2:
                $target.recarregarMesaAoErro(dialogInterface, which);
                return;
            // Index 3 and any other value not listed above call ignorarErroCarregamento.
            default:
                $target.ignorarErroCarregamento(dialogInterface, which);
                return;
        }
    }

}
