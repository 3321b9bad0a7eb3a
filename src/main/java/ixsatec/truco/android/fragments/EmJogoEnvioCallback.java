/*
 * Handles the reply to sending the match-start record. EmJogoFragment.carregou uses it for
 * signed-in offline matches that are not ILIMITADO. On success the fragment starts the table. On
 * error a dialog opens that cannot be cancelled. In DESAFIO_473 its buttons retry or end the match
 * for lack of internet; in every other modality they retry or play anyway.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.activities.MainActivity;

import envio.CallbackEnvioMensagem;
import ixsatec.truco.android.R;

class EmJogoEnvioCallback implements CallbackEnvioMensagem {
    final EmJogoFragment emJogoFragment;
    final MainActivity activity;

    public EmJogoEnvioCallback(EmJogoFragment emJogoFragment, MainActivity activity) {
        this.emJogoFragment = emJogoFragment;
        this.activity = activity;
    }

    @Override
    public void sucesso(String mensagemDeRetorno, long identificador, long idPartida) {
        emJogoFragment.inicarJogoAposCarregar(true);
    }

    @Override
    public void erro(String mensagem, long identificador, boolean ignorou) {
        DialogoAlerta dialogo;
        // The dialog is built only while the activity is alive and the fragment is attached,
        // because its texts come from the fragment's resources. If the fragment has been removed,
        // the error is dropped silently.
        if (activity != null && !activity.isFinishing() && emJogoFragment.isAdded()) {
            if (emJogoFragment.parametrosJogoDTO.getConfiguracao().getModalidadeJogo().equals(ModalidadeJogo.DESAFIO_473)) {
                dialogo = new DialogoAlerta(activity);
                dialogo.setTitle(emJogoFragment.getResources().getString(R.string.titulo_atencao));
                dialogo.setMessage(emJogoFragment.getString(R.string.sem_conexao));
                dialogo.setPositiveButton(emJogoFragment.getString(R.string.tentar_novamente), this::tentarNovamenteMesa);
                dialogo.setNegativeButton(emJogoFragment.getString(R.string.finalizar_partida), this::mostrarFinalSemInternet);
            } else {
                dialogo = new DialogoAlerta(activity);
                dialogo.setTitle(emJogoFragment.getResources().getString(R.string.titulo_atencao));
                dialogo.setMessage(emJogoFragment.getString(R.string.erro_carregar_mesa));
                dialogo.setPositiveButton(emJogoFragment.getString(R.string.tentar_novamente), this::recarregarMesaAoErro);
                dialogo.setNegativeButton(emJogoFragment.getString(R.string.jogar_assim_mesmo), this::ignorarErroCarregamento);
            }
            // Without cancelling, the user has to press one of the two buttons, and only those
            // buttons continue, retry or end the match.
            dialogo.setCancelable(false);
            dialogo.show();

        }
    }

    void mostrarFinalSemInternet(DialogInterface dialogInterface, int i) {
        // This ends the match as a loss (jogadorVenceu false) and shows the message, with
        // saiuPorErro false.
        emJogoFragment.mostrarFinalDaPartida(false, true, false, "Sem internet para jogar Desafio 473");
    }

    void tentarNovamenteMesa(DialogInterface dialogInterface, int i) {
        // carregou(false) runs the whole offline path again. It closes the loading overlay, builds
        // a new callback and hands it to logGameStart once more.
        emJogoFragment.carregou(false);
    }


    void ignorarErroCarregamento(DialogInterface dialogInterface, int i) {
        // Passing false counts the match as started without internet before the table resumes.
        emJogoFragment.inicarJogoAposCarregar(false);
    }

    void recarregarMesaAoErro(DialogInterface dialogInterface, int i) {
        emJogoFragment.carregou(false);
    }
}
