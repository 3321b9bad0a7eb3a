/*
 * Fetches player statistics from ESTATISTICAS_XP with a message that carries only a token.
 * buscarEstatisticas creates the task, stores it in the static instancia, attaches the activity
 * and fragment, and executes it. An ACEITO reply is translated to EstatisticaPO and stored in the
 * shared EstatisticaHolder. The holder is marked active once the extra value parses, items are
 * synced from the "itens" parameter, and the callback's sucesso runs. Other replies, or exceptions
 * during processing, reach erro.
 */
package app.sessao;

import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.po.EstatisticaPO;
import br.com.ixsatec.truco.po.TradutorMensagemParaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import com.google.gson.Gson;

import app.estatisticas.EstatisticaHolder;
import app.sincronizacao.SincronizadorItens;
import app.tarefa.MessageTask;
import framework.view.BaseActivity;
import framework.view.BaseFragment;
import gson.GsonBuilderFactory;

import ixsatec.truco.android.aplicacao.Truco;

import java.util.Map;

public final class EstatisticasTask extends MessageTask {

    /**
     * Last started task. Each task clears it only while it still points to itself, so an older
     * task that finishes late leaves a newer one in place.
     */
    public static EstatisticasTask instancia;

    public final CallbackEstatisticas callback;
    /**
     * Not final because buscarEstatisticas sets these after construction; they must be set before
     * execute so the reply can pass them to the callback.
     */
    public BaseActivity activity;
    public BaseFragment fragmento;

    public EstatisticasTask(Mensagem paramMensagem, CallbackEstatisticas paramCallbackEstatisticas) {
        super(paramMensagem, EndpointsDadosEnum.ESTATISTICAS_XP, 1);
        this.callback = paramCallbackEstatisticas;
    }

    public static EstatisticasTask buscarEstatisticas(BaseActivity activity, BaseFragment fragment, String tokem, CallbackEstatisticas callback) {
        Mensagem mensagem = new Mensagem();
        mensagem.setTokem(tokem);

        instancia = new EstatisticasTask(mensagem, callback);
        instancia.activity = activity;
        instancia.fragmento = fragment;
        instancia.execute(new Void[]{null});

        return instancia;
    }

    @Override
    public final void processarResposta(Mensagem retornoServidor, boolean retornouDoServidor, String mensagemErroServidor) {
        CallbackEstatisticas callback = this.callback;
        // Clearing happens before the reply is handled, so a new fetch may start from inside the
        // callback.
        if (instancia == this) {
            instancia = null;
        }
        if (retornouDoServidor && retornoServidor != null && retornoServidor.getStatus().equals(Status.ACEITO)) {
            try {
                // Translation failures are caught below and passed to erro along with the
                // exception.
                EstatisticaPO estatisticasJogador = TradutorMensagemParaPO.traduzirParaPO(EstatisticaPO.class, retornoServidor);

                EstatisticaHolder estatisticas = Truco.getEstatisticas();
                // The new statistics are stored before the extra check, so a parse failure leaves
                // them stored while ativo keeps its previous value.
                estatisticas.estatistica = estatisticasJogador;
                // A null extra or a non-numeric value throws into the catch below before ativo
                // is set, and the parsed number is unused.
                String ultimoItemTimeStamp = retornoServidor.getExtra().getValor();
                Long.valueOf(ultimoItemTimeStamp).longValue();
                estatisticas.ativo = true;

                Map<String, String> parametros = retornoServidor.getParametros();
                // Items are synced only when the reply has a parameter map; a map without "itens"
                // passes null to the synchronizer.
                if (parametros != null) {
                    String strItens = parametros.get("itens");
                    Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
                    SincronizadorItens.sincronizar(gson, strItens);
                }
                // Success is reported only when a callback exists.
                if (callback != null) {
                    callback.sucesso(activity, fragmento, estatisticasJogador);
                }
            } catch (Exception exception) {
                callback.erro(activity, mensagemErroServidor, exception);
            }
        } else {
            // Covers no server reply, a null message and any status other than ACEITO, with the
            // server's error text and no exception.
            callback.erro(activity, mensagemErroServidor, null);
        }
    }

    @Override
    public final void onCancelled() {
        CallbackEstatisticas callback = this.callback;
        if (instancia == this) {
            instancia = null;
        }
        // Cancellation reports "Cancelado" through erro, with no exception.
        if (callback != null)
            callback.erro(activity, "Cancelado", null);
    }
}
