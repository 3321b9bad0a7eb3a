/*
 * Builds the screen where the player sets up a friendly match against bots: the stake from a
 * spinner, a game mode among individual, pairs and trucao, a scenario, and the bot character in
 * each seat. onCreateView inflates the layout, binds the avatar, toggle and spinner views and
 * fetches the activity-scoped ConfiguracaoTreinamento view model. onViewCreated then wires every
 * listener, restores the stored stake and mode, and applies that mode's seat layout. Choices are
 * written to up to three places: the per-view PartidaConfiguradaDTO, the shared view model and the
 * persistent settings. Starting a match reads the avatars and the view model into a
 * ParametrosJogoDTO and navigates to the game.
 */
package ixsatec.truco.android.fragments;

import modelo.ConfiguracaoTreinamento;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import androidx.navigation.Navigation;
import androidx.lifecycle.ViewModelProvider;
import app.util.MensagemUtil;
import sync.ControleSincronia;
import telemetry.RemoteConfigHelper;

import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.InicializadorPartida;
import ixsatec.truco.android.aplicacao.RemovedorAnuncios;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.avatar.AvatarMenuView;
import ixsatec.truco.android.view.navigation.AbrirFragmento;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

public class ConfigurarAmistosoFragment extends BaseFragment {

    private Spinner valendoSpinner;
    private ToggleButton btIndividual;
    private ToggleButton btDuplas;
    private ToggleButton btTrucao;
    /**
     * Created anew in each onCreateView; it gathers the deck configuration, stake, mode and
     * modality that criarSalaBots hands to gerarParametrosJogo.
     */
    private PartidaConfiguradaDTO configuracaoPartidaDTO;

    /**
     * These six avatar views are the seats; at match start criarSalaBots reads each one's
     * getTipoPersonagem, so the characters they display are the ones sent to the game.
     */
    private AvatarMenuView avatarJogador;
    private AvatarMenuView avatarParceiro1;
    private AvatarMenuView avatarParceiro2;
    private AvatarMenuView avatarAdversario1;
    private AvatarMenuView avatarAdversario2;
    private AvatarMenuView avatarAdversario3;

    ConfiguracoesPersistentes configuracoesPersistentes;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * the same instance for every fragment of that activity that asks for ConfiguracaoTreinamento.
     */
    ConfiguracaoTreinamento configuracoesAmistosoModel;

    private ImageView selecionarCenario;

    public ConfigurarAmistosoFragment(){
        // The same screen constant is also passed as the origin screen in abrirFragmentoPreparar
        // and criarSalaBots.
        super(AnaliseTelasImp.TELA_NATIVA_PREPARAR_AMISTOSO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragmento_configurar_amistoso, container, false);
        configuracaoPartidaDTO = new PartidaConfiguradaDTO();
        ViewModelProvider controladorEstado =
                new ViewModelProvider(getActivity());
        configuracoesAmistosoModel = controladorEstado
                .get(ConfiguracaoTreinamento.class);
        avatarJogador = (AvatarMenuView) v.findViewById(R.id.avatar_jogador_idle);
        avatarParceiro1 = (AvatarMenuView) v.findViewById(R.id.avatar_parceiro_idle_1);
        avatarParceiro2 = (AvatarMenuView) v.findViewById(R.id.avatar_parceiro_idle_2);

        avatarAdversario1 = (AvatarMenuView) v.findViewById(R.id.avatar_adversario_idle_1);
        avatarAdversario2 = (AvatarMenuView) v.findViewById(R.id.avatar_adversario_idle_2);
        avatarAdversario3 = (AvatarMenuView) v.findViewById(R.id.avatar_adversario_idle_3);

        this.valendoSpinner = (Spinner) v.findViewById(R.id.partida_spinner);
        // This adapter uses R.array.valendo_spinner, but onViewCreated replaces it with
        // R.array.valendo_amistoso_spinner before the user can pick anything, so the latter list
        // is the one shown.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.valendo_spinner, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.valendoSpinner.setAdapter(adapter);

        this.configuracoesPersistentes = Truco.getConfiguracoesPersistentes();


        selecionarCenario = v.findViewById(R.id.button_configurar_cenario);

        btIndividual = v.findViewById(R.id.radio_individual);
        btDuplas = v.findViewById(R.id.radio_duplas);
        btTrucao = v.findViewById(R.id.radio_trucao);

        // The deck configuration is read once per view creation from the stored custom rules;
        // later rule changes reach the DTO only when the view is rebuilt.
        ConfiguracaoBaralhoPO configuracaoBaralhoPO =
                Truco.getRegrasCustomizadasPersistentes()
                        .getConfiguracaoBaralhoUnico();
        configuracaoPartidaDTO.setConfiguracaoBaralhoPO(configuracaoBaralhoPO);


        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the scenario selection screen, so
        // the icon follows the view model's current cenario; cenario must be non-null here or
        // getIdResIcone fails.
        CenarioEnum cenarioEnum =
                configuracoesAmistosoModel.cenario;
        selecionarCenario.setImageResource(
                cenarioEnum.getIdResIcone());
    }

    /**
     * Assigned in onViewCreated; abrirFragmentoPreparar relies on this field instead of calling
     * getActivity again.
     */
    MainActivity mainActivity;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mainActivity = (MainActivity) getActivity();

        mainActivity.fecharCarregando();

        v.findViewById(R.id.button_voltar)
                .setOnClickListener(fecharFragmentOnClickListener);

        // The stored mode is read once here and applied at the end of this method, after all views
        // and listeners are ready.
        ModoJogoEnum jogoEnum = configuracoesPersistentes.getModoJogoEnumOnline();

        avatarJogador.setEquipeJogador(true);

        // All five bot seats are put in button mode so they accept clicks; the player's own avatar
        // is only marked as part of the player's team.
        avatarParceiro1.setButtonMode(true);
        avatarParceiro1.setEquipeJogador(true);

        avatarParceiro2.setEquipeJogador(true);
        avatarParceiro2.setButtonMode(true);

        avatarAdversario1.setEquipeJogador(false);
        avatarAdversario1.setButtonMode(true);

        avatarAdversario2.setEquipeJogador(false);
        avatarAdversario2.setButtonMode(true);

        avatarAdversario3.setEquipeJogador(false);
        avatarAdversario3.setButtonMode(true);

        avatarJogador.setOnClickListener(this::solicitarPermissao);
        avatarParceiro1.setOnClickListener(this::editarParceiro1);
        avatarParceiro2.setOnClickListener(this::editarParceiro2);
        avatarAdversario1.setOnClickListener(this::editarAdversario1);
        avatarAdversario2.setOnClickListener(this::editarAdversario2);
        avatarAdversario3.setOnClickListener(this::editarAdversario3);

        // The player's avatar is drawn from the value field of Truco.getAnaliseConexaoInternet().
        avatarJogador.definirAvatarJogador(Truco.getAnaliseConexaoInternet().value);

        View buttonVideo = v.findViewById(R.id.button_video);

        View.OnClickListener listener;
        // The video button's action is fixed once per view creation: with the remote flag on and
        // ads enabled it opens the info_amistoso screen, saving the settings right away; otherwise
        // it starts the bot match directly and saves only when clicked.
        boolean trein_video_premiado = RemoteConfigHelper.getFlag("treinamento_com_video_premiado");
        if (trein_video_premiado && RemovedorAnuncios.isAnunciosHabilitados()){
            configuracoesPersistentes.salvarConfiguracao();
            listener = this::abrirFragmentoPreparar;
        } else {
            listener = this::iniciarSalaBots;
        }
        buttonVideo.setOnClickListener(listener);

        // Each selection writes the stake to the DTO, the view model and the persistent settings;
        // the restore further down sets only the view model, so the DTO gets its stake only
        // through this listener.
        this.valendoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int posicao, long l) {
                PartidaValendoEnum valendoEnum =
                        PartidaValendoEnum.obterEnumDaPosicao(posicao);
                configuracaoPartidaDTO.setValendo(valendoEnum);
                configuracoesAmistosoModel.valendo = valendoEnum;
                configuracoesPersistentes.setPartidaValendoEnum(valendoEnum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // Navega a partir da view raiz do fragmento para a selecao de cenario
        selecionarCenario.setOnClickListener(clicado ->
                Navigation.findNavController(v).navigate(R.id.destin_selecionar_cenario, null));

        btIndividual.setOnClickListener(this::selecionarModoIndividual);
        btDuplas.setOnClickListener(this::selecionarModoDuplas);
        btTrucao.setOnClickListener(this::selecionarModoTrucao);


        // Replaces the adapter set in onCreateView; selection is restored only after this so the
        // index refers to the final list.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.valendo_amistoso_spinner, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.valendoSpinner.setAdapter(adapter);
        PartidaValendoEnum valendoEnum = Truco.getConfiguracoesPersistentes().getPartidaValendoEnum();

        // For a stored enum whose getPosition is 2, the third item is selected.
        this.valendoSpinner.setSelection(valendoEnum.getPosition());
        configuracoesAmistosoModel.valendo = valendoEnum;

        selecionarCenario.setVisibility(View.VISIBLE);

        // The switch below calls a modo method that also applies visibility, and additionally
        // loads the seat characters and sets the toggles.
        atualizarVisibilidadeDosPersonagens(configuracoesPersistentes.getModoJogoEnumOnline());

        // No default branch: a mode outside these three leaves the toggles unchecked and the view
        // model's modoJogo unchanged.
        switch (jogoEnum) {
            case INDIVIDUAL:
                modoIndivual();
                break;
            case DUPLAS:
                modoDuplas();
                break;
            case TRUCAO:
                modoTrucao();
                break;
        }

    }

    /**
     * INDIVIDUAL shows one adversary, DUPLAS one partner and two adversaries, TRUCAO all five
     * bots; hidden seats use INVISIBLE so they keep their space in the layout and the others do
     * not move.
     */
    private void atualizarVisibilidadeDosPersonagens(ModoJogoEnum modoJogoEnum) {
        switch (modoJogoEnum){
            case INDIVIDUAL:
                avatarParceiro1.setVisibility(View.INVISIBLE);
                avatarParceiro2.setVisibility(View.INVISIBLE);
                avatarAdversario1.setVisibility(View.VISIBLE);
                avatarAdversario2.setVisibility(View.INVISIBLE);
                avatarAdversario3.setVisibility(View.INVISIBLE);
                break;
            case DUPLAS:
                avatarParceiro1.setVisibility(View.VISIBLE);
                avatarParceiro2.setVisibility(View.INVISIBLE);
                avatarAdversario1.setVisibility(View.VISIBLE);
                avatarAdversario2.setVisibility(View.VISIBLE);
                avatarAdversario3.setVisibility(View.INVISIBLE);
                break;
            case TRUCAO:
                avatarParceiro1.setVisibility(View.VISIBLE);
                avatarParceiro2.setVisibility(View.VISIBLE);
                avatarAdversario1.setVisibility(View.VISIBLE);
                avatarAdversario2.setVisibility(View.VISIBLE);
                avatarAdversario3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the R.string.autorize_permissao message through MensagemUtil, passing an empty
     * permission array.
     */
    private void solicitarPermissao(View v) {
        String[] permissao = {};
        MensagemUtil.mostrarMensagem(getActivity(),
                permissao, R.string.autorize_permissao);
    }

    /**
     * The activity check skips clicks that arrive while the fragment is detached or its activity
     * is finishing. offset is the seat index within its side: partners 0 to 1, adversaries 0 to 2,
     * the same index obterPersonagem uses for that seat.
     */
    private void editarPersonagem(TipoPersonagemEnum tipoPersonagem, boolean aliado,
                                  int offset) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            AbrirFragmento abrirFragmento = activity.getAbrirFragmento();
            ConfigurarAmistosoFragmentDirections.ActionSelecionarPersonagensAmistosoBots action =
                    ConfigurarAmistosoFragmentDirections.actionSelecionarPersonagensAmistosoBots(tipoPersonagem, aliado, offset);
            // Navigation goes through the activity's AbrirFragmento with this screen's getTela()
            // as origin.
            abrirFragmento.abrirDirection(this, getTela(), action);
        }
    }


    /**
     * Example: a click on the first partner sends its current character with aliado true and
     * offset 0, matching the seat loaded by obterPersonagem(0, false).
     */
    private void editarParceiro1(View v) {
        AvatarMenuView avatarMenuView = (AvatarMenuView) v;
        TipoPersonagemEnum tipoPersonagemEnum = avatarMenuView.getTipoPersonagem();
        editarPersonagem(tipoPersonagemEnum, true, 0);
    }

    private void editarParceiro2(View v) {
        AvatarMenuView avatarMenuView = (AvatarMenuView) v;
        TipoPersonagemEnum tipoPersonagemEnum = avatarMenuView.getTipoPersonagem();
        editarPersonagem(tipoPersonagemEnum, true, 1);
    }

    private void editarAdversario1(View v) {
        AvatarMenuView avatarMenuView = (AvatarMenuView) v;
        TipoPersonagemEnum tipoPersonagemEnum = avatarMenuView.getTipoPersonagem();
        editarPersonagem(tipoPersonagemEnum, false, 0);
    }

    private void editarAdversario2(View v) {
        AvatarMenuView avatarMenuView = (AvatarMenuView) v;
        TipoPersonagemEnum tipoPersonagemEnum = avatarMenuView.getTipoPersonagem();
        editarPersonagem(tipoPersonagemEnum, false, 1);
    }

    /**
     * Only TRUCAO shows this seat, so offset 2 is reached only in that mode.
     */
    private void editarAdversario3(View v) {
        AvatarMenuView avatarMenuView = (AvatarMenuView) v;
        TipoPersonagemEnum tipoPersonagemEnum = avatarMenuView.getTipoPersonagem();
        editarPersonagem(tipoPersonagemEnum, false, 2);
    }

    private void abrirFragmentoPreparar(View v) {
        // Does nothing if the activity is gone or finishing.
        if (mainActivity != null && !mainActivity.isFinishing()) {
            AbrirFragmento abrirFragmento = mainActivity.getAbrirFragmento();
            abrirFragmento.abrirFragmeto(this, AnaliseTelasImp.TELA_NATIVA_PREPARAR_AMISTOSO, R.id.info_amistoso, true);
        }
    }

    private void iniciarSalaBots(View v){
        MainActivity activity = (MainActivity) getActivity();
        // The loading overlay is shown before the settings are saved and the match is built, so it
        // stays visible during that work.
        activity.mostrarCarregando(R.string.navegando_info_aguarde, true, null);
        configuracoesPersistentes.salvarConfiguracao();
        criarSalaBots();
    }

    private void criarSalaBots() {
        // The whole build and navigation runs while holding ControleSincronia.trava, so other code
        // that synchronizes on it cannot run in between.
        synchronized (ControleSincronia.trava) {
            // The mode comes from the view model, which the modo methods keep equal to the
            // persisted mode.
            configuracaoPartidaDTO.setModoJogoEnum(configuracoesAmistosoModel.modoJogo);
            configuracaoPartidaDTO.setModalidadeJogo(ModalidadeJogo.AMISTOSO);
            InicializadorPartida inicializadorPartida = ((MainActivity)getActivity()).getInicializadorPartida();
            // All five characters are read even for seats hidden in the current mode;
            // gerarParametrosJogo receives them together with the mode in the DTO.
            TipoPersonagemEnum parceiro1 = avatarParceiro1.getTipoPersonagem();
            TipoPersonagemEnum parceiro2 = avatarParceiro2.getTipoPersonagem();
            TipoPersonagemEnum adversario1 = avatarAdversario1.getTipoPersonagem();
            TipoPersonagemEnum adversario2 = avatarAdversario2.getTipoPersonagem();
            TipoPersonagemEnum adversario3 = avatarAdversario3.getTipoPersonagem();
            // tamMesaPersonagem is passed as 1, and the argument before it as null.
            int tamMesaPersonagem = 1;
            CenarioEnum cenarioEnum =
                    configuracoesAmistosoModel.cenario;
            ParametrosJogoDTO parametrosJogoDTO = inicializadorPartida
                    .gerarParametrosJogo(parceiro1, parceiro2, adversario1, adversario2, adversario3,
                            configuracaoPartidaDTO, null, tamMesaPersonagem, cenarioEnum);
            AbrirFragmento abrirFragmento = ((MainActivity)getActivity()).getAbrirFragmento();
            ConfigurarAmistosoFragmentDirections.IniciarAmistosoComBots iniciarAmistosoComBots =
                    ConfigurarAmistosoFragmentDirections.iniciarAmistosoComBots(parametrosJogoDTO);
            abrirFragmento.abrirDirection(this,
                    AnaliseTelasImp.TELA_NATIVA_PREPARAR_AMISTOSO,
                    iniciarAmistosoComBots);
        }
    }

    /**
     * The toggle handlers go straight to the modo methods, which set all three toggles again.
     */
    private void selecionarModoIndividual(View v) {
        modoIndivual();
    }

    private void selecionarModoDuplas(View v) {
        modoDuplas();
    }

    private void selecionarModoTrucao(View v) {
        modoTrucao();
    }

    private void modoIndivual() {
        // The view model and the persisted setting are updated together, so the mode restored on
        // the next visit is the one last chosen.
        configuracoesAmistosoModel.modoJogo = ModoJogoEnum.INDIVIDUAL;
        configuracoesPersistentes.setModoJogoEnumOnline(ModoJogoEnum.INDIVIDUAL);
        avatarParceiro1.setVisibility(View.INVISIBLE);
        avatarParceiro2.setVisibility(View.INVISIBLE);
        // obterPersonagem takes true for adversaries and false for partners, while
        // editarPersonagem's aliado flag takes true for partners.
        TipoPersonagemEnum tipoPersonagemEnum = configuracoesAmistosoModel
                .obterPersonagem(0, true);

        avatarAdversario1.definirAvatarBot(tipoPersonagemEnum);
        avatarAdversario2.setVisibility(View.INVISIBLE);
        avatarAdversario3.setVisibility(View.INVISIBLE);
        // ToggleButton flips its own state on click, so every modo method rewrites all three
        // toggles to keep exactly one checked, even when the user taps the one already on.
        btIndividual.setChecked(true);
        btDuplas.setChecked(false);
        btTrucao.setChecked(false);
        atualizarVisibilidadeDosPersonagens(ModoJogoEnum.INDIVIDUAL);
    }

    /**
     * Loads partner 0 and adversaries 0 and 1 from the view model; partner 2 and adversary 3 are
     * hidden and keep their characters.
     */
    private void modoDuplas() {
        configuracoesAmistosoModel.modoJogo = ModoJogoEnum.DUPLAS;
        configuracoesPersistentes.setModoJogoEnumOnline(ModoJogoEnum.DUPLAS);
        TipoPersonagemEnum tpParceiro1 =
                configuracoesAmistosoModel.obterPersonagem(0, false);
        avatarParceiro1
                .definirAvatarBot(tpParceiro1);

        TipoPersonagemEnum tpAdversario1 =
                configuracoesAmistosoModel.obterPersonagem(0, true);
        avatarAdversario1
                .definirAvatarBot(tpAdversario1);
        TipoPersonagemEnum tpAdversario2 =
                configuracoesAmistosoModel.obterPersonagem(1, true);
        avatarAdversario2
                .definirAvatarBot(tpAdversario2);

        avatarParceiro2.setVisibility(View.INVISIBLE);
        avatarAdversario3.setVisibility(View.INVISIBLE);

        btIndividual.setChecked(false);
        btDuplas.setChecked(true);
        btTrucao.setChecked(false);
        atualizarVisibilidadeDosPersonagens(ModoJogoEnum.DUPLAS);
    }

    /**
     * Loads every seat from the view model: partners at indexes 0 to 1 and adversaries at indexes
     * 0 to 2.
     */
    private void modoTrucao() {
        configuracoesAmistosoModel.modoJogo = ModoJogoEnum.TRUCAO;
        configuracoesPersistentes.setModoJogoEnumOnline(ModoJogoEnum.TRUCAO);
        avatarParceiro1
                .definirAvatarBot(configuracoesAmistosoModel
                        .obterPersonagem(0, false));
        avatarParceiro2
                .definirAvatarBot(configuracoesAmistosoModel
                        .obterPersonagem(1, false));
        avatarAdversario1
                .definirAvatarBot(configuracoesAmistosoModel
                        .obterPersonagem(0, true));
        avatarAdversario2
                .definirAvatarBot(configuracoesAmistosoModel
                        .obterPersonagem(1, true));
        avatarAdversario3
                .definirAvatarBot(configuracoesAmistosoModel
                        .obterPersonagem(2, true));
        btIndividual.setChecked(false);
        btDuplas.setChecked(false);
        btTrucao.setChecked(true);
        // Calling this last applies the TRUCAO visibility after the avatars are set.
        atualizarVisibilidadeDosPersonagens(ModoJogoEnum.TRUCAO);
    }


}
