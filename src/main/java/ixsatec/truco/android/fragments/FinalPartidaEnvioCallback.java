/*
 * Receives the outcome of sending a finished match and turns it into feedback on the owning
 * FinalPartidaFragment. It also writes the fragment's enviouDados flag, which the fragment's close
 * path reads later.
 */
package ixsatec.truco.android.fragments;

import android.widget.Toast;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;

import envio.CallbackEnvioMensagem;

class FinalPartidaEnvioCallback implements CallbackEnvioMensagem {
    private final FinalPartidaFragment fragment;

    public FinalPartidaEnvioCallback(FinalPartidaFragment fragment) {
        this.fragment = fragment;
    }

    private void mostrarErroEnvio() {
        fragment.mostrarMensagemAviso(FinalPartidaFragment.TiposAviso.ERRO_ENVIAR_DADOS, 0, 0);
        Toast.makeText(fragment.getContext(),
                fragment.getString(R.string.login_erro_conectar_servidor),
                Toast.LENGTH_LONG).show();
    }

    /**
     * The flag is set before anything else. A stored token then selects the plain result view, and
     * a missing token selects the unregistered-user notice; both show the earned coins and XP.
     */
    @Override
    public void sucesso(String tokem, long moedasGanhas, long xp) {
        fragment.enviouDados = true;
        if (Truco.getConfiguracoesPersistentes().getTokem() != null) {
            fragment.mostrarMensagemAviso(null, moedasGanhas, xp);
        } else {
            fragment.mostrarMensagemAviso(FinalPartidaFragment.TiposAviso.USUARIO_NAO_CADASTRADO, moedasGanhas, xp); // mostra usuario nao cadastrado
        }
    }

    /**
     * Returns early when the activity is gone or finishing, or the fragment is detached, because
     * the UI calls below need all three.
     */
    @Override
    public void erro(String mensagem, long moedasGanhas, boolean jogouOffline) {
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        if (mainActivity == null || mainActivity.isFinishing() || !fragment.isAdded()) {
            return;
        }
        mainActivity.runOnUiThread(this::mostrarErroEnvio);
        mainActivity.fecharCarregando();
    }
}
