/*
 * Authenticates the user against ENTRAR_OBTER_XP and loads the session from the reply. autenticar
 * encodes the password and sends it with email, login, device, app and display details, the
 * auto-login flag, the ad state and the stored private key. Offline, it posts a
 * "CALLBACK_ERRO_AUTENTICAR" result instead of starting a task. A reply is handled only while the
 * activity is alive: ACEITO and RESULTADO both go to processarRetorno. processarRetorno stores the
 * token, uid, permissions, items, email, login and statistics, then posts "CALLBACK_AUTENTICOU" or
 * an error result. The activity is held weakly, and every callback checks it first.
 */
package app.sessao;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.po.EstatisticaPO;
import br.com.ixsatec.truco.po.TradutorMensagemParaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import com.google.gson.Gson;

import app.crypto.TokenCodec;
import app.estatisticas.EstatisticaHolder;
import registro.ActivityLogger;
import app.sincronizacao.SincronizadorItens;
import app.tarefa.MessageTask;
import framework.view.ActivityRegistry;
import gson.GsonBuilderFactory;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.RemovedorAnuncios;
import ixsatec.truco.android.aplicacao.Truco;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoginTask extends MessageTask {
    /**
     * Set by autenticar from the caller's input and kept for the whole process; the values saved
     * to settings come from the server reply instead.
     */
    public static String email;
    public static String login;
    /**
     * Last started task. When offline, autenticar returns whatever this already holds.
     */
    public static LoginTask instancia;
    /**
     * Weak reference so a running task does not keep a closed activity alive; each use checks both
     * null and isFinishing.
     */
    public final WeakReference<MainActivity> activityRef;

    public LoginTask(Mensagem paramMensagem, MainActivity paramMainActivity) {
        super(paramMensagem, EndpointsDadosEnum.ENTRAR_OBTER_XP, 1);
        this.activityRef = new WeakReference<>(paramMainActivity);
    }

    /**
     * paramString1 is the email, paramString2 the login and paramString3 the password, which is
     * replaced by its TokenCodec encoding before it is sent.
     */
    public static LoginTask autenticar(MainActivity paramMainActivity, String paramString1, String paramString2, String paramString3) {
        if (Truco.isTemInternet()) {
            paramString3 = TokenCodec.encodeToken(paramString3, null);
            email = paramString1;
            login = paramString2;

            Mensagem mensagem = new Mensagem();
            HashMap<String, String> parametros = new HashMap<>();
            parametros.put("email", email);
            parametros.put("login", login);
            parametros.put("senha", paramString3);
            // The activity's application must be the Truco class for this cast.
            Truco truco = (Truco) paramMainActivity.getApplication();
            parametros.put("os_sdk", truco.getSdk_int());
            parametros.put("os_versao", truco.getVersaoOs());
            parametros.put("versao_app", truco.getVersaoApp());
            // versao_pro is always sent as "false".
            parametros.put("versao_pro", String.valueOf(false));
            parametros.put("os_dispositivo", truco.getDispositivo());
            parametros.put("os_modelo", truco.getModelo());
            parametros.put("os_produto", truco.getProduto());
            // Screen width, height and density come from the default display's metrics and are
            // sent as decimal strings.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = paramMainActivity.getWindowManager();

            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(displayMetrics);
            parametros.put("tela_width_pixels", String.valueOf(displayMetrics.widthPixels));
            parametros.put("tela_height_pixels", String.valueOf(displayMetrics.heightPixels));
            parametros.put("tela_density_dpi", String.valueOf(displayMetrics.densityDpi));
            // Sent as "s" when automatic authentication is enabled and "n" otherwise.
            parametros.put("acesso_automatico", Truco.getConfiguracoesPersistentes().isAutenticarAutomaticamente() ? "s" : "n");
            boolean anunciosHabilitados = RemovedorAnuncios.isAnunciosHabilitados();
            String timeStampAnuncioValue;
            String anuncioValue;
            // With ads enabled, key "1" is "1" and key "2" is "-1". With ads disabled, key "1" is
            // "0" and key "2" is the stored no-ads timestamp.
            if (anunciosHabilitados) {
                timeStampAnuncioValue = "-1";
                anuncioValue = "1";
            } else {
                timeStampAnuncioValue = String.valueOf(Truco.getItensAdquiridosPersistente().getTimestampSemAnuncios());
                anuncioValue = "0";
            }
            parametros.put("1", anuncioValue);
            parametros.put("2", timeStampAnuncioValue);

            parametros.put("chavePrivada", Truco.getConfiguracoesPersistentes().getChavePrivada());
            mensagem.setParametros(parametros);

            instancia = new LoginTask(mensagem, paramMainActivity);
            instancia.execute(new Void[]{null});
        } else {
            // Offline, the error result carries a fixed message and a null exception, and no task
            // is created.
            Bundle bundle = new Bundle();
            bundle.putString("mensagemErro", "Sem internet para autenticar usuário.");
            bundle.putSerializable("exception", null);
            paramMainActivity.getSupportFragmentManager().setFragmentResult("CALLBACK_ERRO_AUTENTICAR", bundle);
        }
        return instancia;
    }

    @Override
    public final void processarResposta(Mensagem paramMensagem, boolean paramBoolean, String paramString) {
        MainActivity activity = this.activityRef.get();

        // If the activity is gone or finishing, the reply is dropped and no fragment result is
        // posted.
        if (activity != null && !activity.isFinishing()) {
            activity.fecharCarregando();

            if (paramBoolean && paramMensagem != null && paramMensagem.getStatus().equals(Status.ACEITO)) {
                processarRetorno(paramMensagem);
            }
            else if (paramBoolean && paramMensagem != null && paramMensagem.getStatus().equals(Status.RESULTADO)) {
                try {
                    processarRetorno(paramMensagem);
                } catch (RuntimeException runtimeException) {
                    ((ActivityLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(
                            AnaliseEventosCategoria.ERRO, "Erro ao carregar pontuação do jogador RuntimeException.", runtimeException);

                    Bundle bundle = new Bundle();
                    bundle.putString("mensagemErro", "Erro ao carregar autenciar com retorno RESULTADO.");
                    bundle.putSerializable("exception", runtimeException);
                    activity.getSupportFragmentManager().setFragmentResult("CALLBACK_ERRO_AUTENTICAR", bundle);
                }

            } else {

                // Covers no server reply, a null message and any other status, forwarding the
                // server's error text.
                Bundle bundle = new Bundle();
                bundle.putString("mensagemErro", paramString);
                bundle.putSerializable("exception", null);
                activity.getSupportFragmentManager().setFragmentResult("CALLBACK_ERRO_AUTENTICAR", bundle);
            }
        }
    }

    @Override
    public final void onCancelled() {
        // Cancellation only closes the loading view; it posts no fragment result.
        MainActivity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.fecharCarregando();
        }
    }

    /**
     * Values saved to settings before a failure stay saved; for example, if statistics translation
     * throws, the new token and uid remain stored and the error result is still posted.
     */
    public final void processarRetorno(Mensagem retornoServidor) {
        MainActivity activity = this.activityRef.get();
        if (activity == null || activity.isFinishing())
            return;
        Exception erro;
        try {
            Map<String, String> parametros = retornoServidor.getParametros();

            String tokem = parametros.get("tokem");
            // Saving the new token also clears the guest token, so only the logged-in session
            // remains.
            Truco.getConfiguracoesPersistentes().setTokem(tokem);
            Truco.getConfiguracoesPersistentes().setTokemVisitante(null);

            String uid = parametros.get("uid");
            Truco.getConfiguracoesPersistentes().setUid(uid);

            String loginRetornoServidor = parametros.get("login");
            String emailRetornoServidor = parametros.get("email");
            // permissoes is a JSON list of integers. A list containing 1 shows a "DEV" toast and
            // turns on the dev permission. Nothing here turns it off.
            if (parametros.containsKey("permissoes")) {
                Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
                String strPermissoes = parametros.get("permissoes");
                Type listType = new ListaInteirosToken().getType();
                List<Integer> permissoes = gson.fromJson(strPermissoes, listType);
                if (permissoes != null && permissoes.contains(1)) {
                    Toast.makeText(activity, "DEV", Toast.LENGTH_LONG).show();
                    Truco.getConfiguracoesPersistentes().setPermissaoDev(true);
                }
            }

            String strItens = parametros.get("itens");
            Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
            SincronizadorItens.sincronizar(gson, strItens);

            // Email and login are taken from the server reply, not from the values the user typed.
            Truco.getConfiguracoesPersistentes().setEmail(emailRetornoServidor);
            Truco.getConfiguracoesPersistentes().setLogin(loginRetornoServidor);

            // The translation's declared checked exceptions are what the InstantiationException
            // and IllegalAccessException handlers below catch.
            EstatisticaPO estatisticasJogador = TradutorMensagemParaPO.traduzirParaPO(EstatisticaPO.class, retornoServidor);

            EstatisticaHolder estatisticas = Truco.getEstatisticas();
            estatisticas.estatistica = estatisticasJogador;
            // A null extra, or a value that is not a number, throws and goes to the error path
            // before ativo is set. The parsed value is discarded.
            String ultimoItemTimeStamp = retornoServidor.getExtra().getValor();
            Long.valueOf(ultimoItemTimeStamp).longValue();
            estatisticas.ativo = true;

            // The success result carries only the token.
            Bundle bundle = new Bundle();
            bundle.putString("tokem", tokem);
            activity.getSupportFragmentManager().setFragmentResult("CALLBACK_AUTENTICOU", bundle);
            return;
        } catch (InstantiationException e) {
            ((ActivityLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(
                    AnaliseEventosCategoria.ERRO, "Erro ao carregar pontuação do jogador InstantiationException.", e);
            erro = e;
        } catch (IllegalAccessException e) {
            ((ActivityLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(
                    AnaliseEventosCategoria.ERRO, "Erro ao carregar pontuação do jogador IllegalAccessException.", e);
            erro = e;
        } catch (RuntimeException e) {
            ((ActivityLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(
                    AnaliseEventosCategoria.ERRO, "Erro ao carregar pontuação do jogador RuntimeException.", e);
            erro = e;
        }
        // Reached only after one of the catches; the result has a fixed message and carries the
        // caught exception.
        Bundle bundle = new Bundle();
        bundle.putString("mensagemErro", "Erro ao carregar pontuação do jogador.");
        bundle.putSerializable("exception", erro);
        activity.getSupportFragmentManager().setFragmentResult("CALLBACK_ERRO_AUTENTICAR", bundle);
    }
}
