/*
 * Holds the activity, the lembrar flag and a private key, and opens a confirmation dialog when
 * clicked. Its OK button hands this listener to DialogoClickListener with action 1, which casts it
 * back and reads these three fields.
 */
package app.sessao;

import android.content.DialogInterface;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;

public final class ConfirmacaoLimpezaListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final boolean lembrar;
    public final String chavePrivada;

    public ConfirmacaoLimpezaListener(MainActivity paramMainActivity, boolean paramBoolean, String paramString) {
        this.activity = paramMainActivity;
        this.lembrar = paramBoolean;
        this.chavePrivada = paramString;
    }

    @Override
    public final void onClick(DialogInterface dialogo, int i) {
        DialogoAlerta dialogoAlerta = new DialogoAlerta(this.activity);
        dialogoAlerta.setCancelable(true);
        dialogoAlerta.setTitle(R.string.confirmar);
        // A null listener on cancel means the dialog only closes and nothing is sent.
        dialogoAlerta.setNegativeButton(R.string.cancelar, null);
        // Passing this as the data object is what lets action 1 read activity, lembrar and
        // chavePrivada after the user confirms.
        dialogoAlerta.setPositiveButton(R.string.ok, new DialogoClickListener((Object) this, 1));
        dialogoAlerta.setMessage(R.string.informar_nova_chave_privada_aviso);
        dialogoAlerta.show();
    }
}
