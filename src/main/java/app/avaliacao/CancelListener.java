/*
 * Handles the cancel of a dialog according to tipo. Values 0, 1 and 2 show the same thanks message
 * on the activity, and 3 closes its loading indicator. Any other value passes the cancel on to
 * another dialog.
 */
package app.avaliacao;

import android.app.Dialog;
import android.content.DialogInterface;

import app.util.MensagemUtil;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;

/**
 * alvo's type depends on tipo: MainActivity for 0 to 3, a Dialog otherwise; a mismatch throws
 * ClassCastException.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int tipo;
    public final Object alvo;

    public CancelListener(Object alvo, int tipo) {
        this.tipo = tipo;
        this.alvo = alvo;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (this.tipo) {
            case 0:
                // No extra arguments are passed along with the thanks string resource.
                MensagemUtil.mostrarMensagem((MainActivity) this.alvo, new String[0], R.string.obrigado);
                break;
            case 1: {
                MensagemUtil.mostrarMensagem((MainActivity) this.alvo, new String[0], R.string.obrigado);
                break;
            }
            case 2: {
                MensagemUtil.mostrarMensagem((MainActivity) this.alvo, new String[0], R.string.obrigado);
                break;
            }
            case 3: {
                ((MainActivity) this.alvo).fecharCarregando();
                break;
            }
            default: {
                // Forwarding the cancel makes alvo's own cancel listener run as well.
                final Dialog alvoDialogo = (Dialog) this.alvo;
                alvoDialogo.cancel();
            }
        }
    }
}
