/*
 * Handles the reply to sending the match-start record for signed-in offline ILIMITADO matches. On
 * success it shows the denuncia_enviada notice, and the table starts only when that notice is
 * dismissed. On error the game starts at once and is counted as started without internet.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;

import framework.view.ActivityRegistry;

import ixsatec.truco.android.activities.MainActivity;

import envio.CallbackEnvioMensagem;
import ixsatec.truco.android.R;

class EmJogoEnvioIlimitadoCallback implements CallbackEnvioMensagem {
    final EmJogoFragment emJogoFragment;
    final MainActivity activity;

    public EmJogoEnvioIlimitadoCallback(EmJogoFragment emJogoFragment, MainActivity activity) {
        this.emJogoFragment = emJogoFragment;
        this.activity = activity;
    }


    @Override
    public void sucesso(String mensagemDeRetorno, long identificador, long idPartida) {
        // If the activity is gone or finishing, no notice is shown, so continuarAposSucesso never
        // runs for this reply.
        if (activity != null && !activity.isFinishing()) {
            ActivityRegistry.mostrarAviso(activity,
                emJogoFragment.getString(R.string.denuncia_enviada),
                this::continuarAposSucesso);
        }
    }

    private void continuarAposSucesso(DialogInterface dialogInterface, int i) {
        emJogoFragment.inicarJogoAposCarregar(true);
    }

    @Override
    public void erro(String mensagem, long identificador, boolean ignorou) {
        emJogoFragment.inicarJogoAposCarregar(false);
    }
}
