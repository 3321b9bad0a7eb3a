/*
 * Implements the online waiting room: it reads the room, seat, configuration and password from
 * navigation arguments, shows the room number, password and a shareable deep link, and lets the
 * host switch the game mode. Switching the mode joins a new room through JoinRoomTask, then
 * atualizarDadosSala replaces the polling task and shows the new room, and the old room is left.
 * The inherited polling calls prontoParaIniciar when the room is ready, which builds game
 * parameters and navigates to the game. The avatar binders are registered in onCreateView, and
 * onDetach stops polling and sends the leave request.
 */
package ixsatec.truco.android.fragments;

import conexao.RequestCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.rooms.JoinRoomTask;
import app.rooms.RoomResponseCallback;
import app.truco.support.TrucoHelpers;
import app.truco.table.AvatarMenuBinder;
import shop.request.ShopRequestTask;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;

import framework.view.BaseActivity;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.avatar.AvatarMenuView;
import ixsatec.truco.android.view.navigation.AbrirFragmento;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

public class AguardarSalaOnlineFragment extends AguardarSalaComumFragment {

    /**
     * Captured in onCreateView and used to send leave requests for rooms left behind after a mode
     * change.
     */
    MainActivity mainActivity;
    private TextView textViewNumeroSala;
    private TextView textViewDeepLink;
    private TextView textViewSenhaSala;
    private String senha;
    /**
     * Room currently shown, from the arguments or the latest mode-change join; returned by
     * obterSalaDTO and used for sharing.
     */
    private SalaDTO salaDTO;

    public AguardarSalaOnlineFragment() {
        super(AnaliseTelasImp.TELA_NATIVA_AGUARDAR_SALA_ONLINE);
    }

    /**
     * Ao alterar a configuracao da sala o jogador entra em nova sala e deixa a anterior
     *
     * @param idSalaAnterior
     */
    private void abandonarSalaAnterior(String idSalaAnterior) {
        // Fire-and-forget leave; all callbacks are empty, so a failure goes unnoticed here.
        ShopRequestTask.leaveRoom(mainActivity, idSalaAnterior, new RoomResponseCallback() {

            public void iniciar(BaseActivity caller) {
            }

            @Override
            public void sucesso(BaseActivity caller) {
            }

            @Override
            public void erro(String description, Exception error) {
            }
        });
    }

    /**
     * Switches the screen to a room: stores its data, restarts polling for it and redraws the room
     * number, password and deep link. It does nothing once the view or activity is gone.
     */
    private void atualizarDadosSala(PartidaConfiguradaDTO partidaConfiguradaDTO, SalaDTO dto, int numVagaJogador, String passwordInformado) {
        View view = getView();
        if (view == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        this.senha = passwordInformado;

        // Must be set before polling restarts, since the inherited atualizarDados switches on this
        // configuration's mode.
        this.partidaConfiguradaDTO = partidaConfiguradaDTO;
        // idSala has to hold the new id before criarNovoAtualizadorDados, which builds the task
        // from it.
        idSala = dto.getId();
        textViewNumeroSala.setText(dto.getId());

        salaDTO = dto;

        this.numVagaJogador = numVagaJogador;
        // The old task polls the previous room; dropping it first keeps two rooms from updating
        // the same avatars.
        removerAtualizador();

        criarNovoAtualizadorDados();

        atualizarDados(500);
        inicilizarDadosSala();
        View linearLayoutSenhaSala = view.findViewById(R.id.linearLayoutSenhaSala);

        // Null or empty password hides the whole password row; a mode change passes null here, so
        // the row is hidden after any switch.
        if (this.senha == null || this.senha.isEmpty()) {
            linearLayoutSenhaSala.setVisibility(View.GONE);
            textViewSenhaSala.setText("");
            textViewSenhaSala.setVisibility(View.GONE);
        } else {
            textViewSenhaSala.setText(this.senha);
            textViewSenhaSala.setVisibility(View.VISIBLE);
            linearLayoutSenhaSala.setVisibility(View.VISIBLE);
        }
        // The link is built from the current room id and password, so it follows every room
        // change.
        String fullDeepLink = Truco.obterDeepLinkParaSala(idSala, this.senha);
        textViewDeepLink.setText(fullDeepLink);

    }

    /**
     * Marca o botao do modo de jogo e, se o modo mudou, entra em nova sala com o novo modo
     */
    private void atualizarToggleButtonModoJogo(View view, ModoJogoEnum modoJogoEnum) {
        // Exactly one toggle ends up checked; this also re-checks a button the user just unchecked
        // by tapping it again, since a ToggleButton flips its own state before its click listener
        // runs.
        switch (modoJogoEnum) {

            case INDIVIDUAL:
                ((ToggleButton) view.findViewById(R.id.btIndividual)).setChecked(true);
                ((ToggleButton) view.findViewById(R.id.btDuplas)).setChecked(false);
                ((ToggleButton) view.findViewById(R.id.btTrucao)).setChecked(false);
                break;
            case DUPLAS:
                ((ToggleButton) view.findViewById(R.id.btIndividual)).setChecked(false);
                ((ToggleButton) view.findViewById(R.id.btDuplas)).setChecked(true);
                ((ToggleButton) view.findViewById(R.id.btTrucao)).setChecked(false);
                break;
            case TRUCAO:
                ((ToggleButton) view.findViewById(R.id.btIndividual)).setChecked(false);
                ((ToggleButton) view.findViewById(R.id.btDuplas)).setChecked(false);
                ((ToggleButton) view.findViewById(R.id.btTrucao)).setChecked(true);
                break;

        }
        // Only a real mode change joins a new room; called with the current mode, it just syncs
        // the toggles.
        if (partidaConfiguradaDTO.getModoJogoEnum() != modoJogoEnum) {
            ModoJogoEnum modoAnterior = partidaConfiguradaDTO.getModoJogoEnum();
            // The shared configuration is changed before the join request, so the request carries
            // the new mode.
            partidaConfiguradaDTO.setModoJogoEnum(modoJogoEnum);
            JogadorDTO jogador = TrucoHelpers.createLocalPlayer();
            // Captured now because atualizarDadosSala overwrites idSala on success, and the old id
            // is still needed to leave that room.
            String idSalaSair = idSala;
            JoinRoomTask.joinRoom(new RequestCallback() {
                @Override
                public void erro(String message, Exception error) {
                    // The previous room is kept, and the mode and toggles go back to it.
                    partidaConfiguradaDTO.setModoJogoEnum(modoAnterior);
                    if (getView() != null) {
                        atualizarToggleButtonModoJogo(getView(), modoAnterior);
                    }
                }

                public void iniciar() {
                }

                @Override
                public void sucesso(SalaDTO dto, PartidaConfiguradaDTO partida, int posicaoJogador) {
                    // Checked before atualizarDadosSala, which silently returns when the screen is
                    // gone.
                    boolean telaAtiva = getView() != null && getActivity() != null && !getActivity().isFinishing();
                    atualizarDadosSala(partida, dto, posicaoJogador, null);
                    // The player has moved to the new room, so the previous one is always left.
                    abandonarSalaAnterior(idSalaSair);
                    if (!telaAtiva) {
                        // With the screen closed nobody waits in the new room, so it is left at
                        // once as well.
                        abandonarSalaAnterior(dto.getId());
                    }

                }
            }, partidaConfiguradaDTO, jogador, 0);
        }
    }

    void compartilharSala(String senha, View view) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // Shares the current room's id with the password given here; the caller passes the
        // password from the navigation arguments.
        String idSala = salaDTO.getId();
        Truco.compartilharSala(getActivity(), idSala, senha);
    }


    private void modoIndividual(View view) {
        // Each mode handler ignores its argument and uses the fragment's root view.
        atualizarToggleButtonModoJogo(getView(), ModoJogoEnum.INDIVIDUAL);
    }

    private void modoDuplas(View view) {
        atualizarToggleButtonModoJogo(getView(), ModoJogoEnum.DUPLAS);
    }

    private void modoTrucao(View view) {
        atualizarToggleButtonModoJogo(getView(), ModoJogoEnum.TRUCAO);
    }

    @Override
    public SalaDTO obterSalaDTO() {
        return salaDTO;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tela_aguardar_sala_online_fragment, container, false);
        // Must run first: it creates the empty binder lists filled below.
        aoCriarView(view);
        mainActivity = (MainActivity) getActivity();
        // oculta o teclado
        mainActivity.ocultarTeclado();

        // Team 1 order is partner 1, player, partner 2, so seat position 0 is partner 1, not the
        // local player.
        equipe1.add(new AvatarMenuBinder(
                (AvatarMenuView) view.findViewById(R.id.avatarParceiro1),
                (TextView) view.findViewById(R.id.tvParceiro1),
                (ProgressBar) view.findViewById(R.id.pbParceiro1)));

        equipe1.add(new AvatarMenuBinder(
                (AvatarMenuView) view.findViewById(R.id.avatarJogador),
                (TextView) view.findViewById(R.id.tvJogador),
                (ProgressBar) view.findViewById(R.id.pbJogador)));
        equipe1.add(new AvatarMenuBinder(
                (AvatarMenuView) view.findViewById(R.id.avatarParceiro2),
                (TextView) view.findViewById(R.id.tvParceiro2),
                (ProgressBar) view.findViewById(R.id.pbParceiro2)));

        // Team 2 slots follow opponent order 1 to 3, matching seat positions 0 to 2.
        equipe2.add(new AvatarMenuBinder(
                (AvatarMenuView) view.findViewById(R.id.avatarOponente1),
                (TextView) view.findViewById(R.id.tvOponente1),
                (ProgressBar) view.findViewById(R.id.pbOponente1)));
        equipe2.add(new AvatarMenuBinder(
                (AvatarMenuView) view.findViewById(R.id.avatarOponente2),
                (TextView) view.findViewById(R.id.tvOponente2),
                (ProgressBar) view.findViewById(R.id.pbOponente2)));
        equipe2.add(new AvatarMenuBinder(
                (AvatarMenuView) view.findViewById(R.id.avatarOponente3),
                (TextView) view.findViewById(R.id.tvOponente3),
                (ProgressBar) view.findViewById(R.id.pbOponente3)));

        btSair = view.findViewById(R.id.btSairSala);
        btSair.setOnClickListener(fecharFragmentOnClickListener);

        textViewNumeroSala = view.findViewById(R.id.textViewNumeroSala);
        textViewSenhaSala = view.findViewById(R.id.textViewSenhaSala);
        textViewDeepLink = view.findViewById(R.id.textViewDeepLink);

        // The mode selector is shown only when the arguments allow changing the mode.
        if (!AguardarSalaOnlineFragmentArgs.fromBundle(getArguments()).getPermitirMudarModo()) {
            view.findViewById(R.id.linearModoJogo).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.linearModoJogo).setVisibility(View.VISIBLE);
        }

        if (AguardarSalaOnlineFragmentArgs.fromBundle(getArguments()).getMostrarCompartilhar()) {
            view.findViewById(R.id.layoutCompartilharSala).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.layoutCompartilharSala).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removerAtualizador();
        abandonarSalaEspera();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String passwordInformado = AguardarSalaOnlineFragmentArgs.fromBundle(getArguments()).getSenha();
        int posicaoJogador = AguardarSalaOnlineFragmentArgs.fromBundle(getArguments()).getNumVagaJogador();
        // Loads the room from the arguments, which also sets partidaConfiguradaDTO; the call to
        // atualizarToggleButtonModoJogo below depends on it being set.
        atualizarDadosSala(AguardarSalaOnlineFragmentArgs.fromBundle(getArguments()).getConfiguracao(),
                AguardarSalaOnlineFragmentArgs.fromBundle(getArguments()).getSalaDTO(),
                posicaoJogador,
                passwordInformado);

        view.findViewById(R.id.btCompartilharSala).setOnClickListener(view1 -> compartilharSala(passwordInformado, view1));
        // Passes the mode just loaded, so it only checks the matching toggle and joins nothing.
        atualizarToggleButtonModoJogo(view, partidaConfiguradaDTO.getModoJogoEnum());
        view.findViewById(R.id.btIndividual).setOnClickListener(view1 -> modoIndividual(view1));
        view.findViewById(R.id.btDuplas).setOnClickListener(view1 -> modoDuplas(view1));
        view.findViewById(R.id.btTrucao).setOnClickListener(view1 -> modoTrucao(view1));
    }

    @Override
    public void prontoParaIniciar(PartidaConfiguradaDTO partidaConfiguradaDTO2, SalaDTO dto, int numVagaJogador) {
        // iniciar o fragmente de jogo

        MainActivity activity = (MainActivity) getActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Only the configuration, room, seat and default scenario are supplied; the other game
        // parameters are passed as null.
        ParametrosJogoDTO parametrosJogoDTO = activity.getInicializadorPartida().gerarParametrosJogo(
                null,
                null,
                null,
                null,
                null,
                partidaConfiguradaDTO2,
                dto,
                numVagaJogador, CenarioEnum.CENARIO_PADRAO);
        AbrirFragmento abrirFragmento = activity.getAbrirFragmento();
        AguardarSalaOnlineFragmentDirections.ActionAguardarSalaOnlineFragmentToDestinJogoActivity directionTelaJogo = AguardarSalaOnlineFragmentDirections.actionAguardarSalaOnlineFragmentToDestinJogoActivity(parametrosJogoDTO);
        // Navigation goes through the activity's AbrirFragmento helper with this screen's id, not
        // through a direct NavController call.
        abrirFragmento.abrirDirection(this, getTela(), directionTelaJogo);

    }

}
