/*
 * Handles dialog button clicks by action code, where dados holds the object the action needs.
 * Action 1 expects a ConfirmacaoLimpezaListener: it shows loading and sends the stored private key
 * to the server. Action 0 expects a RequisicaoServidor whose activity is a MainActivity: it clears
 * the application's user data and then finishes the activity's task affinity. Any other code does
 * nothing.
 */
package app.sessao;

import android.app.ActivityManager;
import android.content.DialogInterface;

import app.servidor.RequisicaoServidor;
import app.util.MensagemUtil;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;

public final class DialogoClickListener implements DialogInterface.OnClickListener {
    public final int acao;

    /**
     * The type of dados must match acao, or the cast in onClick throws ClassCastException when the
     * button is clicked.
     */
    public DialogoClickListener(Object paramObject, int paramInt) {
        this.acao = paramInt;
        this.dados = paramObject;
    }

    public final Object dados;

    @Override
    public final void onClick(DialogInterface dialogo, int i) {
        // Copied into locals so every branch reads the values set at construction.
        int acao = this.acao;
        Object dados = this.dados;

        switch (acao) {
            default:
                break;
            case 1:
                ConfirmacaoLimpezaListener confirmacaoLimpezaListener = (ConfirmacaoLimpezaListener) dados;
                // Loading is shown before the request, on the activity held by the confirming
                // listener.
                confirmacaoLimpezaListener.activity.mostrarCarregando(R.string.acessando_servidor, false, null);

                // The stored private key is always the second argument. The third is the
                // listener's chavePrivada when lembrar is true and null otherwise.
                if (confirmacaoLimpezaListener.lembrar) {
                    RequisicaoServidor.enviarChavePrivada(confirmacaoLimpezaListener.activity, (Truco.getConfiguracoesPersistentes()).getChavePrivada(), confirmacaoLimpezaListener.chavePrivada);
                } else {

                    RequisicaoServidor.enviarChavePrivada(confirmacaoLimpezaListener.activity, (Truco.getConfiguracoesPersistentes()).getChavePrivada(), null);
                }
                break;

            case 0:
                // apaga os dados do aplicativo e encerra as activities
                RequisicaoServidor autenticadorServidor = (RequisicaoServidor) dados;
                // The request object's activity must be a MainActivity for this cast and the later
                // finishAffinity call.
                MainActivity mainActivity = (MainActivity) autenticadorServidor.activity;

                try {
                    // "activity" is the ACTIVITY_SERVICE name. On failure an error is shown and
                    // the method returns, so finishAffinity is not reached.
                    android.app.ActivityManager activityManager = (ActivityManager) mainActivity.getSystemService("activity");
                    // Asks the platform to erase this application's own user data.
                    activityManager.clearApplicationUserData();
                } catch (Exception e) {
                    MensagemUtil.mostrarMensagem(mainActivity, new String[0], R.string.erro_conectar_servidor);
                    return;
                }

                ((MainActivity) autenticadorServidor.activity).finishAffinity();
                break;
        }
    }
}
