/*
 * Sends a registration message to the CADASTRAR endpoint and handles the reply. Before it looks at
 * the reply, processarResposta clears the shared statistics holder and the stored token, so even a
 * failed attempt leaves no session behind. On an ACEITO reply it stores the returned uid and logs
 * a CADASTROU event. It then either closes the activity's loading view or, when a CallbackCadastro
 * was given, passes the uid to that callback's sucesso. Any other outcome shows the server's error
 * message, or passes it to erro.
 */
package app.sessao;

import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import app.estatisticas.EstatisticaHolder;
import registro.ActivityLogger;
import app.tarefa.MessageTask;
import framework.view.ActivityRegistry;
import framework.view.BaseActivity;
import framework.view.BaseFragment;
import telemetry.AnalyticsLogger;

import ixsatec.truco.android.aplicacao.Truco;

import java.util.Map;

public final class CadastroTask extends MessageTask {
    /**
     * Static slot that onCancelled cancels if it is set.
     */
    public static CadastroTask tarefa;
    public final CallbackCadastro callback;
    public final BaseActivity activity;
    public final BaseFragment fragmento;

    public CadastroTask(Mensagem cadastraOuLoga, BaseActivity activity, BaseFragment fragment, CallbackCadastro callback) {
        super(cadastraOuLoga, EndpointsDadosEnum.CADASTRAR, 1);
        this.activity = activity;
        this.fragmento = fragment;
        this.callback = callback;
    }

    @Override
    public final void processarResposta(Mensagem retornoServidor, boolean retornouDoServidor, String mensagemErroServidor) {
        EstatisticaHolder estatisticaHolder = Truco.getEstatisticas();
        estatisticaHolder.estatistica = null;
        estatisticaHolder.ativo = false;

        Truco.getConfiguracoesPersistentes().setTokem(null);

        // With no callback the task updates the activity itself. In both branches success needs a
        // server reply, a non-null message and ACEITO status.
        if (this.callback == null) {
            if (retornouDoServidor && retornoServidor != null && retornoServidor.getStatus().equals(Status.ACEITO)) {
                Map<String, String> parametros = retornoServidor.getParametros();
                // A reply without a "uid" parameter stores null as the uid.
                String uid = parametros.get("uid");
                Truco.getConfiguracoesPersistentes().setUid(uid);

                AnalyticsLogger registro = (AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades();
                ((ActivityLogger) registro).logEvent("CADASTROU");

                this.activity.fecharCarregando();
            } else {
                ActivityRegistry.mostrarAviso(this.activity, mensagemErroServidor, null);
            }
        }
        else if (retornouDoServidor && retornoServidor != null && retornoServidor.getStatus().equals(Status.ACEITO)) {
            Map<String, String> parametros = retornoServidor.getParametros();
            String uid = parametros.get("uid");
            Truco.getConfiguracoesPersistentes().setUid(uid);

            AnalyticsLogger registro = (AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades();
            ((ActivityLogger) registro).logEvent("CADASTROU");

            // The callback receives the same activity and fragment given to the constructor, plus
            // the new uid.
            this.callback.sucesso(this.activity, this.fragmento, uid);
        } else {
            // The exception argument is null here because the failure is a server answer, not a
            // thrown error.
            this.callback.erro(this.activity, mensagemErroServidor, null);
        }
    }

    @Override
    public final void onCancelled() {
        if (tarefa != null) {
            tarefa.cancel(true);
        }
    }
}
