/*
 * Drives the truco main menu. It binds the menu buttons to navigation and shows one of three
 * profile states: loading, loaded statistics, or a sign-up prompt. It also starts friendly, public
 * online and progression-map matches. On every resume it looks at the stored token, uid and login
 * and then auto-registers, auto-logs in, or sends a profile update and fetches statistics; the
 * statistics success callback resumes the fragment again so the result is drawn. On start it
 * either opens the configuration guide or checks the app version against a server response that is
 * reused for two hours, and an inner callback reports the outcome in the notice area. Fragment
 * results posted by other screens trigger match follow-ups, interstitials, avatar refreshes and
 * profile reloads.
 */
package ixsatec.truco.android.fragments;

import app.servidor.RequisicaoServidor;

import app.sessao.AtualizacaoPerfilCallback;
import app.sessao.CallbackAutenticacao;
import app.sessao.CallbackEstatisticas;
import app.sessao.ContaTask;
import app.sessao.EstatisticasTask;
import app.sessao.LoginTask;

import app.truco.support.TrucoHelpers;

import app.versao.RespostaVersao;
import app.versao.VerificacaoVersao;
import app.versao.VersaoCallback;

import androidx.lifecycle.ViewModelProvider;

import telemetry.RemoteConfigHelper;

import personagem.EscolhaPersonagemViewModel;

import dialogo.DialogoAlerta;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;
import framework.view.BaseFragment;

import androidx.navigation.NavDirections;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import br.com.ixsatec.truco.compras.SkuItens;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.ConfiguracaoAvatarPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.EstatisticaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.google.android.gms.tasks.Task;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.gsottbauer.equalizerview.EqualizerView;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.JogarMaisUma;
import ixsatec.truco.android.aplicacao.SugestoesHelper;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.aplicacao.propagandas.Propagandas;
import ixsatec.truco.android.services.TarefaAssincrona;
import ixsatec.truco.android.view.avatar.AvatarMenuView;
import ixsatec.truco.android.view.navigation.AbrirFragmento;
import ixsatec.truco.enpoint.TipoEndpoint;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;
import ixsatec.truco.local.jogo.configuracao.persistencia.PreferenciasJogoPersistente;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

/**
 * Holds the views bound in onViewCreated, the two tasks that onStop cancels, and a start counter.
 * The version callback and profile runnables are inner classes so they can reach these fields
 * directly.
 */
public class MenuPrincipalFragment extends TelaComSelecionarRegras {

    /**
     * Notice-area buttons. The version-error path labels the first one try again and the second
     * one ignore. Every notice path in this class keeps the third one hidden.
     */
    Button avisoBt1;

    Button avisoBt2;

    Button avisoBt3;

    TextView avisos;

    /**
     * Statistics fetch started by carregarPontuacaoAtualizarPerfil. It is kept here so that onStop
     * can cancel it.
     */
    private EstatisticasTask estatisticasTask;

    /**
     * Login task, assigned by automatic login or by the success callback of automatic
     * registration. onStop cancels it.
     */
    private LoginTask autenticarTask;

    /**
     * Activity associada a este fragmento
     */
    MainActivity mainActivity;
    /**
     * Profile-area views. The aplicar* methods make exactly one of frameCarregando, dadosPerfil
     * and frameCadastrase visible at a time.
     */
    private AvatarMenuView avatarJogador;
    private View frameCarregando;
    private View dadosPerfil;
    private View frameCadastrase;

    /**
     * Counts onStart calls since this instance's onCreate. onStart compares it with the activity's
     * own counter to recognise the very first start.
     */
    private int totalStart;

    View layoutAvisos;

    /**
     * Fragment-result key. When another screen posts it, the menu tries to show a navigation
     * interstitial.
     */
    public static final String CALLBACK_NAVEGACAO_MENU = "CALLBACK_NAVEGACAO_MENU";

    private Button nomeRegra;

    public MenuPrincipalFragment() {
        // Hands the main-menu screen constant to the superclass.
        super(AnaliseTelasImp.TELA_MAIN_MENU);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counting restarts at zero for this instance, so the first onStart brings it to 1, the
        // value onStart checks for.
        totalStart = 0;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu_principal, container, false);

        // Cached activity used by almost every handler. The cast requires this fragment to be
        // hosted by MainActivity.
        mainActivity = (MainActivity) getActivity();

        nomeRegra = view.findViewById(R.id.text_nome_regra);

        view.findViewById(R.id.bt_mapa).setOnClickListener(this::mostrarDialogoConfirmacao);

        // Highest completed map phase, 0 when none is complete. toggleMapa uses it to decide which
        // checkpoints can be played.
        int mapaCompleto = Truco.getConfiguracoesPersistentes().getFaseMapaCompletada();

        toggleMapa(view, mapaCompleto);

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The sound object is reached through a static accessor. Dropping the listener set in
        // onViewCreated stops its callbacks from reaching this detached fragment's equalizer view.
        Truco.getSom().setAnimationListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the resume called by the statistics success callback.
        // Each time, the profile panel re-evaluates the token, login and statistics state.
        carregarDadosJogador();
    }

    /**
     * Offers the email update screen and the in-app review prompt. Nothing happens until more than
     * 40 matches have been started and a version response has been received in this process.
     */
    public void verificarESugerirAvaliarOJogoAtualizarDados() {
        final ConfiguracoesPersistentes configCache = Truco.getConfiguracoesPersistentes();

        final int totalPartidas = configCache.obterTotalPartidasIniciadas();

        final boolean podeSugerirATualizacao = totalPartidas > 40 && VerificacaoVersao.validacaoRecebida;

        if (!podeSugerirATualizacao) {
            return;
        }

        // Each flag is true when its value is null or empty. So podeSugerirEmail holds only for an
        // account that has a uid but no email.
        final boolean possuiUid = configCache.getUid() == null || configCache.getUid().isEmpty();
        final boolean possuiEmail = configCache.getEmail() == null || configCache.getEmail().isEmpty();


        final boolean podeSugerirEmail = !possuiUid && possuiEmail;

        if (podeSugerirEmail) {

            boolean sugerido = configCache.isSugeriuAtualizarEmail();

            // The email screen opens only while the suggested flag is false, and opening it sets
            // the flag. The milestone check below can clear it again, so the offer comes back
            // after each milestone.
            if (!sugerido) {
                configCache.setSugeriuAtualizarEmail(true);
                abrirAtualizarEmail();
            }

            final boolean podeReobterAtualizarEmail;
            // Worked example: at 75 matches, 75 % 25 == 0 clears the flag. At 125 the 150 step
            // applies and 125 % 150 != 0 keeps it set. At 150 it is cleared again.
            if (totalPartidas <= 100) {
                // 25, 50, 75, 100
                podeReobterAtualizarEmail = (totalPartidas % 25) == 0;
            } else {
                // 150, 300, 450, 600
                podeReobterAtualizarEmail = (totalPartidas % 150) == 0;
            }


            if (podeReobterAtualizarEmail) {
                configCache.setSugeriuAtualizarEmail(false);
            }


        }


        // Every hundredth match re-arms the review prompt without showing it. On other counts the
        // prompt appears only if it was never shown and more than 42 matches were started.
        // Example: at 100 the flag is cleared, and at 101 the review flow is requested.
        final boolean podeOfertarInappReview = (totalPartidas % 100) == 0;

        if (podeOfertarInappReview) {
            configCache.setMostrouInappReview(false);
        } else {

            boolean mostrou = configCache.isMostrouInappReview();
            if (!mostrou && totalPartidas > 42) {
                avaliarJogoInAppReview();
            }
        }

    }

    /**
     * Takes one of three paths from the stored credentials. No token and no uid starts automatic
     * registration. No token but a uid tries automatic login or falls back to the sign-up prompt.
     * A token optionally sends a profile update and then loads statistics.
     */
    private void carregarDadosJogador() {
        final ConfiguracoesPersistentes configCache = Truco.getConfiguracoesPersistentes();
        final String token = configCache.getTokem();
        if (token == null) {
            final String uidUsuario = configCache.getUid();
            if (TextUtils.isEmpty(uidUsuario)) {

                // Callback for automatic registration. On success it closes the progress dialog
                // and logs in with the returned login and password, keeping the task so onStop can
                // cancel it.
                final CallbackAutenticacao callback = new CallbackAutenticacao() {


                    @Override
                    public void iniciar() {
                        mainActivity.mostrarCarregando(R.string.msg_fazendo_autenticacao, true, null);
                    }

                    @Override
                    public void erro(String mensagem, Exception e) {
                        mainActivity.fecharCarregando();
                        ActivityRegistry.mostrarAviso(mainActivity, mensagem, null);
                    }

                    @Override
                    public void sucesso(final String token, String login, String senha) {
                        mainActivity.fecharCarregando();
                        autenticarTask = LoginTask.autenticar((MainActivity) getActivity(), null, login, senha);
                    }

                };

                // Without connectivity the callback's error path runs at once, closing the
                // progress dialog and showing the message.
                if (Truco.isTemInternet()) {
                    callback.iniciar();

                    // The registration request carries the locally stored private key as its only
                    // parameter. The running task is held in a static field of RequisicaoServidor.
                    Mensagem mensagem = new Mensagem();
                    HashMap<String, String> parametros = new HashMap<>();
                    String chavePrivada = Truco.getConfiguracoesPersistentes().getChavePrivada();
                    parametros.put("chave_privada", chavePrivada);
                    mensagem.setParametros(parametros);

                    RequisicaoServidor.tarefaCadastroAutomatico =
                            new RequisicaoServidor(mensagem, callback);
                    RequisicaoServidor.tarefaCadastroAutomatico.execute((Void) null);
                } else {
                    callback.erro("Sem internet para realizar o cadastro", null);
                }

            } else {

                boolean autenticarAutomaticamente = configCache.isAutenticarAutomaticamente();
                final String login = configCache.getLogin();
                // Automatic login needs both the stored preference and a non-empty login. Email
                // and password come from the same stored configuration.
                if (autenticarAutomaticamente && !TextUtils.isEmpty(login)) {
                    mostrarCarregandoPerfil();

                    autenticarTask = LoginTask.autenticar((MainActivity) getActivity(), configCache.getEmail(), login, configCache.getSenha());
                } else {
                    // With no account to log into, the sign-up panel is shown. The first glasses
                    // and first cover items are then marked as not owned and removed from the
                    // avatar.
                    mostrarCadastrese();
                    Truco.getItensAdquiridosPersistente().setOculos1(false);
                    Truco.getItensAdquiridosPersistente().setCoberturas1(false);
                    Truco.getConfiguracoesPersistentes().removerOculosCoberturaAvatar();
                }
            }


        } else {

            // The profile update is sent only when a refresh is pending and the device is online.
            // It is started as a task, and the statistics load below follows without waiting for
            // it.
            if (configCache.isAtualizarPerfilBase() && Truco.isTemInternet()) {

                Mensagem mensagem = new Mensagem();
                HashMap<String, String> parametros = new HashMap<>();
                ConfiguracaoAvatarPO configuracaoAvatarPO = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO();
                int tipoCabeca = configuracaoAvatarPO.getTipoCabecaEnum().getId();
                int tipoCorpo = configuracaoAvatarPO.getTipoCorpoEnum().getTipo();

                TipoPersonagemEnum tipoPersonagemVoz = Truco.getConfiguracoesPersistentes().getTipoPersonagemVoz();
                // A missing voice character is sent as id 0.
                int tipoPersonagemId = tipoPersonagemVoz != null ? tipoPersonagemVoz.getId() : 0;
                int masc = configuracaoAvatarPO.isMasculino() ? 1 : 0;
                // -1 marks an avatar whose head type and body type are both 0, overriding the
                // gender flag. For example, head 0 and body 0 send -1, while head 2 and body 0 on
                // a male avatar send 1.
                masc = tipoCabeca == 0 && tipoCorpo == 0 ? -1 : masc;
                int cor = configuracaoAvatarPO.getCorAvatarEnum().getId();
                parametros.put("tipoCabeca", String.valueOf(tipoCabeca));
                parametros.put("tipoCorpo", String.valueOf(tipoCorpo));
                parametros.put("tipoVoz", String.valueOf(tipoPersonagemId));
                parametros.put("masculino", String.valueOf(masc));
                parametros.put("corAvatar", String.valueOf(cor));
                parametros.put("oculos", String.valueOf(configuracaoAvatarPO.getOculos()));
                parametros.put("cobertura", String.valueOf(configuracaoAvatarPO.getCobertura()));

                // Deck name, deck type enum name and a textual description of the shared
                // single-deck rules go along with the avatar data.
                final ConfiguracaoBaralhoPO configuracaoBaralho = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();

                parametros.put("conf_baralho_nome", String.valueOf(configuracaoBaralho.getNome()));
                parametros.put("conf_baralho_tipo", configuracaoBaralho.getTipoBaralho().name());
                parametros.put("conf_baralho_descricao", configuracaoBaralho.descreverConfiguracao(false));

                final PreferenciasJogoPersistente preferenciasJogoPersistente = Truco.getPreferenciasJogoPersiste();

                // Every boolean preference goes through RequisicaoServidor.booleanParaFlag, so all
                // pref_ fields share one encoding.
                parametros.put("pref_indicador_forca", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isMostrarIndicadorForcaCartas()));
                parametros.put("pref_indicador_manilha", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isMostrarIndicadorManilha()));
                parametros.put("pref_anim_abaixar_cartas", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isAnimacoesAbaixarCartas()));
                parametros.put("pref_anim_mover_cartas", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isAnimacoesMoverCartas()));
                parametros.put("pref_permitir_emojis", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isPermitirEmojis()));
                parametros.put("pref_sinal_manilha_somente_equipe", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isSinalManilhaSomenteEquipe()));
                parametros.put("pref_personagens_com_voz", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isPersonagensComVoz()));
                parametros.put("pref_permitir_comentarios", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isPermitirComentarios()));
                parametros.put("pref_confirmar_para_correr", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isConfirmarParaCorrer()));
                parametros.put("pref_falar_ao_jogar", RequisicaoServidor.booleanParaFlag(preferenciasJogoPersistente.isFalarAoJogar()));
                // Language code of the device's default locale, for example pt or en.
                String idioma = Locale.getDefault().getLanguage();
                parametros.put("idioma", idioma);
                mensagem.setParametros(parametros);
                // The stored token authenticates the update. The task is kept in ContaTask's
                // static secondary slot before it starts.
                mensagem.setTokem(Truco.getConfiguracoesPersistentes().getTokem());
                ContaTask.instanciaSecundaria = new ContaTask(mensagem, new AtualizacaoPerfilCallback(), 1);
                ContaTask.instanciaSecundaria.execute((Void) null);
            }

            // Runs whether or not the update was sent, so a user with a token always reaches the
            // statistics path.
            carregarPontuacaoAtualizarPerfil();
        }

        // The avatar field stays null until onViewCreated binds it, so the relayout happens only
        // once the view exists.
        AvatarMenuView av = avatarJogador;
        if (av != null) {
            av.requestLayout();

        }

        if (getView() != null) {
            TextView t = getView().findViewById(R.id.text_url);
            final ConfiguracoesPersistentes config = Truco.getConfiguracoesPersistentes();
            // The endpoint label is filled only for accounts with developer permission. The
            // development-server preference chooses which of the two data endpoint URLs is shown;
            // other accounts get the label hidden.
            if (config.isPermissaoDev()) {
                String url;
                if (Truco.getPreferenciasJogoPersiste().isConectarServidorDev()) {
                    url = TrucoHelpers.getEndpointUrl(TipoEndpoint.DADOS, true);

                } else {

                    url = TrucoHelpers.getEndpointUrl(TipoEndpoint.DADOS, false);
                }
                t.setText(url);
            } else {
                t.setVisibility(View.GONE);
            }

        }
    }

    /**
     * If the statistics holder is not active, shows the loading panel and fetches statistics with
     * the stored token. Otherwise it renders the statistics already held.
     */
    private void carregarPontuacaoAtualizarPerfil() {
        if (!Truco.getEstatisticas().ativo) {
            mostrarCarregandoPerfil();
            estatisticasTask = EstatisticasTask.buscarEstatisticas((BaseActivity) getActivity(),
                    this,
                    Truco.getConfiguracoesPersistentes().getTokem(),
                    new CallbackEstatisticas() {


                        public void iniciar(BaseActivity atividade) {
                        }

                        @Override
                        public void erro(BaseActivity atividade, String mensagem, Exception e) {
                            // On failure the sign-up prompt replaces the loading panel, unless the
                            // activity is null or finishing.
                            if (atividade != null && !atividade.isFinishing()) {

                                mostrarCadastrese();
                            }
                        }

                        @Override
                        public void sucesso(BaseActivity atividade, BaseFragment fragmento, EstatisticaPO estatisticaPO) {
                            // Success calls onResume on the fragment passed back, which reruns
                            // carregarDadosJogador. The token branch then returns here and renders
                            // the profile once the holder reports it is active.
                            fragmento.onResume();
                        }


                    });
        } else {
            mostrarPerfilCarregado();
        }

    }

    /**
     * Builds a one-game doubles match with phase 0 and the shared deck rules, draws the characters
     * from the activity's selection view model, and navigates to the bot match screen.
     */
    private void iniciarPartidaAmistosoEspecial() {
        FirebaseCrashlytics.getInstance().log("iniciarPartidaAmistosoEspecial");

        final MainActivity activity = mainActivity;

        // Navigation goes ahead only when the activity exists, is not finishing and its lifecycle
        // is at least RESUMED.
        final boolean naoEhPermitidaNavegar = activity == null
                || activity.isFinishing()
                || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);

        if (naoEhPermitidaNavegar) {
            return;
        }

        PartidaConfiguradaDTO p = new PartidaConfiguradaDTO();

        p.setModalidadeJogo(ModalidadeJogo.AMISTOSO_ESPECIAL);
        p.setFase(0);
        p.setValendo(PartidaValendoEnum.UM_JOGO);
        p.setConfiguracaoBaralhoPO(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico());

        p.setModoJogoEnum(ModoJogoEnum.DUPLAS);

        // The view model is scoped to the activity. reiniciar resets the shared selection before
        // three characters are drawn in order: the player, the first opponent, then the second
        // opponent.
        ViewModelProvider controladorEstado = new ViewModelProvider(mainActivity);

        EscolhaPersonagemViewModel vm = controladorEstado.get(EscolhaPersonagemViewModel.class);

        vm.reiniciar();

        TipoPersonagemEnum personagemEleEu;
        personagemEleEu = vm.proximoPersonagem();

        TipoPersonagemEnum personagemElePrimeiroAdversario;
        personagemElePrimeiroAdversario = vm.proximoPersonagem();

        TipoPersonagemEnum personagemSegundoAdversario;
        personagemSegundoAdversario = vm.proximoPersonagem();

        final CenarioEnum cenario = CenarioEnum.getRandomCenario();

        // Same generator call as the map path, except that this path passes true as the last
        // argument and uses a random scenario.
        final ParametrosJogoDTO parametros = mainActivity.getInicializadorPartida().gerarParametrosJogo(
                personagemEleEu,
                null,
                personagemElePrimeiroAdversario,
                personagemSegundoAdversario,
                null,
                p,
                null,
                1,
                cenario,
                true
        );

        // Building the parameters can take time, so the fragment is checked again and navigation
        // happens only while it is still added.
        if (!isAdded()) {
            return;
        }

        final MenuPrincipalContainerFragmentDirections.MaisUmaPartidaBots action = MenuPrincipalContainerFragmentDirections.maisUmaPartidaBots(parametros);

        mainActivity.getAbrirFragmento().abrirDirection(this, getTela(), action);

    }


    /**
     * Starts a map match for the given phase. Phases 1 to 3 have fixed line-ups and scenarios, and
     * every other value, including 4, uses the fourth line-up.
     */
    private void iniciarPartidaMapa(final int fase) {

        FirebaseCrashlytics.getInstance().log("iniciarPartidaMapa");

        final MainActivity activity = mainActivity;

        final boolean naoEhPermitidaNavegar = activity == null
                || activity.isFinishing()
                || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);

        if (naoEhPermitidaNavegar) {
            return;
        }


        PartidaConfiguradaDTO p = new PartidaConfiguradaDTO();

        p.setModalidadeJogo(ModalidadeJogo.MAPA);
        p.setFase(fase);
        p.setValendo(PartidaValendoEnum.UM_JOGO);
        p.setConfiguracaoBaralhoPO(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico());

        p.setModoJogoEnum(ModoJogoEnum.DUPLAS);

        TipoPersonagemEnum personagemEleEu;
        TipoPersonagemEnum personagemElePrimeiroAdversario;
        TipoPersonagemEnum personagemSegundoAdversario;

        CenarioEnum cenario;

        // Each branch fixes the player, both opponents and the scenario, so a given phase always
        // plays the same line-up.
        if (fase == 1) {
            personagemEleEu = TipoPersonagemEnum.CANTORA;
            personagemElePrimeiroAdversario = TipoPersonagemEnum.MALANDRO;
            personagemSegundoAdversario = TipoPersonagemEnum.MASTER;
            cenario = CenarioEnum.CENARIO_PADRAO;
        } else if (fase == 2) {
            personagemEleEu = TipoPersonagemEnum.MASTER;
            personagemElePrimeiroAdversario = TipoPersonagemEnum.NINJA;
            personagemSegundoAdversario = TipoPersonagemEnum.PESCADOR;
            cenario = CenarioEnum.CENARIO_3;
        } else if (fase == 3) {
            personagemEleEu = TipoPersonagemEnum.MALANDRO;
            personagemElePrimeiroAdversario = TipoPersonagemEnum.JULIO;
            personagemSegundoAdversario = TipoPersonagemEnum.MINEIRINHA;
            cenario = CenarioEnum.CENARIO_4;
        } else {
            personagemEleEu = TipoPersonagemEnum.PESCADOR;
            personagemElePrimeiroAdversario = TipoPersonagemEnum.FAUSTO;
            personagemSegundoAdversario = TipoPersonagemEnum.ATLETA;
            cenario = CenarioEnum.CENARIO_5;
        }

        final ParametrosJogoDTO parametros = mainActivity.getInicializadorPartida().gerarParametrosJogo(
                personagemEleEu,
                null,
                personagemElePrimeiroAdversario,
                personagemSegundoAdversario,
                null,
                p,
                null,
                1,
                cenario,
                false
        );

        if (!isAdded()) {
            return;
        }

        final MenuPrincipalContainerFragmentDirections.MaisUmaPartidaBots action = MenuPrincipalContainerFragmentDirections.maisUmaPartidaBots(parametros);

        mainActivity.getAbrirFragmento().abrirDirection(this, getTela(), action);

    }

    /**
     * Renders the held statistics into the profile panel. It runs from a posted runnable, so it
     * returns early when the view is gone or no longer attached to a window.
     */
    private void aplicarPerfilCarregado() {

        final View view = getView();

        if (view == null || !view.isAttachedToWindow()) {
            return;
        }

        EstatisticaPO estatistica = Truco.getEstatisticas().estatistica;

        // Weekly XP, parsed as an integer from its string field. It serves both as the progress
        // value of the bar and for the 100-point threshold.
        int progressoWinRate = Integer.parseInt(estatistica.getXp_total_semana());
        LinearProgressIndicator linearProgressIndicator = view.findViewById(R.id.progress_matchmaking);
        TextView txSerie = view.findViewById(R.id.texto_matchmaking);
        if (estatistica.getSerie() != null) {
            int serie = Integer.parseInt(estatistica.getSerie());
            // Abaixo da série 3 e com menos de 100 pontos mostra a barra de progresso; senão, o texto da série
            if (serie >= 3 || progressoWinRate >= 100) {
                linearProgressIndicator.setVisibility(View.GONE);
                txSerie.setVisibility(View.VISIBLE);

                // Example: series 1 with 120 points shows the promotion text with letter B. Series
                // 0 gives C and series 2 gives A, and series 3 or above uses the top-series text.
                StringBuilder ts = new StringBuilder(serie < 3
                        ? getResources().getString(R.string.matchmaking_txt_serie_promocao, (serie == 0 ? "C" : (serie == 1 ? "B" : "A")))
                        : getResources().getString(R.string.matchmaking_txt_serie_top));
                txSerie.setText(ts.toString());
            } else {
                txSerie.setVisibility(View.GONE);
                linearProgressIndicator.setVisibility(View.VISIBLE);
                // Below both thresholds, for example series 2 with 60 points, the bar is shown at
                // 60.
                linearProgressIndicator.setProgress(progressoWinRate);
            }
        } else {
            // Without a series, both the bar and the series text are hidden.
            txSerie.setVisibility(View.GONE);
            linearProgressIndicator.setVisibility(View.GONE);
        }

        TextView texto = view.findViewById(R.id.progresso_win_rate);
        // Label text is the XP caption, the raw weekly XP string and a second caption.
        String dadosProrgesso = getResources().getString(R.string.matchmaking_progresso_xp) + ": " + estatistica.getXp_total_semana() + " " + getResources().getString(R.string.matchmaking_progresso_winrate2);
        texto.setText(dadosProrgesso);
        texto.postInvalidate();

        TextView textoNomeJogador = view.findViewById(R.id.texto_nome_jogador_principal);
        if (textoNomeJogador != null) {
            textoNomeJogador.setText(Truco.getConfiguracoesPersistentes().getLogin());
        }

        // Finishes by switching the panel to the loaded state, hiding loading and sign-up.
        if (frameCarregando != null) {
            frameCarregando.setVisibility(View.GONE);
        }
        if (dadosPerfil != null) {
            dadosPerfil.setVisibility(View.VISIBLE);
        }

        if (frameCadastrase != null) {
            frameCadastrase.setVisibility(View.GONE);
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds every view and listener after the superclass setup. Handlers called later assume
        // these fields are set.
        super.onViewCreated(view, savedInstanceState);

        View frameGuia = view.findViewById(R.id.frame_guia);

        frameGuia.setOnClickListener(this::abrirConfiguracoesJogo);

        final FragmentManager suporte = mainActivity.getSupportFragmentManager();

        // These two result listeners are bound to the fragment's own lifecycle. A finished match
        // posts CALLBACK_VOLTAR_MENU, and any screen can post the navigation key.
        suporte.setFragmentResultListener("CALLBACK_VOLTAR_MENU", this, this::tratarResultadoPartida);
        suporte.setFragmentResultListener(CALLBACK_NAVEGACAO_MENU, this, this::mostrarIntersticialAoReceber);

        // Notice area used by the version check, with its three buttons.
        avisos = view.findViewById(R.id.text_avisos_menu);
        avisoBt1 = view.findViewById(R.id.avisos_menu_bt1);
        avisoBt2 = view.findViewById(R.id.avisos_menu_bt2);
        avisoBt3 = view.findViewById(R.id.avisos_menu_bt3);
        layoutAvisos = view.findViewById(R.id.layotu_avisos);

        avatarJogador = view.findViewById(R.id.avatar_jogador1);
        avatarJogador.setEquipeJogador(true);
        // The avatar is drawn as the player's team, with the current internet-analysis value.
        avatarJogador.definirAvatarJogador(
                Truco.getAnaliseConexaoInternet().value);

        frameCarregando = view.findViewById(R.id.frame_carregando);
        frameCadastrase = view.findViewById(R.id.frame_cadastrese);
        dadosPerfil = view.findViewById(R.id.frame_dados_perfil);

        // The version label reads its name from the application object, so the host's application
        // must be Truco.
        String versao = ((Truco) mainActivity.getApplication()).getVersaoApp();

        TextView txVersao = view.findViewById(R.id.textview_versao);

        String txt = getString(R.string.versao_nome, versao);

        txVersao.setText(txt);

        view.findViewById(R.id.bt_primeiro_golpe).setOnClickListener(this::abrirSugestoes);

        view.findViewById(R.id.bt_remover_anuncios).setOnClickListener(this::abrirComprarRemoverAnuncios);

        view.findViewById(R.id.bt_meu_cadastro).setOnClickListener(this::abrirMeuCadastro);

        view.findViewById(R.id.bt_dados_jogador).setOnClickListener(this::abrirMenuGavetaAoClicar);


        avatarJogador.setOnClickListener(this::abrirTelaPerfil);

        view.findViewById(R.id.bt_i_saude_menu).setOnClickListener(this::abrirAutenticar);

        view.findViewById(R.id.bt_convidar_amigos).setOnClickListener(this::iniciarPartidaAmistosoEspecialAoClicar);

        view.findViewById(R.id.bt_jogar_online).setOnClickListener(this::iniciarPartidaOnlineAmistosa);
        view.findViewById(R.id.bt_modo_campanha).setOnClickListener(this::abrirFragmentoSecundario);
        view.findViewById(R.id.bt_modo_classico).setOnClickListener(this::abrirFragmentoTerciario);

        // Superclass helper that binds the rule-name button to abrirSelecionarRegra.
        carregarSelecionarRegras(nomeRegra, this::abrirSelecionarRegra);

        FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();

        // This listener is tied to the fragment's view lifecycle, so it is removed when the view
        // is destroyed. Registering again under the same key replaces the earlier listener.
        supportFragmentManager.setFragmentResultListener("CALLBACK_VALIDOU_VERSAO", getViewLifecycleOwner(), this::atualizarAvatarAoReceber);

        // Authentication results. Success reloads purchases and player data on the UI thread, and
        // failure switches to the sign-up prompt.
        supportFragmentManager.setFragmentResultListener("CALLBACK_AUTENTICOU", this, this::carregarPerfilAoReceber);
        supportFragmentManager.setFragmentResultListener("CALLBACK_ERRO_AUTENTICAR", this, this::mostrarCadastreseAoReceber);

        EqualizerView equalizerView = view.findViewById(R.id.frame_play_music);

        // The equalizer shows the sound state at bind time. The listener below keeps it in step
        // afterwards.
        if (Truco.getSom().isPlaying()) {
            equalizerView.animateBars();
        } else {
            stopMusic(equalizerView);
        }

        // Tapping the equalizer only stops sound that is playing. It never starts playback.
        equalizerView.setOnClickListener(v -> MenuPrincipalFragment.desligarSomSeLigado(v));

        // Start and repeat both show and animate the bars, and end hides them through stopMusic.
        // The listener is dropped in onDetach.
        Truco.getSom().setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                equalizerView.setVisibility(View.VISIBLE);
                equalizerView.animateBars();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                equalizerView.setVisibility(View.VISIBLE);
                equalizerView.animateBars();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                stopMusic(equalizerView);
            }
        });

    }

    /**
     * Static so the click lambda holds no reference to the fragment. It reads only the shared
     * sound object.
     */
    private static void desligarSomSeLigado(View view) {
        if (Truco.getSom().isPlaying()) {
            Truco.getSom().stop();
        }
    }

    /**
     * Refreshes only the avatar's internet indicator. It is called when the version-validation
     * result is posted.
     */
    private void atualizarAvatar() {
        AvatarMenuView av = avatarJogador;
        if (av != null) {
            av.definirInternet(Truco.getAnaliseConexaoInternet().value);
            av.postInvalidate();

        }
    }

    /**
     * Receives the version-check outcome and posts its UI changes through runOnUiThread on the
     * activity passed at construction. A null activity makes both outcomes do nothing.
     */
    final class ValidacaoVersaoCallback implements VersaoCallback {

        private final Activity atividade;

        ValidacaoVersaoCallback(Activity atividade) {
            this.atividade = atividade;
        }

        /**
         * Clears and hides the notice area. For a Portuguese locale with a survey link, it opens
         * the survey at most once per app version code.
         */
        private void tratarSucessoValidacao(String linkComPesquisa) {

            avisos.setText("");
            layoutAvisos.setVisibility(View.GONE);

            boolean idiomaPortugues = Locale.getDefault().getLanguage().toLowerCase().startsWith("pt");
            if (linkComPesquisa != null && idiomaPortugues) {
                //Abrir aviso de convite para a pesquisa.
                FirebaseCrashlytics.getInstance().log("linkComPesquisa e idiomaPortugues");

                String versaoAtual = String.valueOf(Truco.getVersionCode());

                String respondido = Truco.getConfiguracoesPersistentes().getVersaoUltimaPesquisaConvidado();

                // Example: if the stored value is 41 and the current version code is 42, they
                // differ, so the survey opens and 42 is stored. The next success with 42 skips it.
                if (respondido == null || !respondido.equals(versaoAtual)) {
                    FirebaseCrashlytics.getInstance().log("convidar para pesquisa");

                    if (mainActivity != null && !mainActivity.isFinishing()) {
                        mainActivity.abrirWebview(MenuPrincipalFragment.this, linkComPesquisa,
                                getString(R.string.pestisa_opniao_titulo));

                        // The version is recorded only after the webview has been opened, so a
                        // finishing activity leaves the invitation pending.
                        Truco.getConfiguracoesPersistentes().setVersaoUltimaPesquisaConvidado(versaoAtual);
                    }
                }

            }


        }

        private void ocultarLayoutAvisos() {
            layoutAvisos.setVisibility(View.GONE);
        }


        @Override
        public void aposLancarEventoComSucesso(final String linkComPesquisa) {

            Activity activity = atividade;

            if (activity != null) {
                activity.runOnUiThread(() -> tratarSucessoValidacao(linkComPesquisa));
            }
        }

        @Override
        public void aposLancarEventoComErro(String mensagem, boolean internet, boolean joganoBackground) {

            Activity activity = atividade;

            if (activity != null) { //Aviso para continuar jogando sem internet ou não
                activity.runOnUiThread(
                        this::exibirAvisoErro);

                avisoBt1.setOnClickListener(this::reexecutarValidacao);

                //Botão ignorar
                avisoBt2.setOnClickListener(this::ocultarAvisosAoClicar);
            }
        }

        private void exibirAvisoErro() {
            avisos.setText(R.string.erro_validacao_versao_mensagem);
            avisoBt1.setText(R.string.button_tentar_novamente);
            avisoBt2.setText(R.string.button_ignorar);

            avisoBt1.setVisibility(View.VISIBLE);
            avisoBt2.setVisibility(View.VISIBLE);
            avisoBt3.setVisibility(View.GONE);

            layoutAvisos.setVisibility(View.VISIBLE);
        }

        /**
         * Reruns the full validation, including the two-hour reuse check, so a recent cached
         * response may answer without a new request.
         */
        private void reexecutarValidacao(View view) {
            MenuPrincipalFragment.this.validarVersaoDoJogo();
        }

        private void ocultarAvisosAoClicar(View view) {

            mainActivity.runOnUiThread(this::ocultarLayoutAvisos);
        }

    }

    /**
     * Opens the email update screen through the activity's navigation helper, but only if the
     * activity is present and not finishing.
     */
    private void abrirAtualizarEmail() {
        Activity activity = mainActivity;

        if (activity != null && !activity.isFinishing()) {
            AbrirFragmento abrirFragmento = mainActivity.getAbrirFragmento();
            abrirFragmento.abrirFragmeto(this, getTela(), R.id.atualizarEmailFragment, true);
        }
    }

    /**
     * Asks the review manager for a review flow and launches it. The shown flag is set when the
     * launched flow completes; if the request fails nothing is recorded, so a later call tries
     * again.
     */
    private void avaliarJogoInAppReview() {

        if (!isAtividadeAtiva(mainActivity)) {
            return;
        }

        Context context = getContext();

        if (context == null) {
            return;
        }

        ReviewManager manager = ReviewManagerFactory.create(context);

        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(mainActivity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    Truco.getConfiguracoesPersistentes().setMostrouInappReview(true);

                });
            }
        });
    }

    /**
     * Exibe o aviso de validação da versão do jogo, sem botões.
     */
    private void exibirFalhaValidacaoVersao() {
        // Replaced by the callback's outcome. Success hides the area, and an error adds the retry
        // and ignore buttons.
        avisos.setText(R.string.erro_validacao_versao_semantica);
        avisoBt1.setVisibility(View.GONE);
        avisoBt2.setVisibility(View.GONE);
        avisoBt3.setVisibility(View.GONE);
        layoutAvisos.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the sign-up state to the UI thread, so error callbacks on any thread can call it. A
     * null or finishing activity skips it.
     */
    private void mostrarCadastrese() {

        final Activity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(createMostrarCadastrese());
        }

    }

    private Runnable createMostrarCadastrese() {
        return () -> aplicarCadastrese();
    }

    private void aplicarCadastrese() {


        // The null checks cover calls that arrive before onViewCreated has bound the frames.
        if (frameCarregando != null) {
            frameCarregando.setVisibility(View.GONE);
            frameCarregando.postInvalidate();
        }
        if (dadosPerfil != null) {
            dadosPerfil.setVisibility(View.GONE);
            dadosPerfil.postInvalidate();
        }

        if (frameCadastrase != null) {
            frameCadastrase.setVisibility(View.VISIBLE);
            frameCadastrase.postInvalidate();
        }


    }

    /**
     * Unlike mostrarCadastrese, this calls mainActivity without a check, and the posted code uses
     * all three frames without null checks. They must already be bound.
     */
    private void mostrarCarregandoPerfil() {
        mainActivity.runOnUiThread(createMostrarCarregandoPerfil());
    }

    private Runnable createMostrarCarregandoPerfil() {
        return new Runnable() {
            @Override
            public void run() {
                aplicarCarregandoPerfil();
            }
        };
    }

    private void aplicarCarregandoPerfil() {
        frameCarregando.setVisibility(View.VISIBLE);
        dadosPerfil.setVisibility(View.GONE);
        frameCadastrase.setVisibility(View.GONE);
        frameCarregando.postInvalidate();
        dadosPerfil.postInvalidate();
        frameCadastrase.postInvalidate();
    }

    /**
     * Stops the bar animation and hides the equalizer. It is used both at bind time and when the
     * sound animation ends.
     */
    private void stopMusic(EqualizerView equalizerView) {
        equalizerView.stopBars();
        equalizerView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Incremented before the activity checks, so every start is counted even when the rest is
        // skipped.
        totalStart++;

        Activity activity = mainActivity;

        if (activity == null || activity.isFinishing()) {

            return;
        }

        mainActivity.ocultarTeclado();
        // Hides the keyboard and refreshes banner visibility on each start.
        mainActivity.getPropagandas().atualizarVisibilidadeBanner(mainActivity);

        final View view = getView();

        // Players who bought ad removal no longer see the remove-ads button.
        if (view != null && Truco.getItensAdquiridosPersistente().isSemAnuncios()) {
            view.findViewById(R.id.bt_remover_anuncios).setVisibility(View.GONE);
        }

        final boolean exibirPesquisa = !Truco.getPesquisaOpiniaoInicialPersistente().isRespondeuPesquisa();

        // When the activity was opened for a private room, both the guide and the version check
        // are skipped.
        final boolean salaPrivada = mainActivity.getIntent().getBooleanExtra("sala_privada", false);

        if (salaPrivada) {
            return;
        }

        // Until the initial opinion survey is answered, the guide opens instead of the version
        // check.
        if (exibirPesquisa) {

            abrirGuiaConfiguracao();

        } else {

            // Skipped only when the activity counter is still 0, this fragment's counter is 1 and
            // no token exists yet, as on a first launch before registration. Any later start
            // validates.
            if (!(mainActivity.getTotalStart() == 0 && totalStart == 1 && Truco.getConfiguracoesPersistentes().getTokem() == null)) {
                validarVersaoDoJogo();
            }
        }

    }

    /**
     * Opens the configuration guide with its flag set to true, using the main host's navigation
     * without the usual validation.
     */
    public void abrirGuiaConfiguracao() {
        Activity activity = mainActivity;

        if (activity == null || activity.isFinishing()) {
            return;
        }

        final AbrirFragmento abrirFragmento = mainActivity.getAbrirFragmento();
        NavDirections action = MenuPrincipalContainerFragmentDirections.actionHomeToDestinGuia(true);

        abrirFragmento.abrirDirectionMainHostSemValidacao(action);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Both tasks are cancelled on stop so their callbacks do not run against a stopped screen.
        // Either field is null if its task was never started.
        final TarefaAssincrona conectarServidor = autenticarTask;
        if (conectarServidor != null) {
            conectarServidor.cancel(true);
        }


        final TarefaAssincrona estatisticas = estatisticasTask;
        if (estatisticas != null) {
            estatisticas.cancel(true);
        }


    }

    /**
     * Decides between reusing the last version response and requesting a new one, always reporting
     * through a fresh ValidacaoVersaoCallback.
     */
    final void validarVersaoDoJogo() {

        final Activity currentActivity = getActivity();
        final MainActivity activity = (MainActivity) currentActivity;

        // Valida a versão da aplicação com o webservice.
        final VersaoCallback vc = new ValidacaoVersaoCallback(currentActivity);

        FirebaseCrashlytics.getInstance().log("validarVersao");
        // Clears the ignored-notice flag so a new optional-update notice can be shown.
        VerificacaoVersao.avisoVersaoIgnorado = false;

        // A validação recebida vale por duas horas
        if (System.currentTimeMillis() - RespostaVersao.ultimoTempoResposta > 7200000L) {
            // Example: a response three hours old is 10,800,000 ms old, above the limit. The
            // received flag is cleared and a new request follows.
            VerificacaoVersao.validacaoRecebida = false;
        }

        final boolean validacaoRecebida = VerificacaoVersao.validacaoRecebida;

        // A received response is reused. A mandatory update shows the unsupported-version screen,
        // an optional one shows the new-version notice with the callback, and otherwise success
        // runs directly.
        if (validacaoRecebida && VerificacaoVersao.atualizacaoObrigatoria) {
            VerificacaoVersao.mostrarVersaoNaoSuportada(activity);
        } else if (validacaoRecebida && VerificacaoVersao.atualizacaoOpcional) {
            VerificacaoVersao.mostrarAvisoNovaVersao(activity, vc);
        } else if (validacaoRecebida) {
            vc.aposLancarEventoComSucesso(null);
        } else {
            // Only one version request is kept. Any earlier task is cancelled before the new one
            // takes the static slot.
            final TarefaAssincrona tarefaAnterior = RespostaVersao.instancia;
            if (tarefaAnterior != null) {
                tarefaAnterior.cancel(true);
            }

            Mensagem mensagem = new Mensagem();
            // The request parameters come from VerificacaoVersao.montarDadosAnalise for the
            // current activity.
            mensagem.setParametros(VerificacaoVersao.montarDadosAnalise(activity));

            RespostaVersao tarefa = new RespostaVersao(mensagem, activity);
            RespostaVersao.instancia = tarefa;
            tarefa.callback = vc;
            tarefa.execute((Void) null);

            // Shows the button-less failure notice at once. The callback later hides it on success
            // or replaces it with retry and ignore on error.
            mainActivity.runOnUiThread(this::exibirFalhaValidacaoVersao);
        }
    }

    private void mostrarDialogoConfirmacao(View view) {

        // The dialog cannot be dismissed by tapping outside it. Only the open button and the no
        // button close it, and no does nothing else.
        DialogoAlerta dialog = new DialogoAlerta(mainActivity);
        dialog.setTitle(R.string.titulo_importante);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.bt_abrir, this::abrirInstagram);
        dialog.setNegativeButton(R.string.nao, MenuPrincipalFragment::ignorarDialogo);


        dialog.setMessage(R.string.desinfeccao_insta);
        dialog.show();

    }

    private void abrirInstagram(DialogInterface dialog, int position) {

        // First tries to open the fixed profile link in a specific app by setting its package. If
        // that app is not installed, the same link opens in any handler for the URI.
        Uri uri = Uri.parse("https://www.instagram.com/perfil.exemplo/");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    uri));
        }
    }

    private static void ignorarDialogo(DialogInterface dialog, int position) {
        //nada
    }


    private void abrirMeuCadastro(View v) {

        // Navigation to the registration and authentication screens is delegated entirely to the
        // activity.
        mainActivity.adicionarTelaMeuCadastro();

    }

    private void abrirMenuGavetaAoClicar(View v) {
        mainActivity.abrirMenuGaveta();
    }

    private void abrirTelaPerfil(View v) {

        final Activity activity = mainActivity;

        if (activity == null || activity.isFinishing()) {
            return;
        }

        final AbrirFragmento abrirFragmento = ((MainActivity) activity).getAbrirFragmento();
        abrirFragmento.abrirFragmeto(this, getTela(), R.id.telaPerfil, true);
    }

    private void abrirAutenticar(View v) {

        mainActivity.adicionarTelaAutenticar();
    }

    private void iniciarPartidaAmistosoEspecialAoClicar(View view) {
        // Shows a loading message before building the friendly match, which navigates only when
        // the activity is resumed.
        mainActivity.mostrarCarregando(R.string.tela_modalidade_jogo, true, null);
        iniciarPartidaAmistosoEspecial();
    }

    private void iniciarPartidaOnlineAmistosa(View view) {

        // A public online room is created as a one-game doubles match in the default scenario with
        // the shared deck rules. JogarMaisUma handles the room creation.
        final PartidaConfiguradaDTO partidaConfiguradaDTO = new PartidaConfiguradaDTO();
        partidaConfiguradaDTO.setModalidadeJogo(ModalidadeJogo.AMISTOSO_ONLINE);
        partidaConfiguradaDTO.setModoJogoEnum(ModoJogoEnum.DUPLAS);
        partidaConfiguradaDTO.setValendo(PartidaValendoEnum.UM_JOGO);
        partidaConfiguradaDTO.setNumCenario(CenarioEnum.CENARIO_PADRAO.getNumero());
        partidaConfiguradaDTO.setConfiguracaoBaralhoPO(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico());

        JogarMaisUma.criarSalaOnlinePublica(this, partidaConfiguradaDTO);

    }

    private void abrirFragmentoSecundario(View v) {

        // Reads the host through getActivity rather than the cached field, and returns if it is
        // null or finishing.
        final MainActivity activity = (MainActivity) getActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        final AbrirFragmento abrirFragmento = activity.getAbrirFragmento();

        abrirFragmento.abrirFragmeto(this, getTela(), R.id.modoCampanhaFragment, true);
    }

    private void abrirFragmentoTerciario(View v) {

        final Activity activity = mainActivity;

        if (activity == null || activity.isFinishing()) {
            return;
        }

        final AbrirFragmento abrirFragmento = ((MainActivity) activity).getAbrirFragmento();
        abrirFragmento.abrirFragmeto(this, getTela(), R.id.modoClassicoFragment, true);
    }

    private void abrirSelecionarRegra(View v) {

        Activity activity = mainActivity;

        if (activity == null || activity.isFinishing()) {

            return;
        }

        AbrirFragmento abrirFragmento = mainActivity.getAbrirFragmento();

        NavDirections action = MenuPrincipalContainerFragmentDirections.actionDestinHomeToSelecionarRegraFragment();

        abrirFragmento.abrirDirection(this, getTela(), action);
    }

    private void atualizarAvatarAoReceber(String key, Bundle bundle) {
        atualizarAvatar();
    }

    private void tratarResultadoPartida(String key, Bundle result) {

        // Match parameters come back as a Serializable under PARAMETROS_JOGO.
        final ParametrosJogoDTO parametrosJogoDTO = (ParametrosJogoDTO) result.getSerializable("PARAMETROS_JOGO");

        // Missing keys default to false. A result without flags therefore asks JogarMaisUma for no
        // rematch and no doubled coins.
        final boolean dobrouMoedas = result.containsKey("DOBROU_MOEDAS") ? result.getBoolean("DOBROU_MOEDAS") : false;
        boolean maisUma = result.containsKey("MAIS_UMA") ? result.getBoolean("MAIS_UMA") : false;

        JogarMaisUma.verificarMaisUma(
                this,
                maisUma,
                dobrouMoedas,
                parametrosJogoDTO);

    }

    private void verificarComprasECarregarJogador() {

        Activity activity = mainActivity;

        // The purchase check is skipped for a missing or finishing activity, but player data is
        // reloaded either way.
        if (activity != null && !activity.isFinishing()) {
            mainActivity.verificarCompras();
        }

        carregarDadosJogador();

    }

    private void carregarPerfilAoReceber(String key, Bundle result) {
        // The authentication result may arrive off the UI thread, so the reload is posted to it.
        mainActivity.runOnUiThread(this::verificarComprasECarregarJogador);
    }


    private void mostrarCadastreseAoReceber(String key, Bundle result) {
        mostrarCadastrese();
    }

    /**
     * Both checkpoint handlers start the same map phase. They differ only in which checkpoint
     * state bound them in toggleMapa.
     */
    private void iniciarPartidaMapaAoClicar(int fase, View view) {
        iniciarPartidaMapa(fase);
    }

    private void iniciarPartidaMapaSecundaria(int fase, View view) {
        iniciarPartidaMapa(fase);
    }

    private void abrirSugestoes(View v) {

        // URL for the suggestions page, opened in the activity's in-app webview.
        String url = SugestoesHelper.obterUrlSugestoes();

        mainActivity.abrirWebview(this, url, getString(R.string.titulo_sugestoes));
    }

    private void abrirConfiguracoesJogo(View v) {

        mainActivity.getAbrirFragmento().abrirDirection(this, getTela(),
                MenuPrincipalContainerFragmentDirections.actionHomeToConfiguracoesJogoFragment());
    }

    private void abrirComprarRemoverAnuncios(View v) {

        Activity activity = mainActivity;

        if (activity == null || activity.isFinishing()) {

            return;
        }

        AbrirFragmento abrirFragmento = mainActivity.getAbrirFragmento();

        // Opens the store screen for the one-year remove-ads item, with its localised button text
        // as the label.
        NavDirections action = MenuPrincipalContainerFragmentDirections.actionHomeToComprarItemLoja(SkuItens.REMOVER_ANUNCIOS_1_ANO, null, getString(R.string.button_remover_anuncios_1_ano));

        abrirFragmento.abrirDirection(this, getTela(), action);
    }

    private void mostrarIntersticialAoReceber(String key, Bundle result) {

        mostrarIntersticialNavegacao();
    }

    /**
     * Runnable posted by mostrarPerfilCarregado. aplicarPerfilCarregado rechecks the view when it
     * runs.
     */
    final class CarregarPerfilRunnable implements Runnable {


        @Override
        public void run() {
            aplicarPerfilCarregado();
        }
    }

    private Runnable createCarregarPerfilRunnable() {
        return new CarregarPerfilRunnable();
    }

    private void mostrarIntersticialNavegacao() {

        // The interstitial appears only when the remote flag is on and the preload call returns
        // true. Otherwise the navigation result is ignored.
        if (RemoteConfigHelper.getFlag("mostrar_intersticial_navegacao")) {
            final Propagandas propagandas = mainActivity.getPropagandas();
            if (propagandas.preCarregarIntersticialAdmob(mainActivity, false)) {
                propagandas.mostrarAnuncioIntersticial(mainActivity, null, false);
            }
        }

    }

    /**
     * Posts the loaded-profile rendering to the UI thread, unless the activity is null or
     * finishing.
     */
    private void mostrarPerfilCarregado() {
        Activity activity = mainActivity;
        if (activity != null && !activity.isFinishing()) {
            mainActivity.runOnUiThread(createCarregarPerfilRunnable());
        }
    }


    /**
     * Chooses between classic mode and the four-checkpoint progression map, and styles and binds
     * each checkpoint by how far the player has progressed.
     */
    private void toggleMapa(View view, int mapaCompleto) {

        View modoClassico = view.findViewById(R.id.modo_classico);
        View modoMapa = view.findViewById(R.id.modoMapa);

        final boolean habilitarMapa = RemoteConfigHelper.getFlag("habilitar_mapa_progressao");

        // Classic mode replaces the map when the remote flag is off or all four phases are
        // complete.
        if (!habilitarMapa || mapaCompleto >= 4) {

            modoClassico.setVisibility(View.VISIBLE);
            modoMapa.setVisibility(View.GONE);

            return;
        }

        modoClassico.setVisibility(View.GONE);
        modoMapa.setVisibility(View.VISIBLE);

        // Checkpoint buttons in phase order, so list index plus one gives the phase number.
        final ArrayList<Button> listaCheckpoints = new ArrayList<>();
        listaCheckpoints.add(view.findViewById(R.id.bt_face_fase_primeira));
        listaCheckpoints.add(view.findViewById(R.id.bt_face_f2));
        listaCheckpoints.add(view.findViewById(R.id.bt_face_f3));
        listaCheckpoints.add(view.findViewById(R.id.bt_face_f4));


        // indices serão 0,1,2,3
        for (int indice = 0; indice < listaCheckpoints.size(); indice++) {

            // fases serão 1,2,3,4
            final int faseAtual = indice + 1;

            Button button;

            // Example with mapaCompleto = 1: phase 1 is completed, replayable and gets the coin
            // face. Phase 2 is the next phase, playable with the plain face. Phases 3 and 4 are
            // greater than 2, so they show the lock and get no listener.
            if (mapaCompleto >= faseAtual) {
                listaCheckpoints.get(indice).setOnClickListener(v -> iniciarPartidaMapaAoClicar(faseAtual, v));
                button = listaCheckpoints.get(indice);
                button.setBackgroundResource(R.drawable.trucogame_faceplate_coinflip);

            } else if (faseAtual > mapaCompleto + 1) {
                button = listaCheckpoints.get(indice);
                button.setBackgroundResource(R.drawable.trucogame_faceplate_lock);
            } else {
                listaCheckpoints.get(indice).setOnClickListener(v -> iniciarPartidaMapaSecundaria(faseAtual, v));
                button = listaCheckpoints.get(indice);
                button.setBackgroundResource(R.drawable.trucogame_faceplate1);
            }

        }


    }


}
