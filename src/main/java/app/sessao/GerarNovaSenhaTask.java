package app.sessao;

import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import app.tarefa.MessageTask;
import eventos.CallbackEvento;

/**
 * Asks the server (NOVA_SENHA) to e-mail a new password to the address in parameter "email".
 * On ACEITO the callback gets the title of the e-mail sent (the reply's extra message, null when
 * absent); otherwise the error text.
 */
public final class GerarNovaSenhaTask extends MessageTask {

    public static GerarNovaSenhaTask tarefaAtual;

    public GerarNovaSenhaTask(Mensagem paramMensagem, CallbackEvento paramCallbackEvento) {
        super(paramMensagem, EndpointsDadosEnum.NOVA_SENHA, 1);
        this.callback = paramCallbackEvento;
    }

    @Override
    public final void processarResposta(Mensagem retornoServidor, boolean retornouDoServidor, String mensagemErroServidor) {
        if (retornouDoServidor && Status.ACEITO.equals(retornoServidor.getStatus())) {
            String titulo = retornoServidor.getExtra() != null ? retornoServidor.getExtra().getMensagem() : null;
            this.callback.aposLancarEventoComSucesso(titulo, 0L);
        } else {
            this.callback.aposLancarEventoComErro(mensagemErroServidor, 0L, false);
        }
    }

    @Override
    public final void onCancelled() {
        this.callback.aposLancarEventoComErro("Cancelado", 0L, true);
    }
}
