/*
 * Sends a Mensagem to the game server as an AsyncTask and passes the outcome to the abstract
 * processarResposta on the UI thread. The constructor stamps the endpoint's action and resource
 * onto the message. It chooses the data or online host from the endpoint's enum type.
 * doInBackground builds the URL, honouring the dev-server preference, and sends the message
 * synchronously. onPostExecute turns the reply status into a success flag and a user-facing
 * message, updating connection state and the stored token along the way.
 */
package ixsatec.truco.enpoint;

import android.os.AsyncTask;

import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.correio.Mensageiro;
import br.com.ixsatec.uniforme.protocolo.correio.imp.MensageiroImp;

import ixsatec.truco.android.aplicacao.Truco;

import app.truco.support.TrucoHelpers;

import br.com.ixsatec.truco.jogo.constantes.Endpoint;

import resposta.ProcessadorResposta;

public abstract class LancadorMensagem extends AsyncTask<Void, Void, Mensagem> implements ProcessadorResposta {

    public enum TipoHost {
        DADOS("servidor.example"), ONLINE("servidor.example");

        public String host;

        TipoHost(String host) {
            this.host = host;
        }

        public String getHost() {
            return host;
        }

    }

    public final Mensagem mensagem;
    public Endpoint endpoint;
    public int versao;
    public ProcessadorResposta ouvinte;
    public TipoHost tipoHost;

    /**
     * Changes the caller's mensagem in place. Throws IllegalArgumentException for an endpoint that
     * is neither EndpointsDadosEnum nor EndpointsOnlineEnum.
     */
    public LancadorMensagem(Mensagem mensagem, Endpoint endpoint, int versao) {
        this.mensagem = mensagem;
        mensagem.setAcao(endpoint.getAcao());
        mensagem.setRecurso(endpoint.getRecurso());
        this.versao = versao;
        this.endpoint = endpoint;
        if (endpoint instanceof EndpointsDadosEnum) {
            tipoHost = TipoHost.DADOS;
        } else if (endpoint instanceof EndpointsOnlineEnum) {
            tipoHost = TipoHost.ONLINE;
        } else {
            throw new IllegalArgumentException("Tipo host inválido");
        }
    }

    @Override
    public Mensagem doInBackground(Void... params) {
        Mensageiro mensageiro = new MensageiroImp(versao);
        String url = TrucoHelpers.getEndpointUrl(tipoHost == TipoHost.DADOS ? TipoEndpoint.DADOS : TipoEndpoint.ONLINE, Truco.getPreferenciasJogoPersiste().isConectarServidorDev());
        url += endpoint.getEndpoint();
        // Passes 10000 for both timeout arguments of enviarMensagemReceberResposta.
        return mensageiro.enviarMensagemReceberResposta(url, mensagem, 10000, 10000);
    }

    @Override
    public void onPostExecute(Mensagem resposta) {
        boolean sucesso = true;
        String erro = "Erro ao processar a resposta do servidor";
        // Any reply with a status first marks the internet as reachable; SEM_CONEXAO and TIMEOUT
        // set it back to false. For example, a TIMEOUT with an extra gives sucesso false and the
        // extra's message as erro.
        if (resposta != null && resposta.getStatus() != null) {
            Truco.getAnaliseConexaoInternet().setValue(true);
            switch (resposta.getStatus()) {
                case VERSAO_INCOMPATIVEL: {
                    erro = "Sua versão não é mais suportada. Por favor, atualize o aplicativo para jogar com seu cadastro.";
                    sucesso = false;
                }
                break;
                case TOKEM_INVALIDO: {
                    // Clears the stored token so the user must log in again.
                    Truco.getConfiguracoesPersistentes().setTokem(null);
                    erro = "Você foi desconectado. Entre novamente com seu usuário cadastrado.";
                    sucesso = false;
                }
                break;
                case SEM_CONEXAO:
                case TIMEOUT: {
                    if (resposta.getExtra() != null) {
                        erro = resposta.getExtra().getMensagem();
                    }
                    sucesso = false;
                    Truco.getAnaliseConexaoInternet().setValue(false);
                }
                break;
                case EXPIRADO: {
                    erro = "Você foi desconectado";
                    sucesso = false;
                }
                break;
                // Other statuses keep sucesso true, but erro takes the extra's message when one is
                // present.
                default: {
                    if (resposta.getExtra() != null) {
                        erro = resposta.getExtra().getMensagem();
                    }
                }
                break;
            }
        } else {
            // A null reply, or one without a status, counts as a failure.
            erro = "Resposta do servidor vazia";
            sucesso = false;
        }
        processarResposta(resposta, sucesso, erro);
    }

    @Override
    public abstract void processarResposta(Mensagem resposta, boolean sucesso, String erro);

}
