/*
 * Runs the automatic-match waiting screen. When the view is created, a handler ticks the progress
 * bar once a second while online mode is validated. If validation passes, the player's game modes,
 * stakes, deck configuration and ping go to the server through RequisicaoServidor. The room id
 * comes back through callbackEndpointEntrarNaPartidaAutomatica, which starts the polling updater
 * built by criarNovoAtualizadorDados, and each "aguardar" reply advances the bar and calls
 * atualizarDados again. A room reply opens the online game, while a null room starts an offline
 * match against drawn characters. The volatile flags record which exit is under way, so onStop
 * closes the fragment only when nothing else is already leaving it.
 */
package ixsatec.truco.android.fragments;

import framework.view.BaseFragment;

import app.rooms.RoomJoinListener;
import app.rooms.RoomNameListener;
import app.rooms.RoomResponseListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import app.truco.support.TrucoHelpers;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;

import gson.GsonBuilderFactory;

import app.servidor.RequisicaoServidor;
import shop.request.ShopRequestTask;
import telemetry.AnalyticsLogger;
import app.validacao.ValidacaoModoOnlineListener;
import androidx.lifecycle.ViewModelProvider;
import mensagem.ConstrutorMensagem;
import personagem.EscolhaPersonagemViewModel;
import atualizador.AtualizadorDadosPartida;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;
import ixsatec.truco.validacao.ValidadorModoOnline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

public class PartidaAutomaticaFragment extends BaseFragment {

    //a cada 1 segundo
    private static final int TEMPO_REFRESH_MILI_SEGUNDOS = 1000;

    /**
     * Set by the back button and by the notice callback just before fecharFragmento, so the onStop
     * that follows does not close a second time.
     */
    private volatile boolean jaVaiFecharFragmento;
    /**
     * Set once validation answers with valid or not authenticated, so the onStop caused by the
     * request phase or by the identification screen does not close the fragment.
     */
    private volatile boolean naoFecharOnStop;
    /**
     * True from a room reply until the next aguardar; it also keeps abandonarSalaEspera from
     * leaving the room that is being entered.
     */
    private volatile boolean entrandoSalaOnline;
    /**
     * Set in iniciarPartidaOffline only when it goes on to navigate.
     */
    private volatile boolean entrandoSalaOffline;
    /**
     * Shared by the timeout, error and expired notices, so dismissing any of them marks the close
     * as under way and closes the fragment.
     */
    private DialogInterface.OnClickListener callBackAoCancelar;
    private MainActivity mainActivity;

    /**
     * Filled once in onCreateView from resources and read by the callbacks when they build
     * progress texts.
     */
    String textoIniciaresmoPartidaComIa;
    String textConexaoPareceLenta;
    String textoAguardandoConexao;
    String textoAguardandoJogadoresOnline;
    String textoFalharTempoLimite;
    String textoValidacaoVersaoOnline;
    String textoSalaAutomaticaFinalizada;

    LinearProgressIndicator progressIndicator;
    TextView textIndicadorProgresso;

    /**
     * Maximum wait in seconds as last reported by the server; stays null until a reply carries it,
     * and a later reply with null keeps the earlier value.
     */
    private Integer mEsperaMaximaSegundos;

    /**
     * Estimated elapsed wait: +800 when validation starts, +1000 per validation tick, +300 after
     * the join request and +1000 per wait reply, then divided by mEsperaMaximaSegundos to place
     * the bar.
     */
    private int mEsperaMiliSegundos;

    /**
     * Se null ainda nao consegiu obter a sala
     */
    private String idPartidaAutomatica;
    /**
     * Built in onCreateView, which runs before onViewCreated starts validation, so valido finds it
     * set.
     */
    private RoomNameListener callbackEndpointEntrarNaPartidaAutomatica;

    public PartidaAutomaticaFragment() {
        super(AnaliseTelasImp.TELA_CONFIGURAR_PARTIDA_AUTOMATICA, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_iniciand_sala_espera, container, false);

        aoCriarView(layout);

        callBackAoCancelar = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jaVaiFecharFragmento = true;
                fecharFragmento();
            }
        };

        textIndicadorProgresso = layout.findViewById(R.id.texto_informando_aguarde);
        progressIndicator = layout.findViewById(R.id.progress_procurando_salas);

        callbackEndpointEntrarNaPartidaAutomatica = new RoomNameListener() {
            @Override
            public void sucesso(String id) {
                idPartidaAutomatica = id;
                if (mainActivity == null || mainActivity.isFinishing()) {
                    return;
                }
                // The reply may arrive off the UI thread, and polling touches views, so it is
                // started on the UI thread.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        atualizarDados(1000);
                    }
                });
            }

            @Override
            public void erro(String string, Exception exception) {
                if (mainActivity == null || mainActivity.isFinishing()) {
                    return;
                }
                // A join error shows a notice without a close callback and stops polling, leaving
                // the screen open.
                framework.view.ActivityRegistry.mostrarAviso(mainActivity,string, null);
                removerAtualizador();
            }
        };

        // Assigned after the callbacks above are built; they read the field when they run, not
        // when they are created.
        this.mainActivity = (MainActivity) getActivity();

        layout.findViewById(R.id.btn_voltar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jaVaiFecharFragmento = true;
                fecharFragmento();
            }
        });

        Resources resources = getResources();
        textoIniciaresmoPartidaComIa = resources.getString(R.string.texto_tempo_limite_fora_iniciando_cpu);
        textConexaoPareceLenta = resources.getString(R.string.texto_sua_conexao_parece_lenta);
        textoAguardandoConexao = resources.getString(R.string.texto_buscando_salas);
        textoAguardandoJogadoresOnline = resources.getString(R.string.texto_buscando_jogadores);
        textoFalharTempoLimite = resources.getString(R.string.texto_falhar_tempo_limite);
        textoSalaAutomaticaFinalizada = resources.getString(R.string.mensagem_sala_automatica_finalizada);
        textoValidacaoVersaoOnline = resources.getString(R.string.validando_versao_do_truco);

        return layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FirebaseCrashlytics.getInstance().log("partida automatica onAttach ");
        // Clearing the id and stopping any updater means a reattached fragment neither polls nor
        // leaves a room from an earlier attach.
        idPartidaAutomatica = null;
        removerAtualizador();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling stops before the room is left, so no wait reply is handled after the leave
        // request.
        removerAtualizador();
        abandonarSalaEspera();

        //so fecha se nenhuma navegacao ou fechamento ja estiver em andamento
        if (entrandoSalaOffline || entrandoSalaOnline || jaVaiFecharFragmento || naoFecharOnStop) {
            return;
        }
        fecharFragmento();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Progress starts at 1 and the elapsed estimate restarts at zero each time the view is
        // created.
        textIndicadorProgresso.setText(R.string.texto_iniciando);
        progressIndicator.setProgress(1);
        mEsperaMiliSegundos = 0;
        iniciarPartidaAutomatica();
    }

    /**
     * Drives the one-second tick while validation runs; callbacks set it to null to stop the tick,
     * and updatePing reschedules itself only while it is non-null.
     */
    private Handler handlerValidar;

    @Override
    public Runnable criarNovoAtualizadorDados() {
        FirebaseCrashlytics.getInstance().log("partida automatica criarNovoAtualizadorDados");
        RoomJoinListener callbackDados = new RoomJoinListener() {
            @Override
            public void aguardar(Integer tempoMaximoEmSegundos, boolean iniciandoPartidaComIa) {
                FirebaseCrashlytics.getInstance().log("partida automatica aguardar obter dados");
                // A wait reply means no room is being entered, and the validation ticker is
                // stopped for good because polling now drives the bar.
                entrandoSalaOnline = false;
                if (handlerValidar != null) {
                    handlerValidar.removeCallbacksAndMessages(null);
                    handlerValidar = null;
                }
                int segundosDecorridos;
                int maximoProgresso = progressIndicator.getMax();

                if (tempoMaximoEmSegundos != null) {
                    mEsperaMaximaSegundos = tempoMaximoEmSegundos;
                }

                // With a known maximum the bar shows the elapsed fraction: for 60 s and 15000 ms
                // elapsed with a bar maximum of 100, 15000 / 60000 = 0.25, rounded to 25.
                if (mEsperaMaximaSegundos != null) {
                    int miliMaxima = mEsperaMaximaSegundos * 1000;
                    float somenteDecimal = (float) mEsperaMiliSegundos / (float) miliMaxima;
                    segundosDecorridos = Math.round(maximoProgresso * somenteDecimal);
                    progressIndicator.setProgress(segundosDecorridos);
                }
                //sem tempo maximo conhecido o progresso avanca em passos fixos
                else {
                    progressIndicator.setProgress(progressIndicator.getProgress() + 9);
                }

                String textoInformando = iniciandoPartidaComIa ? textoIniciaresmoPartidaComIa : textoAguardandoJogadoresOnline;
                textIndicadorProgresso.setText(new StringBuilder().append(textoInformando).append(":\n").append(progressIndicator.getProgress()).append(" %").toString());
                // The next poll is requested first, and the interval is added afterwards so the
                // next reply measures one more second.
                atualizarDados(TEMPO_REFRESH_MILI_SEGUNDOS);
                mEsperaMiliSegundos += TEMPO_REFRESH_MILI_SEGUNDOS;
            }

            @Override
            public void sucesso(BaseActivity activity, SalaDTO sala, PartidaConfiguradaDTO partidaConfigurada, int indiceJogador) {
                FirebaseCrashlytics.getInstance().log("partida automatica aguardar obter dados sucesso");
                // A room means an online game: the server's configuration, room and player index
                // are passed on, and no characters are chosen locally.
                if (sala != null) {
                    sala.getId();
                    // Set before navigating so the onStop caused by leaving this screen neither
                    // closes it nor leaves the room being joined.
                    entrandoSalaOnline = true;
                    PartidaAutomaticaFragmentDirections.ActionPartidaAutomaticaFragmentToDestinJogoActivity direction =
                            PartidaAutomaticaFragmentDirections.actionPartidaAutomaticaFragmentToDestinJogoActivity(
                                    ((MainActivity) getActivity()).getInicializadorPartida().gerarParametrosJogo(null, null, null, null, null,
                                            partidaConfigurada, sala, indiceJogador, CenarioEnum.CENARIO_PADRAO));
                    TrucoHelpers.findNavControllerForView(getView()).navigate(direction);
                } else {
                    // A successful reply without a room falls back to an offline match.
                    textIndicadorProgresso.setText(R.string.texto_legenda_aguardando_descobrir_que_tem_jogo);
                    iniciarPartidaOffline();
                }
            }

            @Override
            public void timeout(BaseActivity atividade) {
                FirebaseCrashlytics.getInstance().log("partida automatica timeout ");
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    ActivityRegistry.mostrarAviso(mainActivity, textoFalharTempoLimite, callBackAoCancelar);
                }
            }

            @Override
            public void erro(String string, Exception exception) {
                FirebaseCrashlytics.getInstance().log("partida automatica erro " + string);
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    ActivityRegistry.mostrarAviso(mainActivity, string, callBackAoCancelar);
                }
            }

            @Override
            public void expirado() {
                FirebaseCrashlytics.getInstance().log("partida automatica expirado ");
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    ActivityRegistry.mostrarAviso(mainActivity, textoSalaAutomaticaFinalizada, callBackAoCancelar);
                }
            }
        };

        // The updater receives idPartidaAutomatica as it is now, so it must be created after the
        // join reply has stored the id.
        return new AtualizadorDadosPartida(mainActivity, idPartidaAutomatica, callbackDados);
    }

    /**
     * Abandonar sala se ainda estiver no servidor online
     */
    public void abandonarSalaEspera() {
        FirebaseCrashlytics.getInstance().log("partida automatica abandonarSalaEspera ");
        // The text changes even when the method then returns early.
        textIndicadorProgresso.setText(R.string.texto_tempo_limite_fora_espera_abandonando);
        if (idPartidaAutomatica == null || entrandoSalaOnline) {
            //se ainda não conseguiu obter a sala nao tem oque remover
            return;
        }
        // Local copies fix the activity and room id used by the request at the moment of the call.
        MainActivity mainActivity = this.mainActivity;
        String idSala = idPartidaAutomatica;

        // Without internet no request is sent.
        if (!Truco.isTemInternet()) {
            RoomResponseListener callbackCompair = new RoomResponseListener() {
                @Override
                public void sucesso(BaseActivity baseActivity) {
                }

                @Override
                public void erro(String string, Exception exception) {

                }

                public void iniciar(BaseActivity baseActivity) {

                }
            };
            callbackCompair.erro("Sem internet", null);
        } else {
            RoomResponseListener callbackCompair = new RoomResponseListener() {
                @Override
                public void sucesso(BaseActivity baseActivity) {
                }

                @Override
                public void erro(String string, Exception exception) {

                }

                public void iniciar(BaseActivity baseActivity) {

                }
            };
            // The leave request carries the room id under "idPartidaAutomatica" plus the active
            // token; its callbacks are empty, so the outcome does not change the screen.
            Mensagem mensagem = new Mensagem();
            HashMap<String, String> parametros;
            parametros = ConstrutorMensagem.criarMapa("idPartidaAutomatica", idSala);
            mensagem.setTokem(TrucoHelpers.getActiveToken());
            mensagem.setParametros(parametros);

            ShopRequestTask runa = new ShopRequestTask(mensagem, mainActivity, callbackCompair);
            runa.execute((Void) null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void iniciarPartidaAutomatica() {
        List<ModoJogoEnum> listaModosJogo = new ArrayList<>();
        //neste momento somente duplas
        listaModosJogo.add(ModoJogoEnum.DUPLAS);
        final List<ModoJogoEnum> listaModosJogoFinal = listaModosJogo;
        textIndicadorProgresso.setText(textoValidacaoVersaoOnline);

        // Each tick adds 1 to the bar and 1000 ms to the estimate, then reschedules itself one
        // second later while handlerValidar is still set.
        Runnable updatePing = new Runnable() {
            @Override
            public void run() {
                int peogressoAtual = progressIndicator.getProgress() + 1;
                progressIndicator.setProgress(peogressoAtual);
                String texto = textoAguardandoConexao + "..";
                textIndicadorProgresso.setText(texto);
                if (handlerValidar != null) {
                    handlerValidar.postDelayed(this, 1000);
                    mEsperaMiliSegundos += (1000);
                }
            }
        };
        // Bound to the looper of the calling thread; it is called from onViewCreated, so ticks run
        // on the main thread.
        handlerValidar = new Handler(Looper.myLooper());
        handlerValidar.post(updatePing);

        // Starts the elapsed estimate with 800 ms for the validation step.
        mEsperaMiliSegundos += (800);

        mainActivity.validarAmistosoOnline(new ValidacaoModoOnlineListener() {
            @Override
            public void naoAutenticado() {
                // Stops the ticker, then sets naoFecharOnStop before navigating so the onStop
                // caused by the identification screen does not close this fragment. A navigation
                // IllegalArgumentException is reported rather than thrown.
                if (handlerValidar != null) {
                    handlerValidar.removeCallbacksAndMessages(null);
                    handlerValidar = null;
                }
                if (PartidaAutomaticaFragment.this != null && PartidaAutomaticaFragment.this.isAdded()) {
                    try {
                        naoFecharOnStop = true;
                        TrucoHelpers.findNavControllerById(getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_partidaAutomaticaFragment_to_selecionarIdentificacaoFragment, null);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "IllegalArgumentException apos valiar e tentar abrir autenticacao", illegalArgumentException);
                    }
                }
            }

            @Override
            public void valido(Integer ping) {
                naoFecharOnStop = true;
                // Only queued ticks are removed here; handlerValidar stays set until aguardar
                // clears it.
                if (handlerValidar != null) {
                    handlerValidar.removeCallbacksAndMessages(null);
                }

                // Validation counts as the first 10 of the bar once the join request begins.
                progressIndicator.setProgress(10);
                List<PartidaValendoEnum> listaValendo = new ArrayList<>();
                listaValendo.add(PartidaValendoEnum.UM_JOGO);
                ConfiguracaoBaralhoPO configuracaoBaralho = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();

                textIndicadorProgresso.setText(R.string.texto_procurando_jogadores);

                RoomNameListener endpoint = callbackEndpointEntrarNaPartidaAutomatica;
                if (endpoint == null) {
                    // Thrown only if the join callback was never built, that is, if validation
                    // answers before onCreateView has run.
                    throw new IllegalArgumentException("Resposta da conexão precisa ser configurada para entrar na sala");
                }

                Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
                Mensagem mensagem = new Mensagem();
                HashMap<String, String> parametros;
                parametros = new HashMap<>();
                // Lists and objects are sent as JSON strings under fixed keys; the ping key is
                // present only when validation measured one.
                parametros.put("modosDeJogo", gson.toJson(listaModosJogoFinal));
                parametros.put("opcoesValendo", gson.toJson(listaValendo));
                parametros.put("configuracaoBaralho", gson.toJson(configuracaoBaralho));

                if (ping != null) {
                    parametros.put("ping", String.valueOf(ping));
                }

                Object jogador = TrucoHelpers.createLocalPlayer();
                parametros.put("jogador", gson.toJson(jogador));
                mensagem.setTokem(TrucoHelpers.getActiveToken());
                mensagem.setParametros(parametros);

                RequisicaoServidor requisicaoServidor;
                requisicaoServidor = new RequisicaoServidor(mensagem, endpoint);

                requisicaoServidor.execute((Void) null);
                mEsperaMiliSegundos += 300;
            }

            @Override
            public void erro(ValidadorModoOnline.MotivoErroValidarModoOnline motivo) {
                if (handlerValidar != null) {
                    handlerValidar.removeCallbacksAndMessages(null);
                    handlerValidar = null;
                }
                // Each known failure except CANCELADO shows its toast and closes; CANCELADO closes
                // silently, and any other reason leaves the screen open.
                switch (motivo) {
                    case RESPOSTA_INVALIDA: {
                        Toast.makeText(getContext(), R.string.texto_resposta_invalida, Toast.LENGTH_SHORT).show();
                        fecharFragmento();
                        break;
                    }
                    case SEM_INTERNET: {
                        Toast.makeText(getContext(), R.string.texto_tempo_limite_sem_conexao, Toast.LENGTH_SHORT).show();
                        fecharFragmento();
                        break;
                    }
                    case MANUTENCAO: {
                        Toast.makeText(getContext(), R.string.texto_servico_manutencao, Toast.LENGTH_SHORT).show();
                        fecharFragmento();
                        break;
                    }
                    case CONEXAO_LENTA: {
                        Toast.makeText(getContext(), R.string.texto_sua_conexao_parece_lenta, Toast.LENGTH_SHORT).show();
                        fecharFragmento();
                        break;
                    }
                    case VERSAO: {
                        Toast.makeText(getContext(), R.string.texto_versao_incompativel_simulacao_partida, Toast.LENGTH_SHORT).show();
                        fecharFragmento();
                        break;
                    }
                    case CANCELADO:
                        fecharFragmento();
                        break;
                    default:
                        break;
                }
            }
        }, false);
    }

    private void iniciarPartidaOffline() {
        FirebaseCrashlytics.getInstance().log("partida automatica iniciarPartidaOffline ");
        FragmentActivity fragmentActivity = getActivity();
        // No navigation without a live activity.
        if (fragmentActivity == null) {
            return;
        }
        if (fragmentActivity.isFinishing()) {
            return;
        }
        // Does not navigate unless the activity is at least RESUMED. The flag below is then not
        // set, so a following onStop closes the screen.
        if (!fragmentActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // Set before navigating so the onStop caused by opening the game skips the close.
        entrandoSalaOffline = true;

        ViewModelProvider controllerEstado = new ViewModelProvider(getActivity());
        EscolhaPersonagemViewModel escolhaPersonagemViewModel = (EscolhaPersonagemViewModel) controllerEstado.get(EscolhaPersonagemViewModel.class);
        // The view model is reset before any characters are drawn from it.
        escolhaPersonagemViewModel.reiniciar();

        TipoPersonagemEnum jogador0 = null, parceiro0 = null, adversario0 = null, adversario1 = null, parceiro1 = null;
        PartidaConfiguradaDTO partidaConfiguradaDTO = new PartidaConfiguradaDTO();
        partidaConfiguradaDTO.setModalidadeJogo(ModalidadeJogo.AMISTOSO);
        partidaConfiguradaDTO.setFase(0);
        partidaConfiguradaDTO.setValendo(PartidaValendoEnum.UM_JOGO);

        partidaConfiguradaDTO.setConfiguracaoBaralhoPO(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico());
        ModoJogoEnum modoJogoEnum = ModoJogoEnum.DUPLAS;
        partidaConfiguradaDTO.setModoJogoEnum(modoJogoEnum);

        // The mode is fixed to DUPLAS just above, so only that branch runs: three draws, in order,
        // fill adversario1, jogador0 and adversario0, and the parceiro values stay null.
        // Reordering the calls changes which character lands where.
        switch (modoJogoEnum) {
            case TRUCAO:
                parceiro1 = escolhaPersonagemViewModel.proximoPersonagem();
                parceiro0 = escolhaPersonagemViewModel.proximoPersonagem();
                adversario1 = escolhaPersonagemViewModel.proximoPersonagem();
                jogador0 = escolhaPersonagemViewModel.proximoPersonagem();
                adversario0 = escolhaPersonagemViewModel.proximoPersonagem();
                break;
            case DUPLAS:
                adversario1 = escolhaPersonagemViewModel.proximoPersonagem();
                jogador0 = escolhaPersonagemViewModel.proximoPersonagem();
                adversario0 = escolhaPersonagemViewModel.proximoPersonagem();
                break;
            case INDIVIDUAL:
                adversario0 = escolhaPersonagemViewModel.proximoPersonagem();
                break;
        }

        // The offline game gets no room and player index 1.
        PartidaAutomaticaFragmentDirections.ActionPartidaAutomaticaFragmentToDestinJogoActivity direction =
                PartidaAutomaticaFragmentDirections.actionPartidaAutomaticaFragmentToDestinJogoActivity(
                        mainActivity.getInicializadorPartida().gerarParametrosJogo(jogador0, parceiro0, adversario0, adversario1, parceiro1,
                                partidaConfiguradaDTO, null, 1, CenarioEnum.CENARIO_PADRAO));

        TrucoHelpers.findNavControllerForView(getView()).navigate(direction);
    }
}
