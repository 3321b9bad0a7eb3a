/*
 * Sends requests to the game server and hands each reply to the listener given at construction.
 * Each constructor fixes an endpoint and a numeric tipo from 0 to 15, and stores the listener in
 * callback. onPreExecute, processarResposta and onCancelled all switch on tipo and cast callback
 * back to the type that constructor took, so a tipo and its listener type must always stay paired.
 * Two static helpers build and start the private-key and match-event requests. Static fields hold
 * running tasks, screens and Gson instances that the room and automatic-match branches read but
 * this class never assigns.
 */
package app.servidor;

import mensagem.ConstrutorMensagem;

import app.tarefa.MessageTask;
import resposta.ProcessadorResposta;

import compras.OuvinteAtualizarCompra;
import compras.OuvinteConfirmarCompra;
import compras.OuvinteConsumirCompra;
import compras.OuvinteReclamarCompra;

import cupom.OuvinteCupom;

import app.estatisticas.EstatisticaHolder;
import app.rooms.MatchConfigListener;
import app.rooms.RoomJoinListener;
import app.rooms.RoomNameListener;
import app.sala.EntrarSalaTask;
import app.sessao.CallbackAutenticacao;
import app.sessao.DialogoClickListener;
import app.sessao.OuvinteListaPremios;
import app.truco.support.TrucoHelpers;
import app.util.MensagemUtil;
import app.util.MensagemUtil;
import app.work.WorkStoreHelper;
import app.crypto.TokenCodec;

import app.sincronizacao.SincronizadorItens;

import eventos.CallbackEvento;
import contexto.ContextoPosicoesPartida;

import envio.CallbackEnvioMensagem;

import telemetry.AnalyticsLogger;

import gson.GsonBuilderFactory;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;

import br.com.ixsatec.truco.dto.ConfiguracaoPartidaDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.SituacaoPartidaAutomaticaEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.EventoPO;
import br.com.ixsatec.truco.po.TradutorMensagemParaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import com.google.android.gms.common.wrappers.InstantApps;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.RemovedorAnuncios;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;
import ixsatec.truco.local.jogo.configuracao.persistencia.PreferenciasJogoPersistente;

import android.os.Bundle;

import java.util.Map;
import ixsatec.truco.android.R;

public final class RequisicaoServidor extends MessageTask {
    /**
     * onCancelled cancels tipos 6, 13, 14 and 15 through these static handles
     * (tarefaCadastroAutomatico, tarefaPartidaAutomatica, tarefaObterSala, tarefaObterRegras)
     * rather than through this, so each must point at the running task of that kind. Within this
     * file only tarefaRecuperarChave and tarefaEvento are assigned.
     */
    public static RequisicaoServidor tarefaCadastroAutomatico;
    public static RequisicaoServidor tarefaRecuperarChave;
    public static RequisicaoServidor tarefaEvento;
    public static RequisicaoServidor tarefaPartidaAutomatica;
	/**
	 * Screen passed to RoomJoinListener.timeout and sucesso in tipo 13, and whose loading
	 * indicator is closed when a tipo 13 task is cancelled.
	 */
	public static BaseActivity telaAtual;
    /**
     * Parses the "sala" parameter in tipo 14 only; tipo 13 builds its own Gson from
     * GsonBuilderFactory instead of using this one.
     */
    public static Gson gsonSala;
    public static RequisicaoServidor tarefaObterSala;
    /**
     * Screen whose loading indicator is closed when a tipo 14 task is cancelled.
     */
    public static BaseActivity telaObterSala;
    /**
     * Parses the "partidaConfiguradaDTO" parameter in tipo 15 replies.
     */
    public static Gson gsonPartida;
    public static RequisicaoServidor tarefaObterRegras;
    public static RequisicaoServidor tarefaAvaliacao;
    /**
     * Each constructor sets a different tipo, so every value from 0 to 15 maps to exactly one
     * constructor, endpoint and listener type.
     */
    public final int tipo;
    /**
     * Holds the listener as Object; the switches recover its type with a cast chosen by tipo, so
     * pairing a listener with the wrong tipo would throw ClassCastException.
     */
    public final Object callback;

    /**
     * Tipo 0. On success the reply calls onSucesso; on failure it calls onFalha with false, while
     * a cancellation calls onFalha with true.
     */
    public RequisicaoServidor(Mensagem mensagem, ContextoPosicoesPartida ouvinteRespostaServidor) {
        super(mensagem, EndpointsDadosEnum.ENVIAR_AVALIACAO_PARTIDA, 1);
        this.tipo = 0;
        this.callback = ouvinteRespostaServidor;
    }

    /**
     * The int argument is never read, and tipo is always 11. It only keeps this overload apart
     * from the two-argument constructor, which uses tipo 0 and a different endpoint. For tipo
     * 11, processarResposta casts callback to ProcessadorResposta.
     */
    public RequisicaoServidor(Mensagem mensagem, ProcessadorResposta callbackAbandonarPartida, int tipo) {
        super(mensagem, EndpointsOnlineEnum.ABANDONAR_MESA, 1);
        this.tipo = 11;
        this.callback = callbackAbandonarPartida;
    }

    /**
     * Tipo 7. The argument order (activity first) keeps this apart from the tipo 10 constructor,
     * which takes the same two types the other way round. It also sets the inherited activity and
     * callbackEvento fields.
     */
    public RequisicaoServidor(MainActivity callback, Mensagem mensagem) {
        super(mensagem, EndpointsDadosEnum.EXCLUIR, 1);
        this.activity = callback;
        this.callbackEvento = null;
        this.tipo = 7;
        this.callback = callback;
    }

    /**
     * Tipo 1. Tipos 1 to 4 share one reply rule: ACEITO calls sucesso and anything else calls
     * erro, apart from the RESULTADO handling in tipo 4.
     */
    public RequisicaoServidor(Mensagem mensagem, OuvinteAtualizarCompra callbackAtualizarCompra) {
        super(mensagem, EndpointsDadosEnum.ATUALIZAR_REGISTRO_COMPRA, 1);
        this.tipo = 1;
        this.callback = callbackAtualizarCompra;
    }

    public RequisicaoServidor(Mensagem mensagem, OuvinteConfirmarCompra ouvinteConfirmarCompra) {
        super(mensagem, EndpointsDadosEnum.CONFIRMAR_COMPRA, 1);
        this.tipo = 2;
        this.callback = ouvinteConfirmarCompra;
    }

    public RequisicaoServidor(Mensagem mensagem, OuvinteConsumirCompra ouvinteConsumirCompra) {
        super(mensagem, EndpointsDadosEnum.CONSUMIR_COMPRA, 1);
        this.tipo = 3;
        this.callback = ouvinteConsumirCompra;
    }

    public RequisicaoServidor(Mensagem mensagem, OuvinteReclamarCompra callbackReclamarCompra) {
        super(mensagem, EndpointsDadosEnum.RECLAMAR_COMPRA, 1);
        this.tipo = 4;
        this.callback = callbackReclamarCompra;
    }

    /**
     * Tipo 5. Its reply also syncs items and reports a message that depends on the outcome of that
     * sync.
     */
    public RequisicaoServidor(Mensagem mensagem, OuvinteCupom ouvinteCupom) {
        super(mensagem, EndpointsDadosEnum.CONSUMIR_CUPOM, 1);
        this.tipo = 5;
        this.callback = ouvinteCupom;
    }

    /**
     * Tipo 6. Its reply handling clears the stored token and statistics before checking the reply,
     * so a failure also leaves them cleared.
     */
    public RequisicaoServidor(Mensagem mensagem, CallbackAutenticacao autenticacaoCallback) {
        super(mensagem, EndpointsDadosEnum.CADASTRO_AUTOMATICO, 1);
        this.tipo = 6;
        this.callback = autenticacaoCallback;
    }

    /**
     * Tipo 8. enviarEventoPartida builds its tasks with this constructor, and it uses the same
     * EVENTO endpoint that the message is translated for.
     */
    public RequisicaoServidor(Mensagem mensagem, CallbackEnvioMensagem callbackEnvioMsgConfirmados) {
        super(mensagem, EndpointsDadosEnum.EVENTO, 1);
        this.tipo = 8;
        this.callback = callbackEnvioMsgConfirmados;
    }

    public RequisicaoServidor(Mensagem mensagem, OuvinteListaPremios ouvinteListaPremios) {
        // Tipo 9. Only this constructor passes 0 as the third super argument; every other one
        // passes 1.
        super(mensagem, EndpointsDadosEnum.LISTAR_VALORES_PREMIOS, 0);
        this.tipo = 9;
        this.callback = ouvinteListaPremios;
    }

    /**
     * Tipo 10. The reply is delivered through fragment results on this activity, not through
     * direct method calls.
     */
    public RequisicaoServidor(Mensagem mensagem, MainActivity ouvinte) {
        super(mensagem, EndpointsDadosEnum.ENTRAR_VISITANTE, 1);
        this.tipo = 10;
        this.callback = ouvinte;
    }

    /**
     * Tipo 12. A successful reply yields the idPartidaAutomatica string.
     */
    public RequisicaoServidor(Mensagem mensagem, RoomNameListener ouvinteCriarPartidaAutomatica) {
        super(mensagem, EndpointsDadosEnum.CRIAR_PARTIDA_AUTOMATICA, 1);
        this.tipo = 12;
        this.callback = ouvinteCriarPartidaAutomatica;
    }

    /**
     * Tipo 13. Its reply branch reads the static telaAtual.
     */
    public RequisicaoServidor(Mensagem mensagem, RoomJoinListener ouvinteObterDadosPartidaAutomatica) {
        super(mensagem, EndpointsDadosEnum.OBTER_DADOS_DA_PARTIDA_AUTOMATICA, 1);
        this.tipo = 13;
        this.callback = ouvinteObterDadosPartidaAutomatica;
    }

    /**
     * Tipo 14. Its reply branch parses with the static gsonSala and reaches an EntrarSalaTask
     * through the helper's delegate and owner.
     */
    public RequisicaoServidor(Mensagem mensagem, WorkStoreHelper ouvinteObterDadosSala) {
        super(mensagem, EndpointsDadosEnum.OBTER_DADOS_DA_SALA, 1);
        this.tipo = 14;
        this.callback = ouvinteObterDadosSala;
    }

    /**
     * Tipo 15. This is the only tipo whose onPreExecute does extra work: it calls iniciar on the
     * listener.
     */
    public RequisicaoServidor(Mensagem mensagem, MatchConfigListener ouvinteObterRegraSala) {
        super(mensagem, EndpointsDadosEnum.OBTER_REGRAS_DA_SALA, 1);
        this.tipo = 15;
        this.callback = ouvinteObterRegraSala;
    }

    /**
     * Builds a message holding chavePrivada and, when given, an encoded senha. When online it
     * attaches the stored token and runs a tipo 7 task kept in tarefaRecuperarChave, so case 7 of
     * processarResposta handles the reply. When offline it closes the loading indicator and shows
     * the no-response message without sending anything.
     */
    public static void enviarChavePrivada(final MainActivity callbackMainActivity, String chavePrivada, String senha) {
        final Mensagem msgRecuperarChavePrivada = new Mensagem();

        final Map<String, String> params = ConstrutorMensagem.criarMapa("chavePrivada", chavePrivada);

        // With a null senha the map has only the "chavePrivada" entry; otherwise "senha" carries
        // TokenCodec.encodeToken(senha, null), never the raw value.
        if (senha != null) {
            params.put("senha", TokenCodec.encodeToken(senha, null));
        }

        msgRecuperarChavePrivada.setParametros(params);

        // The token is read from persistent settings only on the online path, right before the
        // task is created.
        if (Truco.isTemInternet()) {
            String tokem = Truco.getConfiguracoesPersistentes().getTokem();
            msgRecuperarChavePrivada.setTokem(tokem);
            tarefaRecuperarChave = new RequisicaoServidor(callbackMainActivity, msgRecuperarChavePrivada);
            tarefaRecuperarChave.execute((Void) null);
        } else {
            // No task will run on this path, so no reply will close the loading indicator; it has
            // to be closed here.
            callbackMainActivity.fecharCarregando();
            MensagemUtil.mostrarMensagem(callbackMainActivity, new String[]{}, R.string.sem_resposta_servidor);
        }

    }

    /**
     * Encodes a preference as the text flag the event fields carry: true gives "1" and false gives
     * "0".
     */
    public static String booleanParaFlag(boolean flag) {
        return flag ? "1" : "0";
    }

    /**
     * Collects avatar, ad status, scenery, rule and preference data into an EventoPO. It
     * translates that into an EVENTO message with the active token and sends it as a tipo 8 task
     * stored in tarefaEvento, replacing any earlier one. Without internet nothing is sent and
     * callback.erro gets a fixed text with flag true; with a null callback the offline case is
     * silent. partidaConfiguradaPO must carry a valendo and a baralho configuration, since their
     * getters are dereferenced directly.
     */
    public static void enviarEventoPartida(String nomeTela, PartidaConfiguradaDTO partidaConfiguradaPO, AnaliseEventosCategoria evento, CallbackEnvioMensagem callback) {

        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
        PreferenciasJogoPersistente preferenciasJogoPersistente = Truco.getPreferenciasJogoPersiste();
        final Mensagem mensagem;

        // The token comes from TrucoHelpers.getActiveToken rather than from persistent settings,
        // and it is read even on the offline path.
        String tokem = TrucoHelpers.getActiveToken();

        if (!Truco.isTemInternet()) {
            if (callback != null) {
                callback.erro("Sem conexão com a internet.", 0, true);
            }
        } else {
            mensagem = new Mensagem();

            int tipoCabeca = configuracoesPersistentes.getConfiguracaoAvatarPO().getTipoCabecaEnum().getId();
            int tipoCorpo = configuracoesPersistentes.getConfiguracaoAvatarPO().getTipoCorpoEnum().getTipo();
            TipoPersonagemEnum tipoPersonagemVoz = configuracoesPersistentes.getTipoPersonagemVoz();
            int tipoVoz;
            // A missing voice character is sent as tipoVoz 0.
            if (tipoPersonagemVoz != null) {
                tipoVoz = tipoPersonagemVoz.getId();
            } else {
                tipoVoz = 0;
            }
            // masculino is 1 or 0 from the avatar, but becomes -1 when head and body ids are both
            // 0. For example, head 0, body 0 and a male avatar gives -1, while head 2, body 0
            // gives 1.
            int masculino = configuracoesPersistentes.getConfiguracaoAvatarPO().isMasculino() ? 1 : 0;

            if (tipoCabeca == 0 && tipoCorpo == 0) {
                masculino = -1;
            }

            mensagem.setTokem(tokem);

            EventoPO pEventoPO = new EventoPO();
            pEventoPO.setModalidade(nomeTela);
            pEventoPO.setAcao(evento.name());
            pEventoPO.setFase(String.valueOf(partidaConfiguradaPO.getFase()));
            // modoJogo is null when the match has no mode enum, whereas valendo is always read
            // through name().
            pEventoPO.setModoJogo(partidaConfiguradaPO.getModoJogoEnum() != null ? partidaConfiguradaPO.getModoJogoEnum().name() : null);
            pEventoPO.setValendo(partidaConfiguradaPO.getValendo().name());
            pEventoPO.setChavePrivada(configuracoesPersistentes.getChavePrivada());
            pEventoPO.setTotalPartidas(String.valueOf(configuracoesPersistentes.obterTotalPartidasIniciadas()));

            // tipoJogo is always "0" for events sent from here.
            pEventoPO.setTipoJogo("0");


            String nomeBaralho = partidaConfiguradaPO.getConfiguracaoBaralhoPO().getNome();

            boolean isInstantApp = InstantApps.isInstantApp(Truco.getAppContext());
            // The two ad fields move together. With ads enabled they are "1" and "-1"; with ads
            // removed they are "0" and the stored no-ads timestamp as text.
            String anunciosHabilitados = "0";
            String semAnuncios = "-1";
            if (RemovedorAnuncios.isAnunciosHabilitados()) {
                anunciosHabilitados = "1";
            } else {
                semAnuncios= String.valueOf(Truco.getItensAdquiridosPersistente().getTimestampSemAnuncios());
            }
            long numCenario = partidaConfiguradaPO.getNumCenario();


            String configuracoes;

            // Built by string concatenation, so the values go in unquoted: booleans as true/false
            // and numbers as digits. For example, a non-instant app with ads enabled, scenery 3
            // and avatar 2/5/voice 1/male gives
            // {"appType":false,"1":1,"2":-1,"appType":false,"numCenario":3,"perfil":
            // {"tipoCabeca":2,"tipoCorpo":5,"tipoVoz":1,"masculino":1}}.
            configuracoes = "{\"appType\":"+isInstantApp
                    + ",\"1\":"+anunciosHabilitados
                    + ",\"2\":"+semAnuncios
                    + ",\"appType\":"+isInstantApp
                    + ",\"numCenario\":"+numCenario
                    + ",\"perfil\": {\"tipoCabeca\":"+tipoCabeca
                    + ",\"tipoCorpo\":"+tipoCorpo
                    + ",\"tipoVoz\":"+tipoVoz
                    + ",\"masculino\":"+masculino+"}}";

            pEventoPO.setConfiguracao(configuracoes);

            // The scenery number is sent twice: inside the configuration JSON and again as its own
            // cenario field.
            pEventoPO.setCenario(String.valueOf(numCenario));
            pEventoPO.setPreferenciasAnimacaoAbaixarCartas(booleanParaFlag(preferenciasJogoPersistente.isAnimacoesAbaixarCartas()));
            pEventoPO.setPreferenciasAnimacaoMoverCartas(booleanParaFlag(preferenciasJogoPersistente.isAnimacoesMoverCartas()));
            pEventoPO.setPreferenciasPermitirEmojis(booleanParaFlag(preferenciasJogoPersistente.isPermitirEmojis()));
            pEventoPO.setSinalManilhaSomenteEquipe(booleanParaFlag(preferenciasJogoPersistente.isSinalManilhaSomenteEquipe()));
            pEventoPO.setPersonagensComVoz(booleanParaFlag(preferenciasJogoPersistente.isPersonagensComVoz()));
            pEventoPO.setPermitirComentarios(booleanParaFlag(preferenciasJogoPersistente.isPermitirComentarios()));
            pEventoPO.setConfirmarParaCorrer(booleanParaFlag(preferenciasJogoPersistente.isConfirmarParaCorrer()));
            pEventoPO.setFalarAoJogar(booleanParaFlag(preferenciasJogoPersistente.isFalarAoJogar()));
            // The app version is sent as the numeric version code turned into text.
            pEventoPO.setVersaoApp(String.valueOf(Truco.getVersionCode()));

            // The rule text comes from descreverConfiguracao(false) and is sent as
            // regraConfigurada next to the baralho name.
            String htmlDetalhes = partidaConfiguradaPO.getConfiguracaoBaralhoPO().descreverConfiguracao(false);

            pEventoPO.setNomeDaRegra(nomeBaralho);
            pEventoPO.setRegraConfigurada(htmlDetalhes);
            pEventoPO.setMostrarIndicadorForca(booleanParaFlag(preferenciasJogoPersistente.isMostrarIndicadorForcaCartas()));
            pEventoPO.setMostrarIndicadorManilha(booleanParaFlag(preferenciasJogoPersistente.isMostrarIndicadorManilha()));
            // dia is the retention day from the persistent retention data, sent as text.
            pEventoPO.setDia(String.valueOf(Truco.getDadosRetencaoPersistentes().getRetencaoDia()));


            // The PO fields are carried only by this translated message; the bare mensagem is used
            // just as the source of the token.
            final Mensagem mensagemPO = TradutorMensagemParaPO.traduzirParaMensagem(mensagem, EndpointsDadosEnum.EVENTO, pEventoPO);


            // The static field keeps the latest event task, and each call overwrites the previous
            // reference.
            tarefaEvento = new RequisicaoServidor(mensagemPO, callback);

            tarefaEvento.execute((Void) null);
        }
    }


    /**
     * Every branch runs super.onPreExecute first. Tipos 13 and 14 do nothing beyond the default,
     * and only tipo 15 adds a listener call.
     */
    @Override
    public final void onPreExecute(){
        switch(tipo){
            default:
                super.onPreExecute();
                break;

            // iniciar runs after the base preparation and is skipped when the listener is null.
            case 15:
                super.onPreExecute();
                MatchConfigListener ouvinteObterRegraSala = (MatchConfigListener) callback;
                if (ouvinteObterRegraSala != null) {
                    ouvinteObterRegraSala.iniciar();
                }
                break;

            case 14:
                super.onPreExecute();
                break;

            case 13:
                super.onPreExecute();
                break;
        }
    }

    /**
     * Routes the reply by tipo. Most branches count as failure any of: no reply, a null message,
     * or a status other than the one expected. The expected status is ACEITO for tipos 0 to 8 and
     * 10, and RESULTADO for 9 and 12 to 15. Tipo 11 passes everything through unchecked, and tipos
     * 13 to 15 split the failure further by status.
     */
    @Override
    public final void processarResposta(Mensagem mensagem, boolean respondeu, String msgErroProgress) {
        switch(tipo){
            case 0:
                final ContextoPosicoesPartida ouvinteRespostaServidor = (ContextoPosicoesPartida) callback;

                // The checks short-circuit in order, so getStatus is only called on a non-null
                // message from a request that got a reply.
                if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                    // false marks this as a real failure; onCancelled passes true for the same
                    // callback.
                    ouvinteRespostaServidor.onFalha(false, msgErroProgress, null);

                } else {
                    ouvinteRespostaServidor.onSucesso();
                }
                break;


            case 1:
                final OuvinteAtualizarCompra callbackAtualizarCompra = (OuvinteAtualizarCompra) callback;

                if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                    callbackAtualizarCompra.erro(msgErroProgress);
                } else {
                    callbackAtualizarCompra.sucesso();
                }
                break;

            case 2:
                final OuvinteConfirmarCompra ouvinteConfirmarCompra = (OuvinteConfirmarCompra) callback;

                if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                    ouvinteConfirmarCompra.erro(msgErroProgress);

                } else {
                    ouvinteConfirmarCompra.sucesso();
                }
                break;

            case 3:
                final OuvinteConsumirCompra ouvinteConsumirCompra = (OuvinteConsumirCompra) callback;

                if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                    ouvinteConsumirCompra.erro(msgErroProgress);

                } else {
                    ouvinteConsumirCompra.sucesso();
                }
                break;

            case 4:
                final OuvinteReclamarCompra callbackReclamarCompra = (OuvinteReclamarCompra) callback;

                if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {

                    // A RESULTADO reply only reaches the parameter read below. No reply, a null
                    // message or any other non-ACEITO status goes to erro with msgErroProgress.
                    if (respondeu && mensagem != null && mensagem.getStatus().equals(Status.RESULTADO)) {
                        try {
                            // Falha ao ler os parâmetros da resposta é reportada como erro
                            mensagem.getParametros();

                        } catch (RuntimeException e) {
                            callbackReclamarCompra.erro("Ocorreu um erro ao tentar receber um item na resposta.");
                        }
                    } else {
                        callbackReclamarCompra.erro(msgErroProgress);
                    }
                } else {
                    callbackReclamarCompra.sucesso();
                }
                break;

            case 5:
                final OuvinteCupom ouvinteCupom = (OuvinteCupom) callback;

                // The cupom branch has three outcomes. ACEITO with parameters reports sucesso,
                // NEGADO reports a fixed invalid-coupon error, and no reply or a null message
                // reports msgErroProgress. Any other status, or ACEITO with null parameters, calls
                // neither method.
                if (respondeu && mensagem != null) {
                    if (mensagem.getStatus().equals(Status.ACEITO)) {
                        Map<String, String> parametros = mensagem.getParametros();

                        if (parametros != null) {
                            String mensagemRecebida = parametros.get("mensagem");
                            String moedas = parametros.get("moedas");
                            String itens = parametros.get("itens");
                            Gson gson = GsonBuilderFactory.criarGsonBuilder().create();

                            // Items from the "itens" JSON are synced before any message is chosen,
                            // using a fresh Gson built by GsonBuilderFactory.
                            boolean error = SincronizadorItens.sincronizar(gson, itens);

                            String mensagemFinal = "Cupom aplicado com sucesso";
                            // The sync result picks the text. true passes the server's "mensagem"
                            // value, which is null if absent; false passes the fixed success text.
                            if (error) {
                                ouvinteCupom.sucesso(mensagemRecebida);

                            } else {
                                ouvinteCupom.sucesso(mensagemFinal);
                            }
                        }
                    } else if (mensagem.getStatus().equals(Status.NEGADO)) {
                        ouvinteCupom.erro("Cupom inválido ou não disponível");
                    }
                } else {
                    ouvinteCupom.erro(msgErroProgress);
                }
                break;

            case 6:
                final CallbackAutenticacao autenticacaoCallback = (CallbackAutenticacao) callback;
                // Statistics and the stored token are cleared before the reply is checked, so both
                // the success and failure paths leave the token null.
                final EstatisticaHolder estatisticaHolder = Truco.getEstatisticas();
                estatisticaHolder.estatistica = null;
                estatisticaHolder.ativo = false;
                final ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
                configuracoesPersistentes.setTokem(null);

                if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                    if (autenticacaoCallback != null){
                        autenticacaoCallback.erro(msgErroProgress, null);
                    }
                } else {
                    // Stores uid, login and senha, then turns on automatic login and password
                    // saving before logging the event. The listener therefore sees persistent
                    // state that is already updated. A null listener is tolerated on both paths.
                    final Map<String, String> parametros = mensagem.getParametros();
                    String uid = parametros.get("uid");
                    String login = parametros.get("login");
                    String senha = parametros.get("senha");
                    configuracoesPersistentes.setUid(uid);
                    configuracoesPersistentes.setLogin(login);
                    configuracoesPersistentes.setSenha(senha);
                    configuracoesPersistentes.setAutenticarAutomaticamente(true);
                    configuracoesPersistentes.setSalvarSenha(true);

                    ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).logEvent("CADASTROU_AUTOMATICAMENTE");
                    if (autenticacaoCallback != null){
                        autenticacaoCallback.sucesso(uid, login, senha);
                    }
                }
                break;

            case 7:
                final MainActivity ouvinteExcluir = (MainActivity) callback;

                // This branch ignores respondeu and checks only for a null message or a non-ACEITO
                // status.
                if (mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                    ActivityRegistry.mostrarAviso(ouvinteExcluir, msgErroProgress, null);
                    if (ouvinteExcluir != null && !ouvinteExcluir.isFinishing()) {
                        ouvinteExcluir.fecharCarregando();
                    }
                } else {
                    // Nothing happens on success if the activity is null or finishing. Otherwise
                    // analytics data is reset, loading is closed and the account-deleted notice is
                    // shown with a DialogoClickListener bound to this task.
                    if (ouvinteExcluir != null && !ouvinteExcluir.isFinishing()) {
                        AnalyticsLogger.firebaseAnalytics.resetAnalyticsData();
                        ouvinteExcluir.fecharCarregando();
                        Truco.mostrarAviso(ouvinteExcluir, R.string.conta_excluida, new DialogoClickListener(this, 0));
                    }
                }
                break;

            case 8:
                final CallbackEnvioMensagem callbackEnvioMsgConfirmados = (CallbackEnvioMensagem) callback;

                if (callbackEnvioMsgConfirmados != null) {
                    // Unlike the other ACEITO checks, this one also guards against a null status,
                    // which goes to erro with flag false. A null listener means nothing is
                    // reported.
                    if (!respondeu || mensagem == null || mensagem.getStatus() == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                        callbackEnvioMsgConfirmados.erro(msgErroProgress, 0, false);
                    } else {
                        long xp = 0;
                        long moedas = 0;
                        Map<String, String> parametros = mensagem.getParametros();

                        // xp and moedas default to 0. One catch covers both parses, so a failure
                        // stops parsing at that point. For example, xp "15" and moedas "abc" give
                        // sucesso("", 0, 15). If xp is "abc", moedas is never read and stays 0.
                        if (parametros != null) {
                            try {
                                if (parametros.containsKey("xp")) {
                                    xp = Long.valueOf(parametros.get("xp"));
                                }

                                if (parametros.containsKey("moedas")) {
                                    moedas = Long.valueOf(parametros.get("moedas"));
                                }
                            } catch (Exception ex) {
                                // Valores malformados são ignorados
                            }
                        }
                        // Arguments go as message, coins, then xp, and the message is always
                        // empty. With no parameters, both numbers stay 0.
                        callbackEnvioMsgConfirmados.sucesso("", moedas, xp);
                    }
                }
                break;


            case 9:
                final OuvinteListaPremios ouvinteListaPremios = (OuvinteListaPremios) callback;

                // Prize values count as a success only on RESULTADO, not ACEITO. The parameter map
                // is handed over whole, and a null map becomes a fixed error text.
                if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.RESULTADO)) {
                    ouvinteListaPremios.erro(msgErroProgress, null);
                } else {
                    Map<String, String> parametros;

                    parametros = mensagem.getParametros();

                    if (parametros != null) {
                        ouvinteListaPremios.sucesso(parametros);
                    } else {
                        String msgErro = "Lista de valores indisponível";
                        ouvinteListaPremios.erro(msgErro, null);
                    }
                }
                break;

            case 10:
                final BaseActivity ouvinte = (BaseActivity) callback;
                // Loading is closed before the reply is checked, so it closes on every outcome.
                // Results reach whoever listens on the fragment result keys
                // "CALLBACK_ERRO_AUTENTICAR" or "CALLBACK_ENTROU_VISITANTE".
                ouvinte.fecharCarregando();
                if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                    String msgErro = msgErroProgress;

                    ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "Erro autenticar como visitante." + msgErro, null);

                    Bundle parameters = new Bundle();
                    parameters.putString("mensagemErro", msgErro);
                    // The exception entry is set to null explicitly, so both error paths put the
                    // same two keys in the bundle.
                    parameters.putSerializable("exception", null);
                    ouvinte.getSupportFragmentManager().setFragmentResult("CALLBACK_ERRO_AUTENTICAR", parameters);
                } else {
                    // The RuntimeException catch covers a null parameter map and a non-numeric
                    // idVisitante (NumberFormatException). Both go to the error key with the
                    // exception attached.
                    try {
                        final Map<String, String> parametros = mensagem.getParametros();
                        String tokenVisitante = parametros.get("tokem");
                        // idVisitante is optional; without it the stored visitor id is left as it
                        // was.
                        if(parametros.containsKey("idVisitante")){
                            Long idVisitante = Long.valueOf(parametros.get("idVisitante"));
                            Truco.getConfiguracoesPersistentes().setIdVisitante(idVisitante);
                        }
                        // The regular token is cleared before the visitor token is stored, so
                        // afterwards only the visitor token is set. A missing "tokem" parameter
                        // stores and sends null.
                        Truco.getConfiguracoesPersistentes().setTokem(null);
                        Truco.getConfiguracoesPersistentes().setTokemVisitante(tokenVisitante);

                        Bundle parameters = new Bundle();
                        parameters.putString("tokem", tokenVisitante);
                        ouvinte.getSupportFragmentManager().setFragmentResult("CALLBACK_ENTROU_VISITANTE", parameters);
                    } catch (RuntimeException e) {
                        ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao carregar o tokem do visitante.", e);

                        Bundle parameters = new Bundle();
                        parameters.putString("mensagemErro", "Erro ao entrar como visitante.");
                        parameters.putSerializable("exception", e);
                        ouvinte.getSupportFragmentManager().setFragmentResult("CALLBACK_ERRO_AUTENTICAR", parameters);
                    }
                }
                break;

            case 11:
                // Tipo 11 does no checks of its own; the listener gets the raw reply, the
                // respondeu flag and the error text unchanged.
                ProcessadorResposta ouvinteAbandonarPartida = (ProcessadorResposta) callback;
                ouvinteAbandonarPartida.processarResposta(mensagem, respondeu, msgErroProgress);
                break;

            case 12:

                final RoomNameListener ouvinteCriarPartidaAutomatica = (RoomNameListener) callback;

                // The try covers the listener calls too, so an exception thrown inside sucesso or
                // erro also ends in erro with the generic text and the exception.
                try{
                    if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.RESULTADO)) {
                        ouvinteCriarPartidaAutomatica.erro(msgErroProgress, null);
                    } else {
                        Map<String, String> parametros = mensagem.getParametros();
                        // A RESULTADO reply without idPartidaAutomatica is reported as a failure
                        // to start, not as success with null.
                        if (parametros.containsKey("idPartidaAutomatica")) {

                            String idPartidaAutomatica = parametros.get("idPartidaAutomatica");

                            ouvinteCriarPartidaAutomatica.sucesso(idPartidaAutomatica);

                        } else {
                            ouvinteCriarPartidaAutomatica.erro("Não foi possível inicar a partida automática", null);
                        }
                    }
                } catch (Exception e){
                    ouvinteCriarPartidaAutomatica.erro("Ocorreu um erro ao iniciar a partida automática", e);
                }
                break;

            case 13:
                final RoomJoinListener ouvinteObterDadosPartidaAutomatica = (RoomJoinListener) callback;

                try{
                    // Failures are split by status. EXPIRADO with a reply calls expirado.
                    // SEM_CONEXAO calls timeout even when respondeu is false, and so does TIMEOUT
                    // with a reply. Everything else, including a null message, goes to erro with
                    // msgErroProgress.
                    if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.RESULTADO)) {
                        if(respondeu && mensagem != null && mensagem.getStatus().equals(Status.EXPIRADO)){
                            ouvinteObterDadosPartidaAutomatica.expirado();
                        } else if(mensagem != null && mensagem.getStatus().equals(Status.SEM_CONEXAO)){
                            ouvinteObterDadosPartidaAutomatica.timeout(telaAtual);
                        } else if(respondeu && mensagem != null && mensagem.getStatus().equals(Status.TIMEOUT)){
                            ouvinteObterDadosPartidaAutomatica.timeout(telaAtual);
                        } else {
                            ouvinteObterDadosPartidaAutomatica.erro(msgErroProgress, null);
                        }
                    } else {
                        Map<String, String> parametros = mensagem.getParametros();

                        String situacao = parametros.get("situacao");
                        String esperaMaxima = parametros.get("espera_maxima");
                        String vaiCompletarComBotsParam = parametros.get("vai_completar_com_bots");
                        // Only a value equal to "true", ignoring case, gives true; an absent or
                        // any other value gives false.
                        Boolean vaiCompletarComBots = vaiCompletarComBotsParam != null ? Boolean.valueOf(vaiCompletarComBotsParam) : false;
                        Integer esperaMaximaInt = null;

                        // An absent espera_maxima reaches aguardar as null. A non-numeric one
                        // throws NumberFormatException, which the outer catch turns into the
                        // generic error.
                        if (esperaMaxima != null) {
                            esperaMaximaInt = Integer.valueOf(esperaMaxima);
                        }

                        if (situacao != null) {
                            // A situacao that names no constant throws IllegalArgumentException,
                            // which the outer catch reports. Any constant not listed in this
                            // switch leads to no callback.
                            SituacaoPartidaAutomaticaEnum situacaoPartidaAutomatica = SituacaoPartidaAutomaticaEnum.valueOf(situacao);

                            switch (situacaoPartidaAutomatica){
                                case CANCELADA:
                                    ouvinteObterDadosPartidaAutomatica.expirado();
                                    break;

                                case ABERTA:
                                    ouvinteObterDadosPartidaAutomatica.aguardar(esperaMaximaInt, vaiCompletarComBots);
                                    break;

                                case CONCLUIDA:
                                    // A finished match with no sala is still reported as success,
                                    // with null sala and configuration and vaga 1.
                                    if(!parametros.containsKey("sala")) {
                                        ouvinteObterDadosPartidaAutomatica.sucesso(telaAtual, null, null, 1);
                                    } else {
                                        final Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
                                        String salaString = parametros.get("sala");
                                        PartidaConfiguradaDTO partidaConfiguradaDTO = null;

                                        // A "configuracao" parameter fills a new DTO field by
                                        // field, with the mode picked as online or offline
                                        // friendly. A "partidaDTO" parameter is parsed later and
                                        // replaces that DTO entirely, so when both are present
                                        // partidaDTO wins.
                                        if (parametros.containsKey("configuracao")) {
                                            ConfiguracaoPartidaDTO configuracaoPartidaDTO = gson.fromJson(parametros.get("configuracao"), ConfiguracaoPartidaDTO.class);
                                            partidaConfiguradaDTO = new PartidaConfiguradaDTO();
                                            partidaConfiguradaDTO.setModalidadeJogo(configuracaoPartidaDTO.isOnline() ? ModalidadeJogo.AMISTOSO_ONLINE : ModalidadeJogo.AMISTOSO);
                                            partidaConfiguradaDTO.setValendo(configuracaoPartidaDTO.getValendo());
                                            partidaConfiguradaDTO.setConfiguracaoBaralhoPO(configuracaoPartidaDTO.getConfiguracaoBaralhoPO());
                                            partidaConfiguradaDTO.setModoJogoEnum(configuracaoPartidaDTO.getModoJogoEnum());
                                            partidaConfiguradaDTO.setFase(configuracaoPartidaDTO.getFaseTorneio());
                                        }

                                        if (parametros.containsKey("partidaDTO")) {
                                            partidaConfiguradaDTO = gson.fromJson(parametros.get("partidaDTO"), PartidaConfiguradaDTO.class);
                                        }

                                        // Success needs a non-null sala and also a numVagaJogador.
                                        // A missing vaga and a null sala each give their own error
                                        // text.
                                        SalaDTO salaDTO = gson.fromJson(salaString, SalaDTO.class);
                                        if(salaDTO != null) {
                                            if (parametros.containsKey("numVagaJogador")) {
                                                int numVagaJogador = Integer.valueOf(parametros.get("numVagaJogador"));
                                                ouvinteObterDadosPartidaAutomatica.sucesso(telaAtual, salaDTO, partidaConfiguradaDTO, numVagaJogador);
                                            } else {
                                                ouvinteObterDadosPartidaAutomatica.erro("O servidor não informou a vaga ocupada pelo jogador.", null);
                                            }
                                        } else {
                                            ouvinteObterDadosPartidaAutomatica.erro("Não foi possível entrar na sala com a configuração solicitada.", null);
                                        }
                                    }
                                    break;

                            }
                        } else {
                            ouvinteObterDadosPartidaAutomatica.erro("Não foi possível carregar os dados da partida automática", null);
                        }
                    }
                } catch (Exception e){
                    ouvinteObterDadosPartidaAutomatica.erro("Ocorreu um erro ao buscar os dados da sala da partida automática", e);
                }
                break;

            case 14:
                final WorkStoreHelper ouvinteObterDadosSala = (WorkStoreHelper) callback;
                FirebaseCrashlytics.getInstance().log("obter dados da sala processar resposta");
                try{
                    // The split matches tipo 13, except that EXPIRADO passes the motive read from
                    // the message and SEM_CONEXAO maps to expirado(MotivoSaiu.SEM_CONEXAO).
                    // TIMEOUT goes to the EntrarSalaTask listener reached through the helper's
                    // delegate, with the helper's owner cast to EntrarSalaTask.
                    if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.RESULTADO)) {
                        if(respondeu && mensagem != null && mensagem.getStatus().equals(Status.EXPIRADO)){
                            MotivoSaiu motivoSaiu = MensagemUtil.obterMotivoSaiu(mensagem);
                            ouvinteObterDadosSala.expirado(motivoSaiu);
                        } else if(mensagem != null && mensagem.getStatus().equals(Status.SEM_CONEXAO)){
                            ouvinteObterDadosSala.expirado(MotivoSaiu.SEM_CONEXAO);
                        } else if(respondeu && mensagem != null && mensagem.getStatus().equals(Status.TIMEOUT)){
                            ((EntrarSalaTask) ouvinteObterDadosSala.delegate).listener.timeOut((EntrarSalaTask) ouvinteObterDadosSala.owner);
                        } else {
                            ouvinteObterDadosSala.erro(msgErroProgress, null);
                        }
                    } else {
                        Map<String, String> parametros = mensagem.getParametros();
                        String salaString = parametros.get("sala");
                        String vaiCompletarComBotsParam = parametros.get("vai_completar_com_bots");
                        Boolean vaiCompletarComBots = vaiCompletarComBotsParam != null ? Boolean.valueOf(vaiCompletarComBotsParam) : false;
                        // A null or absent "sala" yields a null DTO, which is reported as a load
                        // error. Malformed JSON throws and reaches the catch instead.
                        SalaDTO salaDTO = gsonSala.fromJson(salaString, SalaDTO.class);

                        if(salaDTO != null) {
                            // Success skips the helper's own methods and goes to the delegate's
                            // listener, with the owner cast to EntrarSalaTask. Both casts must
                            // hold for this path.
                            FirebaseCrashlytics.getInstance().log("obter dados da sala processar resposta sucesso");
                            ((EntrarSalaTask) ouvinteObterDadosSala.delegate).listener.sucesso((EntrarSalaTask) ouvinteObterDadosSala.owner, salaDTO, vaiCompletarComBots);
                        } else {
                            FirebaseCrashlytics.getInstance().log("obter dados da sala processar resposta erro");
                            ouvinteObterDadosSala.erro("Não foi possível carregar os dados da sala", null);
                        }
                    }
                } catch (Exception e){
                    ouvinteObterDadosSala.erro("Ocorreu um erro ao buscar os dados da sala", e);
                }
                break;

            case 15:
                final MatchConfigListener ouvinteObterRegraSala = (MatchConfigListener) callback;

                try{
                    // Same classification as tipo 14: EXPIRADO passes the motive from the message,
                    // SEM_CONEXAO becomes expirado(MotivoSaiu.SEM_CONEXAO), and TIMEOUT calls
                    // timeout with no arguments.
                    if (!respondeu || mensagem == null || !mensagem.getStatus().equals(Status.RESULTADO)) {
                        if(respondeu && mensagem != null && mensagem.getStatus().equals(Status.EXPIRADO)){
                            MotivoSaiu motivoSaiu = MensagemUtil.obterMotivoSaiu(mensagem);
                            ouvinteObterRegraSala.expirado(motivoSaiu);
                        } else if(mensagem != null && mensagem.getStatus().equals(Status.SEM_CONEXAO)){
                            ouvinteObterRegraSala.expirado(MotivoSaiu.SEM_CONEXAO);
                        } else if(respondeu && mensagem != null && mensagem.getStatus().equals(Status.TIMEOUT)){
                            ouvinteObterRegraSala.timeout();
                        } else {
                            ouvinteObterRegraSala.erro(msgErroProgress, null);
                        }
                    } else {
                        // The rules arrive as JSON under "partidaConfiguradaDTO" and are parsed
                        // with the static gsonPartida. A null result is reported as failing to get
                        // the room rules.
                        Map<String, String> parametros = mensagem.getParametros();
                        String partidaString = parametros.get("partidaConfiguradaDTO");
                        PartidaConfiguradaDTO partidaDTO = gsonPartida.fromJson(partidaString, PartidaConfiguradaDTO.class);

                        if(partidaDTO != null) {
                            ouvinteObterRegraSala.sucesso(partidaDTO);
                        } else {
                            ouvinteObterRegraSala.erro("Não foi possível obter as regras da sala", null);
                        }
                    }
                } catch (Exception e){
                    ouvinteObterRegraSala.erro("Ocorreu um erro ao buscar os dados da sala", e);
                }
                break;
        }
    }

    @Override
    public final void onCancelled() {
        switch (tipo) {
            // Tipo 0 reports cancellation as onFalha with true and the text "Cancelado", skipping
            // a null listener.
            case 0:
                final ContextoPosicoesPartida ouvinteRespostaServidor = (ContextoPosicoesPartida) callback;
                if (ouvinteRespostaServidor != null) {
                    final String mensagem = "Cancelado";
                    ouvinteRespostaServidor.onFalha(true, mensagem, null);
                }
                break;


            // Purchase and coupon requests give their listeners no callback when cancelled.
            case 1: //Sem cancelamento!
            case 2: //Sem cancelamento!
            case 3: //Sem cancelamento!
            case 4: //Sem cancelamento!
            case 5: //Sem cancelamento!
                break;

            case 6:
                // Cancels the task in the static field rather than this one; nothing happens when
                // it is null.
                if(tarefaCadastroAutomatico != null){
                    tarefaCadastroAutomatico.cancel(true);
                }
                break;

            case 7:
                // This branch reads the inherited callbackEvento, not callback.
                final CallbackEvento ouvinteExcluir = this.callbackEvento;
                if (ouvinteExcluir != null) {
                    ouvinteExcluir.aposLancarEventoComErro("Cancelado", 0, true);
                }
                break;

            case 8:
                // Cancellation reports erro with an empty text, 0 and true; the offline path of
                // enviarEventoPartida also passes true.
                final CallbackEnvioMensagem callbackEnvioMsgConfirmados = (CallbackEnvioMensagem) callback;
                if (callbackEnvioMsgConfirmados != null) {
                    callbackEnvioMsgConfirmados.erro("", 0, true);
                }
                break;

            case 9:
                final OuvinteListaPremios ouvinteListaPremios = (OuvinteListaPremios) callback;
                if (ouvinteListaPremios != null) {
                    ouvinteListaPremios.erro("Cancelado", null);
                }
                break;

            case 10:
                // Tipo 10 only closes the loading indicator and sends no fragment result.
                final BaseActivity ouvinte = (BaseActivity) callback;
                ouvinte.fecharCarregando();
                break;

            // Tipo 11 leaves cancellation entirely to its listener's own handling and does nothing
            // here.
            case 11:
                break;

            case 12:
                // Calls cancel on this task, then reports "Cancelado" to the room-name listener.
                cancel(true);
                ((RoomNameListener) callback).erro("Cancelado", null);
                break;

            case 13:
                // Uses the static tarefaPartidaAutomatica and telaAtual, not this instance, before
                // reporting "Cancelado".
                tarefaPartidaAutomatica.cancel(true);
                telaAtual.fecharCarregando();
                ((RoomJoinListener) callback).erro("Cancelado", null);
                break;

            case 14:
                // Cancels the static tarefaObterSala, closes loading on telaObterSala and leaves a
                // Crashlytics breadcrumb, then reports "Cancelado" through the helper.
                tarefaObterSala.cancel(true);
                telaObterSala.fecharCarregando();
                FirebaseCrashlytics.getInstance().log("obter dados da sala  onCancelled");
                ((WorkStoreHelper) callback).erro("Cancelado", null);
                break;

            case 15:
                // Cancels the static tarefaObterRegras and reports "Cancelado". No screen loading
                // is closed here, unlike tipos 13 and 14.
                tarefaObterRegras.cancel(true);
                ((MatchConfigListener) callback).erro("Cancelado", null);
                break;
        }
    }

}
