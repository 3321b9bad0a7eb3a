package app.online;

import app.truco.support.TrucoHelpers;

import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

/** Roteia as mensagens recebidas usando EndpointsOnlineEnum e delega para os respectivos handlers da sessão. */
public final class EndpointRouter extends TrucoHelpers
{
    public final OnlineGameSession session; // Sessão de jogo online.

    public EndpointRouter(final OnlineGameSession session) {
        this.session = session;
    }

    @Override
    public final void sendMessage(final Mensagem mensagem, final boolean recuperouDeErro, final String recurso) {
        // Messages without a resource are ignored.
        if (mensagem.getRecurso() != null) {
            // valueOf throws IllegalArgumentException for a name not in the enum, so an unknown
            // resource never reaches the default branch.
            final EndpointsOnlineEnum endpoint = EndpointsOnlineEnum.valueOf(mensagem.getRecurso());
            // Each reply goes to the handler whose request built it: the session sends
            // CONFIRMAR_ENTROU_MESA through entradaMesaHandler, PING after resetting pingHandler's
            // listener, actions after arming envioAcaoHandler, and OnlineTable asks for states through
            // estadoAtualHandler (current) and proximoEstadoHandler (next).
            switch (endpoint) {
            case PING:
                this.session.pingHandler.processarResposta(mensagem, recuperouDeErro, recurso);
                break;
            case CONFIRMAR_ENTROU_MESA:
                this.session.entradaMesaHandler.processarResposta(mensagem, recuperouDeErro, recurso);
                break;
            case ENVIAR_SINAL:
            // The signal and comment replies share the table handler with the flag set to true.
            // A player action passes false.
            case ENVIAR_COMENTARIO:
                this.session.envioAcaoHandler.tratarRespostaOnline(true, mensagem, recuperouDeErro, recurso);
                break;
            case ENVIAR_ACAO:
                this.session.envioAcaoHandler.tratarRespostaOnline(false, mensagem, recuperouDeErro, recurso);
                break;
            case OBTER_ESTADO_ATUAL:
                this.session.estadoAtualHandler.processarResposta(mensagem, recuperouDeErro, recurso);
                break;
            case GERAR_PROXIMO_ESTADO:
                this.session.proximoEstadoHandler.processarResposta(mensagem, recuperouDeErro, recurso);
                break;
            case NOTIFICAR_ESTADO_FINALIZADO:
                this.session.estadoFinalizadoHandler.processarResposta(mensagem, recuperouDeErro, recurso);
                break;
            default:
                break;
            }
        }
    }
}
