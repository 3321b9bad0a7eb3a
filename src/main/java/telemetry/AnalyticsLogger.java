/*
 * Sends game telemetry to Firebase Analytics, Firebase Crashlytics and the game server. The
 * constructor stores the Firebase instance and persistent settings in static fields, so it must
 * run before any other method, including the static sendAnalysisEvent. Server events are built as
 * an EventoPO, wrapped into a Mensagem carrying the player token and sent through
 * RequisicaoServidor. reportByCategory routes errors and warnings, and logGameStart sends the
 * match start to both Firebase and the server.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.EventoPO;
import br.com.ixsatec.truco.po.TradutorMensagemParaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.google.android.gms.common.wrappers.InstantApps;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.servidor.RequisicaoServidor;
import registro.ActivityLogger;
import envio.CallbackEnvioMensagem;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

public final class AnalyticsLogger implements ActivityLogger {
    public static FirebaseAnalytics firebaseAnalytics;
    public static ConfiguracoesPersistentes persistentSettings;

    /**
     * Tags every later Firebase event with whether the app runs as an instant app, and sets the
     * user id only when the stored uid is non-empty.
     */
    public AnalyticsLogger(Context context, ConfiguracoesPersistentes configuracaoes) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (InstantApps.isInstantApp(context)) {
            firebaseAnalytics.setUserProperty("app_type", "instant");
        } else {
            firebaseAnalytics.setUserProperty("app_type", "installed");
        }
        persistentSettings = configuracaoes;
        if (!TextUtils.isEmpty(configuracaoes.getUid())) {
            firebaseAnalytics.setUserId(persistentSettings.getUid());
        }
    }

    /**
     * Exception and details are serialised with Gson, so the details arrive as a quoted JSON
     * string and the exception fills the configuracao field. Any Exception, including null
     * settings before construction, is swallowed, so telemetry does not throw to the caller.
     */
    public static void sendAnalysisEvent(AnaliseEventosCategoria categoria, String detalhes, Exception excessao) {
        try {

            Mensagem mensagemEvento = new Mensagem();
            mensagemEvento.setTokem(persistentSettings.getTokem());

            EventoPO eventoPO = new EventoPO();

            Gson gson = new Gson();
            if (excessao != null) {
                eventoPO.setConfiguracao(gson.toJson(excessao, Exception.class));
            }
            if (detalhes != null) {
                eventoPO.setDetalhes(gson.toJson(detalhes, String.class));
            }
            eventoPO.setChavePrivada(Truco.getConfiguracoesPersistentes().getChavePrivada());

            eventoPO.setAcao(categoria.name());
            eventoPO.setVersaoApp(String.valueOf(Truco.getVersionCode()));

            mensagemEvento = TradutorMensagemParaPO.traduzirParaMensagem(mensagemEvento, EndpointsDadosEnum.EVENTO, eventoPO);
            // The request carries no callback, so the outcome of the send is not reported back.
            new RequisicaoServidor(mensagemEvento, (CallbackEnvioMensagem) null).execute(new Void[]{null});
        } catch (Exception exception) {
        }
    }

    /**
     * Unlike sendAnalysisEvent, details go in unencoded, the latency text fills configuracao, and
     * the action is always CHAT.
     */
    public final void sendChatEvent(String detalhes, String latency) {
        try {
            Mensagem mensagemEvento = new Mensagem();
            mensagemEvento.setTokem(persistentSettings.getTokem());

            EventoPO eventoPO = new EventoPO();

            eventoPO.setDetalhes(detalhes);
            eventoPO.setChavePrivada(Truco.getConfiguracoesPersistentes().getChavePrivada());

            eventoPO.setAcao(AnaliseEventosCategoria.CHAT.name());
            eventoPO.setVersaoApp(String.valueOf(Truco.getVersionCode()));
            eventoPO.setConfiguracao(latency);
            TradutorMensagemParaPO.traduzirParaMensagem(mensagemEvento, EndpointsDadosEnum.EVENTO, eventoPO);
            new RequisicaoServidor(mensagemEvento, (CallbackEnvioMensagem) null).execute(new Void[]{null});
        } catch (Exception exception) {
        }
    }

    /**
     * The game mode string is the Firebase event name, with the stored uid as its only parameter.
     */
    public final void logEvent(String modalidadeJogo) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", persistentSettings.getUid());
        firebaseAnalytics.logEvent(modalidadeJogo, bundle);
    }

    public final void reportByCategory(AnaliseEventosCategoria categoria, String messageToDisplay, Exception messageToSend) {

        // ERRO has no break, so an error is recorded in Crashlytics and then also sent to the
        // server like AVISO; other categories do nothing.
        switch (categoria) {
            case ERRO:
                FirebaseCrashlytics.getInstance().recordException(messageToSend);
            case AVISO:
                sendAnalysisEvent(categoria, messageToDisplay, messageToSend);
                break;
        }
    }

    @Override
    public final void logGameStart(PartidaConfiguradaDTO configuracaoPartida, AnaliseEventosCategoria categoriaEnviar, CallbackEnvioMensagem callbackMensagem) {


        // Read outside the try blocks, so a null configuration or mode throws out of this method
        // instead of being reported.
        String modalidadeJogo = configuracaoPartida.getModalidadeJogo().name();

        // The Firebase and server sends sit in separate try blocks, so a failure in one still lets
        // the other run; each failure is reported as ERRO.
        try {
            String playerToken;
            TipoPersonagemEnum playerVoiceType;

            boolean isPlayerMale;
            boolean playerUseRefinedRules;

            playerToken = persistentSettings.getTokem();
            persistentSettings.getConfiguracaoAvatarPO().getTipoCabecaEnum().getId();
            persistentSettings.getConfiguracaoAvatarPO().getTipoCorpoEnum().getTipo();
            playerVoiceType = persistentSettings.getTipoPersonagemVoz();
            if (playerVoiceType != null) {
                playerVoiceType.getId();
            }
            isPlayerMale = persistentSettings.getConfiguracaoAvatarPO().isMasculino();
            playerUseRefinedRules = configuracaoPartida.getConfiguracaoBaralhoPO() != null && configuracaoPartida.getConfiguracaoBaralhoPO().isPontuacaoMineira();

            Bundle params = new Bundle();
            params.putString("ACAO", categoriaEnviar.name());
            params.putString("FASE", String.valueOf(configuracaoPartida.getFase()));
            params.putString("MODO_JOGO", configuracaoPartida.getModoJogoEnum() != null ? configuracaoPartida.getModoJogoEnum().name() : null);
            params.putString("VALENDO", configuracaoPartida.getValendo() != null ? configuracaoPartida.getValendo().name() : null);
            // Only whether the token is null is sent, not the token itself.
            params.putBoolean("TOKEM_NULO", playerToken == null);
            firebaseAnalytics.logEvent(modalidadeJogo, params);

        } catch (Exception excessao) {
            reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao enviar dados de analise de jogo: " + excessao.getMessage(), excessao);
        }
        try {
            RequisicaoServidor.enviarEventoPartida(modalidadeJogo, configuracaoPartida, categoriaEnviar, callbackMensagem);
        } catch (Exception excessao) {
            reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao montar mensagem para enviar para o servidor da Exemplo Jogos: " + excessao.getMessage(), excessao);
            // The callback, when given, is told of the failure with the same message prefix.
            if (callbackMensagem != null) {
                callbackMensagem.erro("Erro ao montar mensagem para enviar para o servidor da Exemplo Jogos: ", 0L, true);
            }
        }
    }
}
