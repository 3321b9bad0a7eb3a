/*
 * Runs the in-game screen. onCreateView picks the table and stores it in the static mesa: an
 * OnlineTable for AMISTOSO_ONLINE, a PartidaMesa for every other modality. onViewCreated sets up
 * the HUD and registers an EventBus listener. When MESA_DE_JOGO_PRONTA arrives, carregarMesa
 * builds the AdaptadorView and hands the match to the table. carregou then records the start and
 * passes a send callback to the analytics logger, and that callback leads back to
 * inicarJogoAposCarregar, which resumes the table or shows the Desafio 473 tip. Lifecycle methods
 * pause and continue the table, and mostrarFinalDaPartida navigates to the end-of-match screen.
 */
package ixsatec.truco.android.fragments;

import app.events.EventBus;
import app.json.PartidaJsonBuilder;
import app.partida.OnlineTable;
import app.partida.PartidaMesa;
import app.partida.callbacks.PartidaListener;
import app.sala.MesaThread;
import app.truco.view.PartidaView;
import androidx.lifecycle.ViewModelProvider;
import app.util.MensagemUtil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.ixsatec.eventos.EventoSinalizador;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;
import framework.view.BaseFragment;

import desenho.DesenhoCarta;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.AdaptadorView;
import ixsatec.truco.android.view.navigation.AbrirFragmento;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.HashSet;
import java.util.Map;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

import registro.ActivityLogger;
import telemetry.AnalyticsLogger;
import modelo.ConfiguracaoTreinamento;
import excecoes.AvatarException;
import sync.ControleSincronia;
import envio.CallbackEnvioMensagem;
import ixsatec.truco.android.R;

public class EmJogoFragment extends BaseFragment {

    /**
     * Set only in carregarMesa. receberEvento and the chat methods dereference it, so they expect
     * MESA_DE_JOGO_PRONTA to have been handled first.
     */
    PartidaView mAdaptadorView;
    /**
     * Makes a repeated MESA_DE_JOGO_PRONTA build the table only once per fragment instance.
     */
    private boolean carregouMesa;

    private OnBackPressedCallback onBackPressedCallback;

    /**
     * Once non-null, the end screen has already been requested: mostrarFinalDaPartida returns
     * early, and onDetach passes this text to the table.
     */
    String mensagemFinal;
    boolean saiuPorErro;
    private PartidaConfiguradaDTO partidaDTO;
    private ImageView habitliarSomBt;
    private int numVagaJogador;
    ParametrosJogoDTO parametrosJogoDTO;
    private CenarioEnum cenarioEnum;
    /**
     * Set in onCreateView from the modality; here it is read only by the log line in resume.
     */
    private boolean online;
    /**
     * Static so EmJogoVoltarCallback can pause and continue the table. It is overwritten by every
     * onCreateView, so it holds the table of the most recently created view.
     */
    static PartidaListener mesa;

    public EmJogoFragment() {
        super(AnaliseTelasImp.TELA_DE_JOGO);
    }

    /**
     * The work is posted to the main looper so that view, dialog and navigation calls run on the
     * UI thread whichever thread delivered the ready event.
     */
    private void carregarMesa() {
        FirebaseCrashlytics.getInstance().log("Carregar mesa");

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                MainActivity activity = (MainActivity) getActivity();
                if (activity != null && !activity.isFinishing()) {

                    activity.mostrarCarregando(R.string.carregando_partida, true, null);

                    // If either team list is missing, an error is shown and reported and the
                    // activity is closed. The table is then never sent, and carregou does not run.
                    if (parametrosJogoDTO.getEquipe1() == null || parametrosJogoDTO.getEquipe2() == null) {
                        FirebaseCrashlytics.getInstance().log("Lista de jogadores está nula");
                        MensagemUtil.mostrarMensagem(activity, new String[]{}, R.string.erro_lista_jogadores);
                        ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "Lista de jogadores está nula", null);
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).fecharActivity();
                        }
                        return;
                    }

                    activity.mostrarCarregando(R.string.carregando_jogadores, true, null);

                    // The adapter must exist before enviarPartida, because the table receives it
                    // together with both teams, the match configuration and the player's seat.
                    mAdaptadorView = new AdaptadorView(EmJogoFragment.this, cenarioEnum, partidaDTO.getConfiguracaoBaralhoPO(), parametrosJogoDTO.getEquipe1(), parametrosJogoDTO.getEquipe2(), partidaDTO.getModoJogoEnum(), partidaDTO.getModalidadeJogo(), numVagaJogador);
                    mesa.enviarPartida(mAdaptadorView, parametrosJogoDTO.getEquipe1(), parametrosJogoDTO.getEquipe2(), partidaDTO, numVagaJogador);
                    // The back handler is registered only here, once the adapter it needs exists.
                    definirOnBackPressedCallback(mAdaptadorView);
                    // Only AMISTOSO_ONLINE passes true and skips sending the start record; every
                    // other modality takes the offline path.
                    carregou(partidaDTO.getModalidadeJogo().equals(ModalidadeJogo.AMISTOSO_ONLINE));

                }
            }
        });
    }

    /**
     * Closes the loading overlay and decides how the game starts. Online, it starts at once and
     * callBack stays null. Signed in, it shows a "registering" overlay and picks
     * EmJogoEnvioIlimitadoCallback or EmJogoEnvioCallback by the stake. Otherwise, an inline
     * callback starts the game either way. Then it counts the start per modality and hands
     * callBack to logGameStart. EmJogoEnvioCallback calls this again on retry, which repeats every
     * step.
     */
    final void carregou(boolean online) {
        FirebaseCrashlytics.getInstance().log("carregou");
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.fecharCarregando();

            // The player counts as signed in if a token is stored or automatic sign-in is on.
            boolean autenticado = Truco.getConfiguracoesPersistentes().getTokem() != null || Truco.getConfiguracoesPersistentes().isAutenticarAutomaticamente();
            CallbackEnvioMensagem callBack = null;

            if (online) {
                FirebaseCrashlytics.getInstance().log("inicarJogoAposCarregar() ONLINE");
                inicarJogoAposCarregar(true);
            } else {
                if (autenticado) {
                    FirebaseCrashlytics.getInstance().log("BOTS, tentar enviar dados, depois: inicarJogoAposCarregar()");
                    // If this overlay's listener fires, the game starts with null, which counts
                    // neither success nor a start without internet.
                    activity.mostrarCarregando(R.string.registrando_partida, false, dialogInterface -> inicarJogoAposCarregar(null));
                    if (parametrosJogoDTO.getConfiguracao().getValendo().equals(PartidaValendoEnum.ILIMITADO)) {
                        callBack = new EmJogoEnvioIlimitadoCallback(this, activity);
                    } else {
                        callBack = new EmJogoEnvioCallback(this, activity);
                    }
                } else {
                    // Without sign-in, the reply only decides whether the start is counted as
                    // without internet; the table resumes in both cases.
                    callBack = new CallbackEnvioMensagem() {
                        @Override
                        public void sucesso(String mensagemDeRetorno, long identificador, long idPartida) {
                            inicarJogoAposCarregar(true);
                        }

                        @Override
                        public void erro(String mensagem, long identificador, boolean ignorou) {
                            inicarJogoAposCarregar(false);
                        }
                    };
                }
            }

            ((MainActivity) getActivity()).getPropagandas().preCarregarIntersticialAdmob(activity, true);
            ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
            PartidaConfiguradaDTO configuracao = parametrosJogoDTO.getConfiguracao();
            AnalyticsLogger analyticsLogger = (AnalyticsLogger) registroDeAtividades;
            Truco.getEstatisticas().ativo = false;
            // Contabiliza a partida iniciada conforme a modalidade
            if (configuracao.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO)) {
                AnalyticsLogger.persistentSettings.adicionarTorneiosIniciados();
            } else if (configuracao.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO_RAPIDO)) {
                AnalyticsLogger.persistentSettings.adicionarTorneiosRapidosIniciados();
            } else if (configuracao.getModalidadeJogo().equals(ModalidadeJogo.DESAFIO_473)) {
                AnalyticsLogger.persistentSettings.adicionarDesafio473Iniciados();
            } else if (configuracao.getModalidadeJogo().equals(ModalidadeJogo.HEROIS)) {
                AnalyticsLogger.persistentSettings.adicionarHeroisIniciaos();
            } else if (configuracao.getModalidadeJogo().equals(ModalidadeJogo.AMISTOSO_ONLINE)) {
                AnalyticsLogger.persistentSettings.adicionarAmistosoOnlineIniciado();
            } else {
                // Any modality not listed above, for example DESAFIO_ESPECIAL, is counted as a
                // friendly match.
                AnalyticsLogger.persistentSettings.adicionarAmistosoIniciado();
            }
            // On the online path callBack is null and the game has already started above. On the
            // other paths the start waits for this callback or the overlay listener.
            analyticsLogger.logGameStart(configuracao, AnaliseEventosCategoria.INICIOU_PARTIDA, callBack);
        }

    }

    /**
     * sucesso is tri-state. false counts a match started without internet, while true and null do
     * not. The activity is checked before and after isAdded, and the loading overlay is closed
     * before the table continues.
     */
    final void inicarJogoAposCarregar(Boolean sucesso) {

        MainActivity activity = (MainActivity) getActivity();

        if (activity != null && !activity.isFinishing()) {
            if (isAdded()) {
                FirebaseCrashlytics.getInstance().log("inicarJogoAposCarregar");
                if (sucesso != null && !sucesso) {
                    Truco.getConfiguracoesPersistentes().adicionarPartidaIniciadaSemInternet();
                }

                MainActivity ativ = (MainActivity) getActivity();
                if (ativ != null && !ativ.isFinishing()) {
                    ativ.fecharCarregando();
                    PartidaConfiguradaDTO partidaConfiguradaDTO = parametrosJogoDTO.getConfiguracao();
                    // carregou increments the Desafio 473 counter before it calls logGameStart, so
                    // the count already includes this match. Example: on the first phase-1 start
                    // the total is 1, below 3, so the tip is shown instead of resume(). On a third
                    // start the total is 3, so the table resumes.
                    if (partidaConfiguradaDTO.getModalidadeJogo().equals(ModalidadeJogo.DESAFIO_473) && Truco.getConfiguracoesPersistentes().getTotalDesafio473Iniciados() < 3 && partidaConfiguradaDTO.getFase() == 1) {
                        mostarComoJogarTruco473();
                    } else {
                        resume();
                    }
                }
            }
        }
    }

    /**
     * Registered against the activity as lifecycle owner and created enabled. abrirFinalDaPartida
     * removes it when leaving for the end screen.
     */
    private void definirOnBackPressedCallback(final PartidaView adaptadorView) {

        onBackPressedCallback = new EmJogoVoltarCallback(this, true, adaptadorView);

        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().getOnBackPressedDispatcher().addCallback(getActivity(), onBackPressedCallback);
        }
    }

    /**
     * The table gets the final message and error flag first. Then every listener in the shared
     * EventBus set is cleared under its lock, not only the one this fragment added.
     */
    private void fecharRecursos(String mensagemFinal, boolean saiuPorErro) {
        FirebaseCrashlytics.getInstance().log("em jogo fragment fecharRecursos");
        if (mesa != null) {
            mesa.mostrarMensagem(mensagemFinal, saiuPorErro);
        }
        // Descarta os ouvintes de eventos registrados
        synchronized (EventBus.lock) {
            HashSet ouvintes = EventBus.listeners;
            if (ouvintes != null) {
                ouvintes.clear();
            }
        }
    }

    /**
     * The sound flag is global, and the icon change is posted to the button's queue rather than
     * set directly.
     */
    private void desabilitarSom() {
        Truco.getSom().enabled = false;

        habitliarSomBt.post(this::atualizarIconeSomDesligado);
    }

    /**
     * aplicarSomClick is true only for a user toggle, so the click sound plays then and not when
     * onResume restores the state.
     */
    private void habilitarSom(boolean aplicarSomClick) {
        Truco.getSom().enabled = true;
        if (aplicarSomClick) {
            Truco.getSom().playIfEnabled(getActivity(), R.raw.som_toque_ligar);
        }
        habitliarSomBt.post(this::atualizarIconeSomLigado);
    }

    /**
     * The table is paused before its JSON summary is taken, so the summary and the navigation
     * arguments come from a stopped table.
     */
    public void mostrarFinalDaPartida(final boolean jogadorVenceu, final boolean mostrarMensagem, final boolean saiuPorErro, final String mensagemFinal) {
        FirebaseCrashlytics.getInstance().log("mostrarFinalDaPartida");
        // The end is shown once: two replies that both tell of a closed room (PING and the state's
        // own request) would otherwise open a second final screen over the first.
        if (this.mensagemFinal != null) {
            return;
        }
        this.saiuPorErro = saiuPorErro;
        this.mensagemFinal = mensagemFinal;
        String resumoDaPartida = null;
        if (mesa != null) {
            ((MesaThread) mesa).pausada = true;
            ((MesaThread) mesa).pausar();
            PartidaJsonBuilder jogoj = ((MesaThread) mesa).partida;
            if (jogoj != null) {
                resumoDaPartida = jogoj.toString();
            }
        }

        final String finalResumoDaPartida = resumoDaPartida;
        final MainActivity activity = (MainActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {

            // Navigation is posted to the main looper, so this method can be called from a table
            // or network callback thread.
            new Handler(Looper.getMainLooper()).post(() -> abrirFinalDaPartida(activity, jogadorVenceu, mostrarMensagem, saiuPorErro, mensagemFinal, finalResumoDaPartida));
        }

    }

    private void atualizarIconeSomDesligado() {
        habitliarSomBt.setImageResource(R.drawable.ic_som_desligado);
        habitliarSomBt.invalidate();
    }

    private void atualizarIconeSomLigado() {
        habitliarSomBt.setImageResource(R.drawable.ic_som_ligado);
        habitliarSomBt.invalidate();
    }

    private void abrirFinalDaPartida(MainActivity activity, boolean jogadorVenceu, boolean mostrarMensagem, boolean erroConexao, String mensagemFinal, String finalResumoDaPartida) {
        // Removing the back handler first keeps EmJogoVoltarCallback from intercepting back on the
        // next screen. It has to have been registered by carregarMesa before this runs.
        onBackPressedCallback.remove();
        AbrirFragmento aDireita = activity.getAbrirFragmento();
        EmJogoFragmentDirections.ActionDestinEmJogoToTelaFinalizarPartida action = EmJogoFragmentDirections.actionDestinEmJogoToTelaFinalizarPartida(parametrosJogoDTO, jogadorVenceu, mostrarMensagem, erroConexao, mensagemFinal, finalResumoDaPartida);
        aDireita.abrirDirection(this, getTela(), action);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The icon is synced with the global flag without a click sound. The table then continues,
        // which also happens through inicarJogoAposCarregar.
        if (Truco.getSom().enabled) {
            habilitarSom(false);
        } else {
            desabilitarSom();
        }

        resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseCrashlytics.getInstance().log("EmJogoFragment onStart");
        DesenhoCarta.predesenharCartas = Truco.getPreferenciasJogoPersiste().isPredesenharCartas();
        // mesa is assigned in onCreateView, which runs before onStart, so the cast here finds this
        // view's table.
        if (!((MesaThread) mesa).iniciada) {
            FirebaseCrashlytics.getInstance().log("EmJogoFragment onStart, mesa ainda nao inicializou");
        } else {
            FirebaseCrashlytics.getInstance().log("EmJogoFragment onStart, mesa INICIALIZOU");
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.bt_configuracao_baralho).setOnClickListener(this::abrirConfiguracaoBaralho);
        view.findViewById(R.id.bt_como_jogar).setOnClickListener(this::abrirComoJogar);
        habitliarSomBt = view.findViewById(R.id.bt_habilitar_som);
        habitliarSomBt.setOnClickListener(this::alternarSom);

        TextView lblToqueParaMenu = view.findViewById(R.id.lbl_toque_para_menu);

        // HEROIS has no case, so the label keeps its layout text but is still made visible.
        switch (parametrosJogoDTO.getConfiguracao().getModalidadeJogo()) {
            case DESAFIO_473:
                lblToqueParaMenu.setText(R.string.desafio_473_toque_para_menu);
                break;
            case DESAFIO_ESPECIAL:
                lblToqueParaMenu.setText(R.string.desafio_especial_toque_para_menu);
                break;
            case TORNEIO_RAPIDO:
                lblToqueParaMenu.setText(R.string.torneio_rapido_toque_para_menu);
                break;
            case AMISTOSO_ONLINE:
                lblToqueParaMenu.setText(R.string.amistoso_online_toque_para_menu);
                break;
            case AMISTOSO:
                lblToqueParaMenu.setText(R.string.amistoso_toque_para_menu);
                break;
            case TORNEIO:
                lblToqueParaMenu.setText(R.string.torneio_toque_para_menu);
                break;
        }
        lblToqueParaMenu.setVisibility(View.VISIBLE);

        TextView quedasVs2 = view.findViewById(R.id.tx_quedas_vs2);
        TextView quedasVs1 = view.findViewById(R.id.tx_quedas_vs1);

        // UM_JOGO hides both drop counters; every other stake shows them.
        switch (partidaDTO.getValendo()) {
            case UM_JOGO:
                view.findViewById(R.id.bt_quedas_nos_titulo).setVisibility(View.GONE); view.findViewById(R.id.bt_quedas_nos_fundo).setVisibility(View.GONE);
                view.findViewById(R.id.bt_quedas_eles_titulo).setVisibility(View.GONE); view.findViewById(R.id.bt_quedas_eles_fundo).setVisibility(View.GONE);
                break;
            case UMA_QUEDA:
            case DUAS_QUEDAS:
            case ILIMITADO:
                view.findViewById(R.id.bt_quedas_nos_titulo).setVisibility(View.VISIBLE); view.findViewById(R.id.bt_quedas_nos_fundo).setVisibility(View.VISIBLE);
                view.findViewById(R.id.bt_quedas_eles_titulo).setVisibility(View.VISIBLE); view.findViewById(R.id.bt_quedas_eles_fundo).setVisibility(View.VISIBLE);
                break;
        }

        // The counters show the drop limit as a denominator. Example: DUAS_QUEDAS shows "/2" and
        // ILIMITADO shows "/-". UM_JOGO sets nothing because its counters are hidden.
        switch (partidaDTO.getValendo()) {
            case UMA_QUEDA:
                quedasVs2.setText("/1");
                quedasVs1.setText("/1");
                break;
            case DUAS_QUEDAS:
                quedasVs2.setText("/2");
                quedasVs1.setText("/2");
                break;
            case ILIMITADO:
                quedasVs2.setText("/-");
                quedasVs1.setText("/-");
                break;
        }

        view.findViewById(R.id.bt_voltar_ao_jogo).setOnClickListener(this::voltarAoJogo);
        // A listener is added each time a view is created; onDetach clears the whole set through
        // fecharRecursos.
        EventBus.addListener((evento, parametros) -> {
            tratarEvento(evento, parametros);
        });

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The navigation arguments must be read first, because every later field is taken from
        // them.
        parametrosJogoDTO = EmJogoFragmentArgs.fromBundle(getArguments()).getParametrosJogo();
        View view = inflater.inflate(R.layout.fragment_em_jogo, container, false);

        partidaDTO = parametrosJogoDTO.getConfiguracao();
        cenarioEnum = parametrosJogoDTO.getCenarioEnum();
        // A null match configuration or deck configuration stops creation with AvatarException,
        // since the adapter and the deck screen both need the deck.
        if (partidaDTO == null || partidaDTO.getConfiguracaoBaralhoPO() == null) {
            throw new AvatarException("Configuração da partida ou configuração do baralho está nulo!");
        }
        numVagaJogador = parametrosJogoDTO.getNumVagaJogador();

        MesaThread mesaAux;
        if (parametrosJogoDTO.getConfiguracao().getModalidadeJogo().equals(ModalidadeJogo.AMISTOSO_ONLINE)) {
            online = true;
            mesaAux = new OnlineTable(Truco.getConfiguracoesPersistentes().getUid(), parametrosJogoDTO.getIdSala());
        } else {
            online = false;
            mesaAux = new PartidaMesa();
        }

        // The static mesa is replaced here. onStart, onStop, resume and mostrarFinalDaPartida all
        // cast it to MesaThread.
        mesa = mesaAux;

        EditText caixaCorrespondenciaRapida = view.findViewById(R.id.edit_chat);

        caixaCorrespondenciaRapida.setOnEditorActionListener((campo, actionId, evento) -> tratarEnvioTeclado(campo, actionId, evento));

        view.findViewById(R.id.bt_enviar_chat).setOnClickListener(this::enviarMensagemChat);

        return view;
    }

    /**
     * Only IME_ACTION_DONE is consumed and sends the chat. Any other action returns false, so the
     * keyboard's default handling goes on.
     */
    private boolean tratarEnvioTeclado(TextView campo, int actionId, KeyEvent evento) {
        boolean retorno = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onEnviarMensagemChat();
            retorno = true;
        }

        return retorno;
    }

    /**
     * The deck configuration is passed under the key "configuracaoBaralhoPO" to an overlay in the
     * in-game fragment container.
     */
    private void abrirConfiguracaoBaralho(View view) {
        ConsultarConfiguracaoBaralhoFragment fragmento = new ConsultarConfiguracaoBaralhoFragment();
        ConfiguracaoBaralhoPO configuracaoBaralhoPO = partidaDTO.getConfiguracaoBaralhoPO();
        Bundle argumento = new Bundle();
        argumento.putSerializable("configuracaoBaralhoPO", configuracaoBaralhoPO);
        fragmento.setArguments(argumento);
        adicionarFragmento(fragmento, R.id.container_fragmentos_jogo);
    }

    private void abrirComoJogar(View view) {
        adicionarFragmento(new ComoJogarFragment(), R.id.container_fragmentos_jogo);
    }

    /**
     * The keyboard is hidden before the simulated back press, which the EmJogoVoltarCallback
     * registered in definirOnBackPressedCallback can handle.
     */
    private void voltarAoJogo(View view) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((MainActivity) getActivity()).ocultarTeclado();
            getActivity().onBackPressed();
        }
    }

    public void mostarComoJogarTruco473() {
        adicionarFragmento(new DicaBaralhoTruco473Fragment(), R.id.container_fragmentos_jogo);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((MainActivity) getActivity()).ocultarTeclado();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseCrashlytics.getInstance().log("EmJogoFragment onCreate");
    }

    /**
     * The event's parameter map is ignored; only the event type is passed on.
     */
    private void tratarEvento(EventoSinalizador evento, Map parametros) {
        receberEvento(evento);
    }

    /**
     * MESA_DE_JOGO_PRONTA loads the table once. Touch events on a seat are mapped to that seat's
     * position, and that player's panel opens with online null. Any other event leaves posicao
     * null and does nothing.
     */
    public void receberEvento(final EventoSinalizador evento) {

        PosicaoJogadorEnum posicao = null;
        switch (evento) {
            case MESA_DE_JOGO_PRONTA:
                if (!carregouMesa) {
                    carregouMesa = true;
                    carregarMesa();
                }
                break;
            case DESATIVOU_COMENTARIOS_EM_JOGO:
                mAdaptadorView.definirOpcoesComentariosSinaisChat();
                break;
            case TOCOU_JOGADOR_DIREITA:
                posicao = PosicaoJogadorEnum.DIREITA;
                break;
            case TOCOU_JOGADOR_CANTO_DIREITO:
                posicao = PosicaoJogadorEnum.CANTO_DIREITO;
                break;
            case TOCOU_JOGADOR_FRENTE:
                posicao = PosicaoJogadorEnum.FRENTE;
                break;
            case TOCOU_JOGADOR_CANTO_ESQUERDO:
                posicao = PosicaoJogadorEnum.CANTO_ESQUERDO;
                break;
            case TOCOU_JOGADOR_ESQUERDA:
                posicao = PosicaoJogadorEnum.ESQUERDA;
                break;
        }

        if (posicao != null) {
            JogadorDTO j = mAdaptadorView.obterJogador(posicao);
            visualizarJogadorNaPartida(j, null);
        }

    }

    private void alternarSom(View view) {
        if (Truco.getSom().enabled) {
            desabilitarSom();
        } else {
            habilitarSom(true);
        }
    }

    private void enviarMensagemChat(View view) {

        onEnviarMensagemChat();
    }

    /**
     * The chat box is cleared even when empty. Empty text is neither sent nor logged, but focus is
     * still taken from the chat field. The work runs under the ControleSincronia.TAG lock.
     */
    private void onEnviarMensagemChat() {
        if (getView() != null) {
            synchronized (ControleSincronia.TAG) {
                TextView caixaChat = getView().findViewById(R.id.edit_chat);
                String texto = String.valueOf(caixaChat.getText());
                caixaChat.setText("");
                if (texto.length() > 0) {
                    mAdaptadorView.enviarComentario(SemanticaParaFraseEnum.TEXTO_LIVRE, TiposFrasesEnum.TEXTO_LIVRE, texto);
                    // The chat event is logged with the total of started matches, the modality and
                    // the game mode.
                    String dados = "total_partidas:" + Truco.getConfiguracoesPersistentes().obterTotalPartidasIniciadas() + " modalidade: " + partidaDTO.getModalidadeJogo().name() + " modojogo: " + partidaDTO.getModoJogoEnum().name();
                    ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).sendChatEvent(texto, dados);
                }

                mAdaptadorView.removerFocoMensagemChat();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FirebaseCrashlytics.getInstance().log("EmJogoFragment onDetach");
        // Resources are released here rather than in onDestroyView, so the table gets the final
        // message only when the fragment leaves its activity.
        fecharRecursos(mensagemFinal, saiuPorErro);

        if (getActivity() != null && !getActivity().isFinishing()) {
            ConfiguracaoTreinamento treinamento = new ViewModelProvider(getActivity()).get(ConfiguracaoTreinamento.class);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FirebaseCrashlytics.getInstance().log("EmJogoFragment onPause");
    }

    /**
     * Always ends as a loss with the message shown. The text is the base message, plus the reason
     * label and reason when motivoSaida is non-null. Example: MUDOU_DE_SALA sets saiuPorErro to
     * true, PARTIDA_ACABOU leaves it false, and a null reason gives only the base message with no
     * error.
     */
    public void expirado(MotivoSaiu motivoSaida) {

        StringBuilder msg = new StringBuilder();

        msg.append(getString(R.string.voce_saiu_da_partida));

        // Só os motivos ligados à conexão ou à sala contam como saída por erro
        boolean saiuPorErro = false;
        if (motivoSaida != null) {
            msg.append(getString(R.string.motivo_saida));
            switch (motivoSaida) {
                case ABANDONOU_MESA:
                    msg.append(getString(R.string.abandonou_mesa));
                    break;
                case MUDOU_DE_SALA:
                    msg.append(getString(R.string.mudou_de_sala));
                    saiuPorErro = true;
                    break;
                case MUDOU_DE_SALA_PARTIDA_AUTOMATICA:
                    msg.append(getString(R.string.mudou_de_sala_partida_automatica) );
                    saiuPorErro = true;
                    break;
                case ABANDONOU_SALA_CHEIA:
                    msg.append(getString(R.string.abandonou_sala_cheia));
                    saiuPorErro = true;
                    break;
                case SEM_CONEXAO:
                    msg.append(getString(R.string.sem_conexao));
                    saiuPorErro = true;
                    break;
                case JOGADOR_INATIVO:
                    msg.append(getString(R.string.jogador_inativo));
                    saiuPorErro = true;
                    break;
                case PARTIDA_ACABOU:
                    msg.append(getString(R.string.partida_acabou));
                    break;
                case INTERNET_LENTA:
                    msg.append(getString(R.string.internet_lenta));
                    saiuPorErro = true;
                    break;
                case SAIU_DA_PARTIDA_AUTOMATICA:
                    msg.append(getString(R.string.saiu_da_partida_automatica));
                    break;
                case NAO_JOGOU_NA_VEZ:
                    msg.append(getString(R.string.nao_jogou_na_vez));
                    break;
            }
        }

        // mostrarFinalDaPartida ignores this if the end screen was already requested.
        mostrarFinalDaPartida(false, true, saiuPorErro, msg.toString());

    }

    @Override
    public void onStop() {
        // The table is paused whenever the screen stops; onResume continues it.
        super.onStop();
        FirebaseCrashlytics.getInstance().log("EmJogoFragment onStop");
        ((MesaThread) mesa).pausar();
    }

    public void resume() {
        FirebaseCrashlytics.getInstance().log("resume em jogo fragment. Online:" + online);
        ((MesaThread) mesa).continuar();
    }

    /**
     * A null tag, or a missing or detached fragment, does nothing. The removal runs on the UI
     * thread through the fragment manager.
     */
    public void fecharFragmento(String tag) {
        MainActivity activity = (MainActivity) getActivity();
        if (tag != null && activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
                if (fragment != null && fragment.isAdded()) {
                    FragmentTransaction transacao = supportFragmentManager.beginTransaction();
                    transacao.remove(fragment);
                    transacao.commit();
                }
            });
        }
    }

    /**
     * The player and the online flag travel as serializable arguments, and the flag may be null,
     * as receberEvento passes it.
     */
    public void visualizarJogadorNaPartida(JogadorDTO jogador, Boolean online) {
        JogadorNaPartidaFragment f = new JogadorNaPartidaFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("jogadorDTO", jogador);
        arguments.putSerializable("online", online);
        f.setArguments(arguments);
        adicionarFragmento(f, R.id.container_fragmentos_jogo);
    }

}
