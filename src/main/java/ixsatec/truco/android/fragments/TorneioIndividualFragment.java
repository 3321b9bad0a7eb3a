/*
 * Shows the individual tournament screen: the player, three first-round opponents, and a final
 * pairing whose avatars are visible only once the tournament has moved past the first phase.
 * Tournament state lives in a DadosTorneioModel from an activity-scoped ViewModelProvider, so it
 * is shared with the activity's other fragments and outlives this fragment's view. onCreateView
 * configures that state and fills the avatars, onStart picks which phase to show from it, and
 * iniciarPartida navigates to the game with the parameters it receives. The game mode comes from
 * this fragment's navigation arguments, which must contain "modalidade".
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;

import androidx.navigation.Navigation;

import androidx.lifecycle.ViewModelProvider;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.avatar.AvatarMenuView;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

import torneio.DadosTorneioModel;

public class TorneioIndividualFragment extends TorneioComumFragment {

    /**
     * Kept as fields because onStart changes their visibility after the view has been built.
     */
    private AvatarMenuView jogadorFinal, adverasarioFinal;
    private Button iniciarTorneioIndividual;

    public TorneioIndividualFragment() {
        super(AnaliseTelasImp.TELA_NATIVA_MENU_TORNEIO_INDIVIDUAL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so this returns the same DadosTorneioModel that onStart and
        // other fragments of the activity read.
        ViewModelProvider controladorEstado = new ViewModelProvider(getActivity());
        DadosTorneioModel dadosTorneio = (DadosTorneioModel) controladorEstado.get(DadosTorneioModel.class);
        // Runs on every view creation, with INDIVIDUAL and a null second argument, before the
        // getAdversario calls below read the opponents.
        dadosTorneio.configurarTorneio(ModoJogoEnum.INDIVIDUAL, null);

        View root = inflater.inflate(R.layout.fragment_torneio_individual, container, false);
        // Throws IllegalArgumentException if the arguments lack modalidade; TORNEIO selects the
        // classic title and any other value the quick one.
        ModalidadeJogo modalidade = TorneioIndividualFragmentArgs.fromBundle(getArguments()).getModalidade();
        ((TextView) root.findViewById(R.id.titulo_torneio_individual)).setText(modalidade.equals(ModalidadeJogo.TORNEIO) ? R.string.torneio_individual_classico : R.string.torneio_individual_rapido);


        AvatarMenuView avJogador0 = (AvatarMenuView) root.findViewById(R.id.jogador_menu_torneio);
        avJogador0.definirAvatarJogador(Truco.getAnaliseConexaoInternet().value);
        avJogador0.setEquipeJogador(true);

        // Opponent indexes 0 to 2 fill the three first-round slots; the final opponent comes from
        // a separate getter further down.
        AvatarMenuView avBot0 = (AvatarMenuView) root.findViewById(R.id.bot_menu_torneio_0);
        avBot0.definirAvatarBot(dadosTorneio.getAdversario(0));

        AvatarMenuView avBot1 = (AvatarMenuView) root.findViewById(R.id.bot_menu_torneio_1);
        avBot1.definirAvatarBot(dadosTorneio.getAdversario(1));

        AvatarMenuView avBot2 = (AvatarMenuView) root.findViewById(R.id.bot_menu_torneio_2);
        avBot2.definirAvatarBot(dadosTorneio.getAdversario(2));

        jogadorFinal = (AvatarMenuView) root.findViewById(R.id.jogador_menu_torneio_final);
        jogadorFinal.definirAvatarJogador(Truco.getAnaliseConexaoInternet().value);
        jogadorFinal.setEquipeJogador(true);

        adverasarioFinal = (AvatarMenuView) root.findViewById(R.id.bot_menu_torneio_final);
        adverasarioFinal.definirAvatarBot(dadosTorneio.getAdversarioFinalIndividual());

        iniciarTorneioIndividual = root.findViewById(R.id.botao_iniciar_torneio);
        // The button is assigned before the superclass setup receives it.
        super.aoCriarTela(iniciarTorneioIndividual);
        return root;
    }

    /**
     * Runs each time the fragment starts, so a phase change made while away shows on return. Fase
     * 0, or fase 1 without classificado, shows the first phase; fase 1 with classificado set, or
     * any other fase such as 2, shows the final.
     */
    @Override
    public void onStart() {
        super.onStart();

        ViewModelProvider controladorEstado = new ViewModelProvider(getActivity());
        DadosTorneioModel dadosTorneio = (DadosTorneioModel) controladorEstado.get(DadosTorneioModel.class);
        int fase = dadosTorneio.fase;

        if (fase == 0 || (fase == 1 && !dadosTorneio.classificado)) {
            visualizarPrimeiraFase();
        } else {
            visualizarFinal();
        }
    }

    private void visualizarFinal() {
        jogadorFinal.setVisibility(View.VISIBLE);
        adverasarioFinal.setVisibility(View.VISIBLE);
    }

    private void visualizarPrimeiraFase() {
        // INVISIBLE keeps the avatars' layout space, so the screen does not shift when the final
        // is shown.
        jogadorFinal.setVisibility(View.INVISIBLE);
        adverasarioFinal.setVisibility(View.INVISIBLE);
    }

    /**
     * Parses the arguments again on each call, failing the same way as onCreateView when
     * modalidade is missing.
     */
    @Override
    public ModalidadeJogo getModalidadeJogo() {
        return TorneioIndividualFragmentArgs.fromBundle(getArguments()).getModalidade();
    }

    @Override
    public void iniciarPartida(ParametrosJogoDTO parametros) {
        TorneioIndividualFragmentDirections.ActionTorneioIndividualFragmentToDestinJogoActivity action =
                TorneioIndividualFragmentDirections.actionTorneioIndividualFragmentToDestinJogoActivity(parametros);

        Navigation.findNavController(getView()).navigate(action);
    }

}
