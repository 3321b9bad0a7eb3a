/*
 * Decides what a single back press does on the game screen by checking the fragment container for
 * each overlay, then the match view's panel state. Closing the 473 tip resumes the table thread,
 * and the exit dialog pauses it until one of its two buttons either ends the match or resumes
 * play. The table is reached through the static EmJogoFragment.mesa, cast to MesaThread, so
 * pausing and continuing act on the same shared object. Nothing happens when the activity is gone
 * or finishing.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.sala.MesaThread;
import app.truco.view.PartidaView;
import dialogo.DialogoAlerta;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.R;

/**
 * Back handling on the game screen. Open overlays are closed first, in this fixed order. Next,
 * with no signals panel or special card open, the table is paused and exit must be confirmed.
 * Otherwise the view returns from those panels to play.
 */
class EmJogoVoltarCallback extends OnBackPressedCallback {
    final EmJogoFragment emJogoFragment;
    final PartidaView partidaView;

    /**
     * habilitado goes to OnBackPressedCallback, so back is intercepted only while the callback is
     * enabled. partidaView may be null, and then every press that reaches the panel check asks to
     * leave.
     */
    public EmJogoVoltarCallback(EmJogoFragment emJogoFragment, boolean habilitado, PartidaView partidaView) {
        super(habilitado);
        this.emJogoFragment = emJogoFragment;
        this.partidaView = partidaView;
    }

    @Override
    public void handleOnBackPressed() {
        // getActivity returns null once the fragment is detached, which the check below covers.
        // The cast assumes the host is MainActivity.
        MainActivity activity = (MainActivity) emJogoFragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The 473 tip is opened instead of resume() in inicarJogoAposCarregar, so closing it
            // must continue the table.
            if (emJogoFragment.isFragmentoAdicionado(fragmentManager, DicaBaralhoTruco473Fragment.TELA.getNome(), R.id.container_fragmentos_jogo)) {
                emJogoFragment.fecharFragmento(DicaBaralhoTruco473Fragment.TELA.getNome());
                FirebaseCrashlytics.getInstance().log("back em jogo fragment, fechar fracmento dica baralho 473 fazer resume");
                ((MesaThread) EmJogoFragment.mesa).continuar();
            } else if (emJogoFragment.isFragmentoAdicionado(fragmentManager, JogadorNaPartidaFragment.TELA.getNome(), R.id.container_fragmentos_jogo)) {
                emJogoFragment.fecharFragmento(JogadorNaPartidaFragment.TELA.getNome());
            } else if (emJogoFragment.isFragmentoAdicionado(fragmentManager, ComoJogarFragment.TELA.getNome(), R.id.container_fragmentos_jogo)) {
                emJogoFragment.fecharFragmento(ComoJogarFragment.TELA.getNome());
            } else if (emJogoFragment.isFragmentoAdicionado(fragmentManager, ConsultarConfiguracaoBaralhoFragment.TELA.getNome(), R.id.container_fragmentos_jogo)) {
                emJogoFragment.fecharFragmento(ConsultarConfiguracaoBaralhoFragment.TELA.getNome());
            } else if (partidaView == null || (!partidaView.isSinaisAberto() && !partidaView.isCartaEspecialSelecionada())) {

                ((MesaThread) EmJogoFragment.mesa).pausar();
                FirebaseCrashlytics.getInstance().log("onBackPressed em emJogoFragment");
                // The table is paused before this dialog so play does not go on while the player
                // decides. The dialog cannot be cancelled, so one of its buttons always runs and
                // either ends the match or resumes the table.
                DialogoAlerta dialogoAlerta = new DialogoAlerta(emJogoFragment.getActivity());
                dialogoAlerta.setTitle(emJogoFragment.getResources().getString(R.string.titulo_sair_partida));
                dialogoAlerta.setMessage(emJogoFragment.getResources().getString(R.string.texto_sair_partida));
                dialogoAlerta.setCancelable(false);
                dialogoAlerta.setPositiveButton(emJogoFragment.getResources().getString(R.string.sim), this::confirmarSaidaDoJogo);
                dialogoAlerta.setNegativeButton(emJogoFragment.getResources().getString(R.string.nao), EmJogoVoltarCallback::manterJogoAoVoltar);
                dialogoAlerta.show();
            } else {
                // Reached only with a non-null partidaView that has the signals panel or a special
                // card open. The table is not paused on this path.
                partidaView.voltarParaEmJogo();
            }

        }
    }

    private void confirmarSaidaDoJogo(DialogInterface dialogInterface, int i) {
        FirebaseCrashlytics.getInstance().log("alert sair do jogo, SAIR e mostrar final da partida");
        // Leaving is reported as a loss with the message shown, not as an error exit.
        emJogoFragment.mostrarFinalDaPartida(false, true, false, "Você abandonou a partida.");
    }

    /**
     * Resumes the table that was paused when the exit dialog opened.
     */
    private static void manterJogoAoVoltar(DialogInterface dialogInterface, int i) {
        FirebaseCrashlytics.getInstance().log("alert sair do jogo, não sair");
        ((MesaThread) EmJogoFragment.mesa).continuar();
    }
}
