/*
 * Handles the server's reply to the version-validation message and applies its effects on the main
 * activity. processarResposta records the reply time; a missing or non-RESULTADO reply goes to the
 * callback's error path, flagging no connection when the status is SEM_CONEXAO. A valid reply sets
 * the shared update flags in VerificacaoVersao, may show the mandatory or optional update dialog,
 * applies remote purchase grants and expirations, records retention milestones, marks pending
 * survey and referral data as sent, and passes an optional survey link to the callback. If nothing
 * throws, a CALLBACK_VALIDOU_VERSAO fragment result is then posted.
 */
package app.versao;

import android.os.Bundle;

import app.crypto.TokenCodec;

import br.com.ixsatec.truco.compras.SkuItens;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.aplicacao.compras.ComprasConsolidador;
import ixsatec.truco.local.jogo.configuracao.persistencia.DadosRetencaoPersistentes;

import java.util.Map;
import java.util.Objects;

import telemetry.AnalyticsLogger;

public final class RespostaVersao extends VerificacaoVersao {

    public static RespostaVersao instancia;
    /**
     * Wall-clock milliseconds of the latest reply, set before any parsing, so failed replies also
     * update it.
     */
    public static long ultimoTempoResposta;
    public final BaseActivity tela;
    /**
     * Set by the caller after construction; when null, no success or error is reported, though the
     * fragment result is still posted.
     */
    public VersaoCallback callback;

    public RespostaVersao(final Mensagem mensagem, final MainActivity tela) {
        super(mensagem);
        this.tela = tela;
        // Reseta o estado do aviso de versão
        VerificacaoVersao.avisoVersaoIgnorado = false;
    }

    @Override
    public final void processarResposta(Mensagem messageTransport, boolean enviadoComSucesso, String erro) {

        ultimoTempoResposta = System.currentTimeMillis();

        String urlRedirect = null;

        final VersaoCallback callbackFinal = callback;
        final BaseActivity activityFinal = tela;
        boolean semConexao = false;

        try {
            // A null message takes the error path with semConexao false; only an explicit
            // SEM_CONEXAO status sets it true.
            if (messageTransport == null || !messageTransport.getStatus().equals(Status.RESULTADO)) {

                if (messageTransport != null && messageTransport.getStatus().equals(Status.SEM_CONEXAO)) {
                    semConexao = true;
                }

                if (callbackFinal != null) {
                    callbackFinal.aposLancarEventoComErro("Resposta do servidor inválida", semConexao, false);
                }
            } else {
                // Set before the parameters are read, so a RESULTADO reply with no parameters
                // still counts as received, leaves both update flags false and reaches no
                // callback.
                VerificacaoVersao.validacaoRecebida = true;

                // Marca o status de acordo com a mensagem recebida
                VerificacaoVersao.atualizacaoOpcional = false;
                VerificacaoVersao.atualizacaoObrigatoria = false;

                if (messageTransport.getParametros() != null) {

                    // Verifica se deve avisa usuário de nova versão disponível.
                    final Map<String, String> params = messageTransport.getParametros();

                    if (params.containsKey("temAtualizacao")) {
                        final Boolean possuiAtualizacao = Boolean.valueOf(params.get("temAtualizacao"));
                        if (possuiAtualizacao != null && possuiAtualizacao && activityFinal != null) {
                            // Integer.valueOf throws when situacaoVersaoRecebida is missing or not
                            // numeric; the outer catch then skips the remote actions, retention,
                            // callback and fragment result.
                            final Integer situacaoCodificada = Integer.valueOf(messageTransport.getParametros().get("situacaoVersaoRecebida"));
                            if (situacaoCodificada != null && situacaoCodificada == -1) {
                                // Se for -1 todo mundo com essa versão deve ser forçado a se atualizar
                                VerificacaoVersao.atualizacaoObrigatoria = true;
                                VerificacaoVersao.atualizacaoOpcional = false;
                                // The success callback still runs at the end of this method if
                                // nothing throws later.
                                mostrarVersaoNaoSuportada(activityFinal);

                            } else {
                                // Marca o indicador de nova versão disponível
                                VerificacaoVersao.atualizacaoOpcional = true;
                                VerificacaoVersao.atualizacaoObrigatoria = false;

                                // Exibe o callback sem ter processado todo o conteúdo
                                mostrarAvisoNovaVersao(activityFinal, callbackFinal);
                            }
                        }
                    }

                    // The inner try keeps failures in remote actions local: they are reported and
                    // the rest of the reply is still handled.
                    try {
                        // Executa ação remota, caso houver
                        if (params.containsKey("3") &&
                                params.containsKey("3-T")) {
                            final String produto = params.get("3");
                            final String partidas = params.get("3-T");

                            // A null result from decoding either value skips the grant.
                            final String produtoDesmascarado = TokenCodec.decodeToken(produto, null);
                            final String partidasDesmascarado = TokenCodec.decodeToken(partidas, null);

                            if (partidasDesmascarado != null) {
                                final Long totalPartidas = Long.valueOf(partidasDesmascarado);

                                if (produtoDesmascarado != null) {
                                    // The decoded text must equal an enum constant name exactly;
                                    // the first match is consolidated with the decoded count, and
                                    // no match does nothing.
                                    for (SkuItens skuItens : SkuItens.values()) {
                                        if (produtoDesmascarado.equals(skuItens.name())) {
                                            // Procura o SKU pelo nome dele e consolida o item
                                            ComprasConsolidador.consolidar(skuItens, totalPartidas);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Remoção de item
                        if (params.containsKey("3-EX")) {
                            // Expiry passes the matched constant's getSku(), not its name.
                            final String skuItensExpirado = TokenCodec.decodeToken(params.get("3-EX"), null);
                            if (skuItensExpirado != null) {
                                // Procura o produto na lista
                                for (SkuItens skuItens : SkuItens.values()) {
                                    if (skuItensExpirado.equals(skuItens.name())) {

                                        // Expira o item
                                        ComprasConsolidador.expirar(skuItens.getSku());
                                        break;
                                    }
                                }
                            }
                        }

                    } catch (Exception ex) {
                        ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao executar ação remota", ex);
                    }

                    if (params.containsKey("dia")) {
                        final String nrDiasValor = params.get("dia");

                        // Long.valueOf throws on a non-numeric dia outside the inner try, so the
                        // outer catch then skips the survey, referral, callback and fragment
                        // steps.
                        final Long numeroDias = Long.valueOf(nrDiasValor);
                        final DadosRetencaoPersistentes dadosRetencaoPersistentes = Truco.getDadosRetencaoPersistentes();
                        final AnalyticsLogger analyticsLogger = (AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades();

                        boolean atualizou = false;
                        // Salva a informação de retenção e salva a configuração
                        if (numeroDias > 0 && !Objects.equals(dadosRetencaoPersistentes.getRetencaoDia(), numeroDias)) {
                            dadosRetencaoPersistentes.setRetencaoDia(numeroDias);
                            atualizou = true;
                        }

                        // Thresholds are strict: dia 1 sets only the day-0 milestone, dia 8 sets
                        // day 0, 1 and 7. Each flag blocks repeats, so each milestone event is
                        // logged once.
                        if (numeroDias > 0 && !dadosRetencaoPersistentes.isRetencoaMaiorDia0()) {
                            dadosRetencaoPersistentes.setRetencoaMaiorDia0(true);
                            analyticsLogger.logEvent("RETENCAO_MAIOR_DIA_0");
                            atualizou = true;
                        }
                        if (numeroDias > 1 && !dadosRetencaoPersistentes.isRetencoaMaiorDia1()) {
                            dadosRetencaoPersistentes.setRetencoaMaiorDia1(true);
                            analyticsLogger.logEvent("RETENCAO_MAIOR_DIA_1");
                            atualizou = true;
                        }
                        if (numeroDias > 7 && !dadosRetencaoPersistentes.isRetencoaMaiorDia7()) {
                            dadosRetencaoPersistentes.setRetencoaMaiorDia7(true);
                            analyticsLogger.logEvent("RETENCAO_MAIOR_DIA_7");
                            atualizou = true;
                        }
                        if (numeroDias > 28 && !dadosRetencaoPersistentes.isRetencoaMaiorDia28()) {
                            dadosRetencaoPersistentes.setRetencoaMaiorDia28(true);
                            analyticsLogger.logEvent("RETENCAO_MAIOR_DIA_28");
                            atualizou = true;
                        }

                        // Reaching day 90 saves at once; otherwise it saves only if an earlier
                        // step changed something, so an unchanged reply writes nothing.
                        if (numeroDias > 90 && !dadosRetencaoPersistentes.isRetencoaMaiorDia90()) {
                            dadosRetencaoPersistentes.setRetencoaMaiorDia90(true);
                            analyticsLogger.logEvent("RETENCAO_MAIOR_DIA_90");
                            // Salva persistencia
                            dadosRetencaoPersistentes.salvarConfiguracao();
                        } else if (atualizou) {
                            // Salva persistencia
                            dadosRetencaoPersistentes.salvarConfiguracao();
                        }
                    }

                    // Se o endpoint validou versão conseguiu receber os dados da pesquisa OK,
                    // marcar como enviado no armazenamento em geral
                    if (VerificacaoVersao.pesquisaPendente) {
                        Truco.getPesquisaOpiniaoInicialPersistente().salvarEnviouRespostas();
                    }

                    if (VerificacaoVersao.referPendente) {
                        Truco.getDadosRetencaoPersistentes().setReferEnviouDados(true);
                    }

                    // Verificando se temos uma url valida para redirectionar o usuario para uma pesquisa
                    if (params.containsKey("linkPesquisa")) {
                        urlRedirect = params.get("linkPesquisa");
                        // Links of five characters or fewer are dropped, so "abc" gives the
                        // callback null.
                        if (urlRedirect != null && urlRedirect.length() <= 5) {
                            urlRedirect = null;
                        }
                    }

                    // Chama callback
                    if (callbackFinal != null) {
                        callbackFinal.aposLancarEventoComSucesso(urlRedirect);
                    }
                }
            }

            Bundle resultado = new Bundle();
            // Posted after the error path and the success path alike, so fragment-result listeners
            // learn the check ended; the Bundle carries no data.
            activityFinal.getSupportFragmentManager().setFragmentResult("CALLBACK_VALIDOU_VERSAO", resultado);

        } catch (Exception ex) {
            ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao processar resposta de validar versão", ex);
        }
    }

    /**
     * A cancelled request leaves the callback uncalled and the shared flags unchanged.
     */
    @Override
    public final void onCancelled() {
        // Não faz nada
    }
}
