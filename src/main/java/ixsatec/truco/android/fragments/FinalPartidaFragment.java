/*
 * Drives the end-of-match screen: it reads the navigation arguments, fills in the result texts,
 * records trophies or map progress, reports the outcome through the analytics logger and then
 * shows coins, XP and any warning from the reply. onCreateView must run first, because
 * onViewCreated relies on the fields it sets. onViewCreated in turn assigns
 * analiseEventosCategoria and eventoDobra before the message text and the report read them. A
 * rewarded-video button can double the coins, and a retry button appears when sending fails. The
 * close, back and menu buttons all end in voltarParaMenu, which posts a fragment result and then
 * calls fecharFragmento.
 */
package ixsatec.truco.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;
import framework.view.BaseFragment;

import app.avaliacao.AvaliacaoDialogRunnable;
import app.avaliacao.AvaliacaoPartida;
import app.servidor.RequisicaoServidor;
import androidx.lifecycle.ViewModelProvider;
import registro.ActivityLogger;
import telemetry.AnalyticsLogger;
import telemetry.RemoteConfigHelper;
import envio.CallbackEnvioMensagem;
import servico.AvaliacaoService;
import torneio.DadosTorneioModel;
import modelo.DesafioViewModel;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.services.TarefaAssincrona;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;
import ixsatec.truco.pesquisas.AvaliacaoPartidaDTO;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class FinalPartidaFragment extends BaseFragment {

    public static final String PARAM_PARAMETROS_JOGO = "PARAMETROS_JOGO";
    public static final String CALLBACK_VOLTAR_MENU = "CALLBACK_VOLTAR_MENU";
    public static final String PARAM_DOBROU_MOEDAS = "DOBROU_MOEDAS";
    /**
     * Match parameters taken from the navigation arguments; they are passed back as they are in
     * the menu result bundle.
     */
    ParametrosJogoDTO parametrosJogoDTO;
    /**
     * Outcome category assigned in onViewCreated. It picks the non-tournament message and is the
     * event that registrarFinalDaPartida reports.
     */
    AnaliseEventosCategoria analiseEventosCategoria;
    /**
     * Event reported when coins are doubled. It is assigned only when the match ended without
     * leaving early, with a victory or defeat variant.
     */
    AnaliseEventosCategoria eventoDobra;
    public static final String PARAM_MAIS_UMA = "MAIS_UMA";
    private NativeAd nativeAd;
    /**
     * Created in onCreateView, added to the dispatcher in onStart, disabled in voltarParaMenu and
     * removed after detach.
     */
    private OnBackPressedCallback onBackPressedCallback;

    public FinalPartidaFragment() {
        super(AnaliseTelasImp.TELA_JOGO_FINAL_PARTIDA);
    }

    /**
     * In tournament modes the text depends only on mGanhou and the phase. In all other modes it
     * depends on analiseEventosCategoria, so this must run after onViewCreated assigns that field.
     */
    private String definirMensagemFinalizarPartida() {
        int mensagem;
        if (mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO)
                || mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO_RAPIDO)) {
            // A win at phase 2 (the final) picks voce_foi_campeao_torneio and a win at any other
            // phase picks voce_chegou_final_torneio. Any loss picks voce_nao_foi_classificado_torneio.
            mensagem = mGanhou ? mConfiguracaoPartidaDTO.getFase() == 2 ?
                    R.string.voce_foi_campeao_torneio :
                    R.string.voce_chegou_final_torneio :
                    R.string.voce_nao_foi_classificado_torneio;
        } else {
            if (analiseEventosCategoria.equals(AnaliseEventosCategoria.GANHOU_PARTIDA)) {
                mensagem = R.string.voce_ganhou_partida;
            } else if (analiseEventosCategoria.equals(AnaliseEventosCategoria.PERDEU_PARTIDA)) {
                mensagem = R.string.voce_perdeu_partida;
            } else if (analiseEventosCategoria.equals(AnaliseEventosCategoria.ABANDONOU_PARTIDA)) {
                mensagem = R.string.voce_saiu_partida;
            } else if (analiseEventosCategoria.equals(AnaliseEventosCategoria.ERRO)) {
                mensagem = R.string.erro_ao_jogar_partida;
            } else {
                // Any other category lands here, for example one of the doubling events.
                mensagem = R.string.ocorreu_erro_partida;// nao deveria acontecer, mas...
            }
        }
        return getString(mensagem);
    }

    /**
     * Filled from the arguments in onCreateView, together with the three fields below.
     */
    boolean mGanhou;
    boolean mSaiuAntesFinalizar;
    boolean mSaiuPorErro;
    String mMensagem;
    PartidaConfiguradaDTO mConfiguracaoPartidaDTO;
    /**
     * Set by a successful doubling. It hides the double button on later warnings and goes into the
     * menu result bundle.
     */
    boolean dobrouMoedas;
    /**
     * Set to true by FinalPartidaEnvioCallback.sucesso. While it stays false, fecharFragmento
     * counts the match as finished without internet.
     */
    boolean enviouDados;

    /**
     * Runs only with a stored token, so without one the reward leads to nothing. It reports
     * eventoDobra through the same logger as the match result, with its own callback.
     */
    private void dobrarMoedas() {
        if (Truco.getConfiguracoesPersistentes().getTokem() != null) {
            CallbackEnvioMensagem callback = new CallbackEnvioMensagem() {
                @Override
                public void sucesso(String tokem, long moedasGanhas, long xpGanho) {
                    // Set before the view checks, so the result bundle reports the doubling even
                    // when the screen is already gone.
                    dobrouMoedas = true;
                    MainActivity mainActivity = (MainActivity) getActivity();
                    View view = getView();
                    if (mainActivity == null || mainActivity.isFinishing() || !FinalPartidaFragment.this.isAdded() || view == null) {
                        return;
                    }
                    TextView tvMoedas = view.findViewById(R.id.tv_moedas_final_partida);
                    // The existing coin text gets " x 2" appended; for 50 coins it becomes the "50
                    // …" text followed by " x 2".
                    String textoMoeda = tvMoedas.getText() + " x 2";
                    tvMoedas.setText(textoMoeda);
                    tvMoedas.setVisibility(View.VISIBLE);

                    Button btFinalPartida = view.findViewById(R.id.bt_moedas_final_partida);
                    // Hiding the button and dropping its listener prevents a second doubling.
                    btFinalPartida.setVisibility(View.GONE);
                    btFinalPartida.setOnClickListener(null);
                }

                @Override
                public void erro(String mensagem, long moedasGanhas, boolean jogouOffline) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null && !mainActivity.isFinishing() && FinalPartidaFragment.this .isAdded()) {
                        // The toast is posted to the UI thread. fecharCarregando is called on
                        // whatever thread delivered the error.
                        mainActivity.runOnUiThread(() -> Toast.makeText(getContext(),
                                getString(R.string.erro_dobrar_moedas), Toast.LENGTH_LONG).show());
                        mainActivity.fecharCarregando();
                    }
                }
            };
            ActivityLogger analiseTelaFinalPartida = ActivityRegistry.getRegistroDeAtividades();
            ((AnalyticsLogger) analiseTelaFinalPartida).logGameStart(mConfiguracaoPartidaDTO, eventoDobra, callback);
        }
    }

    private void fecharFinalPartidaClick(View view) {
        fecharFinalPartida();
    }

    private void fecharFinalPartida() {
        voltarParaMenu(false, parametrosJogoDTO);
    }

    public enum TiposAviso{
        USUARIO_NAO_CADASTRADO,
        ERRO_ENVIAR_DADOS
    }

    /**
     * Shown when sending fails. The retry button calls registrarFinalDaPartida again, which swaps
     * it back for the progress bar.
     */
    private void habilitarSincronizarNovamente() {
        getView().findViewById(R.id.bt_registrar_novamente).setOnClickListener(view -> {
            registrarFinalDaPartida();
        });

        ProgressBar progressBar = getView().findViewById(R.id.loading_final_partida);
        progressBar.setVisibility(View.GONE);

        View btSincronizar = getView().findViewById(R.id.bt_registrar_novamente);
        btSincronizar.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the listener while loading keeps repeated taps from starting more sends before a
     * reply arrives.
     */
    private void exibirCarregandoPartida(){
        ProgressBar progressBar = getView().findViewById(R.id.loading_final_partida);
        progressBar.setVisibility(View.VISIBLE);

        View btSincronizar = getView().findViewById(R.id.bt_registrar_novamente);
        btSincronizar.setVisibility(View.GONE);
        btSincronizar.setOnClickListener(null);

    }

    private void voltarParaMenuClick(View view) {
        voltarParaMenu(true, parametrosJogoDTO);
    }

    /**
     * Safe to call from any thread because the work is posted to the UI thread. It is dropped when
     * the activity is gone or finishing.
     */
    final void mostrarMensagemAviso(TiposAviso tiposAviso, long totalMoedasGanhounaPartida, long xpGanho) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> invokeMostrarMensagemAviso(tiposAviso, totalMoedasGanhounaPartida, xpGanho, activity));
        }
    }

    private void invokeMostrarMensagemAviso(TiposAviso tiposAviso, long totalMoedasGanhounaPartida, long xpGanho, Activity activity) {
        // The posted work may run after the fragment was removed, so it stops without a view.
        if (!isAdded() || getView() == null) {
            return;
        }
        TextView tvAvisos = getView().findViewById(R.id.tv_avisos_final_partida);

        // A null type means the data was sent for a registered user, so the warning and the retry
        // button are hidden.
        if (tiposAviso != null) {
            String mensagem = "";
            switch (tiposAviso) {
                case USUARIO_NAO_CADASTRADO:
                    mensagem = getString(R.string.para_registrar_vitorias);
                    // Sending succeeded here, so retrying is not offered.
                    getView().findViewById(R.id.bt_registrar_novamente).setVisibility(View.GONE);
                    break;
                case ERRO_ENVIAR_DADOS:
                    mensagem = getString(R.string.erro_enviar_dados);
                    habilitarSincronizarNovamente();
                    break;
            }
            tvAvisos.setText(mensagem);
            tvAvisos.setVisibility(View.VISIBLE);

        } else {
            tvAvisos.setVisibility(View.GONE);
            getView().findViewById(R.id.bt_registrar_novamente).setVisibility(View.GONE);
        }

        TextView tvMoedas = getView().findViewById(R.id.tv_moedas_final_partida);
        String mensagemMoedas = String.valueOf(totalMoedasGanhounaPartida) + " "+ getString(R.string.moedas_nome);
        tvMoedas.setText(mensagemMoedas);
        tvMoedas.setVisibility(View.VISIBLE);

        TextView tvXp = getView().findViewById(R.id.tv_xp_final_partida);
        String mensagemXp = String.valueOf(xpGanho) + " XP";
        tvXp.setText(mensagemXp);
        tvXp.setVisibility(View.VISIBLE);

        Button btFinalPartida = getView().findViewById(R.id.bt_moedas_final_partida);
        // With 0 coins the button stays hidden. With 40 coins not yet doubled it shows, unless the
        // mode is DESAFIO_473.
        boolean exibirBotao = totalMoedasGanhounaPartida > 0 && !dobrouMoedas;

        if (mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.DESAFIO_473) || !exibirBotao) {
            btFinalPartida.setVisibility(View.GONE);
            btFinalPartida.setOnClickListener(null);
        } else {
            btFinalPartida.setVisibility(View.VISIBLE);
            String IdAnuncio = getResources().getString(R.string.id_admob_final_partida);
            FullScreenContentCallback fullScreenContentCallbackAdmob =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            Activity atividadeAtual = getActivity();
                            if (atividadeAtual != null && !atividadeAtual.isFinishing()) {
                                // Shows the ad load error with the cause and code appended.
                                Toast.makeText(activity,
                                        getString(R.string.erro_carregar_propaganda)
                                                + adError.getCause() + " "
                                                + adError.getCode(),
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    };

            // Doubling starts only when the user earns the reward, not when the button is tapped.
            OnUserEarnedRewardListener usuarioRecompensado = new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    dobrarMoedasRecompensa(rewardItem);
                }
            };
            btFinalPartida.setOnClickListener(
                    v -> carregarVideoPremiadoClick(IdAnuncio, fullScreenContentCallbackAdmob,
                            usuarioRecompensado, v));

        }

        ProgressBar progressBar = getView().findViewById(R.id.loading_final_partida);
        progressBar.setVisibility(View.GONE);

        View btNextGame = null;
        // Tournaments and DESAFIO_473 go back with maisUma false, and the listed casual modes with
        // maisUma true. Any mode not listed gets no listener from this switch.
        switch (mConfiguracaoPartidaDTO.getModalidadeJogo()) {
            case TORNEIO_RAPIDO:
            case TORNEIO:
            case DESAFIO_473:
                btNextGame = getView().findViewById(R.id.bt_menu_fragment_final_partida);
                btNextGame.setOnClickListener(this::fecharAvisoClick);
                break;
            case HEROIS:
            case CLASSIFICACAO_TORNEIO:
            case AMISTOSO:
            case MAPA:
            case AMISTOSO_ONLINE:
            case AMISTOSO_ESPECIAL:
                btNextGame = getView().findViewById(R.id.bt_menu_fragment_final_partida);
                btNextGame.setOnClickListener(this::voltarParaMenuClick);
                break;
        }
    }

    /**
     * The reward amount is not read; the doubling is the same for any reward.
     */
    private void dobrarMoedasRecompensa(RewardItem rewardItem) {
        dobrarMoedas();
    }

    /**
     * Needs the fragment attached to a MainActivity, which provides the ad helper.
     */
    private void carregarVideoPremiadoClick(String IdAnuncio,
                                            FullScreenContentCallback fullScreenContentCallbackAdmob,
                                            OnUserEarnedRewardListener usuarioRecompensado, View view) {
        ((MainActivity) getActivity()).getPropagandas().carregarEMostarVideoPremiadoAdmob((BaseActivity) getActivity(), IdAnuncio,
                fullScreenContentCallbackAdmob, usuarioRecompensado);
    }

    private void fecharAvisoClick(View view) {
        voltarParaMenu(false, parametrosJogoDTO);
    }

    /**
     * The dialog view argument is ignored; only the screen view is used, so its buttons can be
     * hidden.
     */
    private void avaliarPartidaTorneioClick(View view, View viewdialog) {
        avaliarPartida(view);
    }

    private void iaErrouClick(View view, View viewdialog) {
        iaErrou(view);
    }

    private void avaliarPartidaClick(View view, View viewdialog) {
        avaliarPartida(view);
    }
    /**
     * Runs from the handler posted in onDetach.
     */
    private void removerCallbackVoltar(){
        onBackPressedCallback.remove();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_final_partida, container, false);
        aoCriarView(view);
        // Wired before the edit-mode check, so the close button has a listener in previews too.
        view.findViewById(R.id.x_fragment_final_partida).setOnClickListener(this::fecharFinalPartidaClick);/// mesma coisa do voltar
        // Layout preview tools have no arguments, so everything below is skipped there.
        if (view.isInEditMode()) {
            return view;
        }
        FinalPartidaFragmentArgs args = FinalPartidaFragmentArgs.fromBundle(getArguments());
        parametrosJogoDTO = args.getParametrosJogo();
        mConfiguracaoPartidaDTO = parametrosJogoDTO.getConfiguracao();
        mGanhou = args.getGanhou();
        mSaiuAntesFinalizar = args.getSaiuAntesFinalizar();
        mSaiuPorErro = args.getSaiuPorErro();
        mMensagem = args.getMensagem();

        PartidaConfiguradaDTO configuracaoPartidaDTO = mConfiguracaoPartidaDTO;
        configuracaoPartidaDTO.getModalidadeJogo().name();

        // The ViewModels are scoped to the activity, so the win or qualification flag stays
        // readable by other screens of the same activity after this one closes.
        if (mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.DESAFIO_473)) {
            DesafioViewModel desafiorViewModel = (DesafioViewModel) new ViewModelProvider(getActivity())
                    .get(DesafioViewModel.class);// setando ganhou

            desafiorViewModel.ganhou = mGanhou;

        } else if (mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO) ||
                configuracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO_RAPIDO)) {

            DadosTorneioModel dadosTorneioModel = (DadosTorneioModel) new ViewModelProvider(getActivity())
                    .get(DadosTorneioModel.class);
            dadosTorneioModel.classificado = mGanhou;
        }

        View btAvaliarPartida = view.findViewById(R.id.bt_partida_avaliar_torneio);
        btAvaliarPartida.setOnClickListener(v -> avaliarPartidaTorneioClick(view, v));

        view.findViewById(R.id.bt_avaliar_partida).setOnClickListener(
                v -> iaErrouClick(view, v));
        // A view holds one click listener, so this replaces the one set on the same button just
        // above; both lead to avaliarPartida.
        view.findViewById(R.id.bt_partida_avaliar_torneio).setOnClickListener(
                v -> avaliarPartidaClick(view, v));
        // Created enabled, so back acts like the close button until voltarParaMenu disables it.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                fecharFinalPartida();
            }
        };
        return view;
    }

    /**
     * Hides both feedback buttons, so a match is rated at most once from this screen.
     */
    private void ocultarBtFeedBackPartida(@NonNull View view) {
        view.findViewById(R.id.bt_partida_avaliar_torneio).setVisibility(View.GONE); view.findViewById(R.id.bt_avaliar_partida).setVisibility(View.GONE);
    }

    /**
     * Also cancels the static pending event task from RequisicaoServidor, unless it is absent or
     * already cancelled.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        TarefaAssincrona tarefaEvento = RequisicaoServidor.tarefaEvento;
        if (tarefaEvento != null && !tarefaEvento.isCancelled()) {
            RequisicaoServidor.tarefaEvento.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * The banner is hidden only when the remote flag is off and the view is attached.
     */
    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null && view.isAttachedToWindow()) {

            if (!RemoteConfigHelper.getFlag("mostrar_banner_final_partida")) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.getPropagandas().ocultarBannerTopo(mainActivity);
            }
        }
        // The callback is added to the dispatcher each time the fragment starts.
        getActivity().getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
    }

    private void fecharGanhouTorneioCallback(View view) {
        fecharGanhouTorneio();
    }

    /**
     * Restores the rating layouts and hides the trophy images, the retry button and the trophy
     * close button. It does nothing when the view is null or not attached to a window.
     */
    private void fecharGanhouTorneio() {
        View view = getView();
        if (view == null || !view.isAttachedToWindow()) {
            return;
        }
        view.findViewById(R.id.layout_avaliacao).setVisibility(View.VISIBLE); view.findViewById(R.id.layout_avaliacao_torneio).setVisibility(View.VISIBLE);
        view.findViewById(R.id.bt_registrar_novamente).setVisibility(View.GONE); view.findViewById(R.id.iv_trofeu_final_partida).setVisibility(View.GONE);
        view.findViewById(R.id.iv_trofeu_rapido_final_partida).setVisibility(View.GONE); view.findViewById(R.id.bt_fecha_layout_ganhou_torneio).setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (view.isInEditMode()) {
            return;
        }

        if (mGanhou) {
            // A phase 2 win in either tournament mode replaces the rating layouts with a trophy.
            // Its close button later calls fecharGanhouTorneio to bring them back.
            if (mConfiguracaoPartidaDTO.getFase() == 2
                    && (mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO)
                    || mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO_RAPIDO))) {
                view.findViewById(R.id.layout_avaliacao).setVisibility(View.GONE);
                view.findViewById(R.id.layout_avaliacao_torneio).setVisibility(View.GONE);

                Truco.getSom().playIfEnabled(getActivity(), R.raw.torboleta_game_over_sfx);
                if (mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO)) {
                    // Stores a persistent trophy count for the regular tournament; the quick
                    // tournament has its own count below.
                    Truco.getConfiguracoesPersistentes().adicionarGanhouTrofeu();
                    view.findViewById(R.id.iv_trofeu_final_partida).setVisibility(View.VISIBLE);
                } else if (mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.TORNEIO_RAPIDO)) {
                    Truco.getConfiguracoesPersistentes().adicionarGanhouTrofeuRapido();
                    view.findViewById(R.id.iv_trofeu_rapido_final_partida).setVisibility(View.VISIBLE);
                }
                view.findViewById(R.id.bt_fecha_layout_ganhou_torneio).setVisibility(View.VISIBLE);
                view.findViewById(R.id.bt_fecha_layout_ganhou_torneio).setOnClickListener(this::fecharGanhouTorneioCallback);
            } else {
              fecharGanhouTorneio();
            }
        } else {
           fecharGanhouTorneio();
        }

        if (mGanhou) {
            if (mConfiguracaoPartidaDTO.getModalidadeJogo().equals(ModalidadeJogo.MAPA)) {
                // Marks the current map phase as completed, only on a win.
                Truco.getConfiguracoesPersistentes().completouFaseMapa(mConfiguracaoPartidaDTO.getFase());
            }
        }
        TextView tvStatusPartida = view.findViewById(R.id.tv_status_partida);
        // Leaving early leaves eventoDobra unassigned. The error and quit cases differ only by
        // mSaiuPorErro.
        if (mSaiuAntesFinalizar) {
            if (mSaiuPorErro) {
                tvStatusPartida.setText(R.string.ocorreu_erro_ao_carregar_partida);
                analiseEventosCategoria = AnaliseEventosCategoria.ERRO;
            } else {
                tvStatusPartida.setText(R.string.voce_desistiu);
                analiseEventosCategoria = AnaliseEventosCategoria.ABANDONOU_PARTIDA;
            }

        } else {
            int mensagemStatus;
            if (mGanhou) {
                mensagemStatus = R.string.voce_venceu;
                analiseEventosCategoria = AnaliseEventosCategoria.GANHOU_PARTIDA;
                eventoDobra = AnaliseEventosCategoria.DOBRAR_MOEDAS_VITORIA;
            } else {
                mensagemStatus = R.string.voce_perdeu;
                analiseEventosCategoria = AnaliseEventosCategoria.PERDEU_PARTIDA;
                eventoDobra = AnaliseEventosCategoria.DOBRAR_MOEDAS_DERROTA;
            }
            tvStatusPartida.setText(mensagemStatus);
        }
        // After an error, the message passed in the arguments is shown instead of a derived one.
        String mensagemFinal = mSaiuPorErro ? mMensagem : definirMensagemFinalizarPartida();
        TextView tvInformacao = view.findViewById(R.id.tv_informacao);
        tvInformacao.setText(mensagemFinal);
        // Runs after analiseEventosCategoria is set, because the report sends that category.
        registrarFinalDaPartida();
        // Pede a avaliação da partida na primeira partida e a cada 15 partidas
        int totalPartidas = Truco.getConfiguracoesPersistentes().obterTotalPartidasIniciadas();
        // The rating dialog opens when the count is 1, 15, 30 and so on; at 14 or 16 it does not.
        // A count of 0 also passes the modulus test.
        if (totalPartidas == 1||totalPartidas % 15 == 0) {
            avaliarPartida(view);
        }
    }

    /**
     * Shows the progress bar, then reports the outcome with a new FinalPartidaEnvioCallback. It is
     * called from onViewCreated and from the retry button.
     */
    private void registrarFinalDaPartida() {
        Activity activity = getActivity();
        activity.runOnUiThread(this::exibirCarregandoPartida);

        CallbackEnvioMensagem callbackEnvio = new FinalPartidaEnvioCallback(this);

        ActivityLogger analiseTelaFinalPartida = ActivityRegistry.getRegistroDeAtividades();
        ((AnalyticsLogger) analiseTelaFinalPartida).logGameStart(mConfiguracaoPartidaDTO, analiseEventosCategoria, callbackEnvio);
    }

    /**
     * The result carries the doubling flag, whether the player asked for another match, and the
     * match parameters, under CALLBACK_VOLTAR_MENU. The back callback is disabled before closing
     * so a further back press does not repeat this.
     */
    private void voltarParaMenu(boolean maisUma, ParametrosJogoDTO parametrosJogoDTO) {

        Bundle inscricaoTorneioResultado = new Bundle();
        inscricaoTorneioResultado.putBoolean(PARAM_DOBROU_MOEDAS, dobrouMoedas);
        inscricaoTorneioResultado.putBoolean(PARAM_MAIS_UMA, maisUma);
        inscricaoTorneioResultado.putSerializable(PARAM_PARAMETROS_JOGO, parametrosJogoDTO);

        getActivity().getSupportFragmentManager().setFragmentResult(CALLBACK_VOLTAR_MENU, inscricaoTorneioResultado);
        onBackPressedCallback.setEnabled(false);
        this.fecharFragmento();
    }

    /**
     * If no successful send was recorded, the match is counted as finished without internet before
     * the fragment closes.
     */
    @Override
    public void fecharFragmento() {
        if (!enviouDados) {
            Truco.getConfiguracoesPersistentes().adicionarPartidaFinalizaSemInternet();
        }
        super.fecharFragmento();
    }

    /**
     * The arguments are read again because the match history is not kept in a field. The dialog
     * runs on the UI thread, and the feedback buttons are hidden right away.
     */
    private void avaliarPartida(View view) {
        FinalPartidaFragmentArgs args =
                FinalPartidaFragmentArgs.fromBundle(getArguments());
        MainActivity activity = (MainActivity) getActivity();
        PartidaConfiguradaDTO configuracao = mConfiguracaoPartidaDTO;
        boolean ganhou = mGanhou;
        boolean saiuAntesFinalizar = mSaiuAntesFinalizar;
        String historicoPartida = args.getHistoricoPartida();

        AvaliacaoDialogRunnable avaliacaoRunnable = new AvaliacaoDialogRunnable(
                configuracao, activity,
                historicoPartida, ganhou,
                saiuAntesFinalizar);
        activity.runOnUiThread(avaliacaoRunnable);
        ocultarBtFeedBackPartida(view);
    }

    /**
     * Records a negative rating with the IA_JOGOU_ERRADO reason directly, without a dialog, and
     * then hides the feedback buttons.
     */
    private void iaErrou(View view) {
        FinalPartidaFragmentArgs args =
                FinalPartidaFragmentArgs.fromBundle(getArguments());
        MainActivity activity = (MainActivity) getActivity();
        PartidaConfiguradaDTO configuracao = mConfiguracaoPartidaDTO;
        boolean ganhou = mGanhou;
        boolean saiuAntesFinalizar = mSaiuAntesFinalizar;
        String historicoPartida = args.getHistoricoPartida();
        AvaliacaoPartida avaliacao = new AvaliacaoPartida(
                AvaliacaoPartidaDTO.TipoAvaliacaoEnum.AVALIOU_NAO_GOSTOU,
                ganhou, saiuAntesFinalizar,
                historicoPartida);
        avaliacao.motivo = AvaliacaoPartidaDTO.MotivoAvaliacaoEnum.IA_JOGOU_ERRADO;
        AvaliacaoService.registrarAvaliacao(activity, avaliacao, configuracao);
        ocultarBtFeedBackPartida(view);
    }
    /**
     * The removal is posted to the main looper, so it runs after onDetach returns.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        new Handler(Looper.getMainLooper()).post(this::removerCallbackVoltar);
    }

}
