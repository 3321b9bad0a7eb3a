/*
 * Connects a room request sent through MessageTask to a RequestCallback. onPreExecute notifies the
 * listener after the base setup has run, and processarResposta later turns the reply into sucesso
 * or erro.
 */
package app.connection;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import com.google.gson.Gson;

import java.util.Map;

import app.tarefa.MessageTask;
import conexao.RequestCallback;
import gson.GsonBuilderFactory;

/**
 * A request that creates or joins a room. An ACEITO or RESULTADO reply carries the room ("sala",
 * SalaDTO), the player's seat ("numVagaJogador") and the match ("partidaDTO"; without it the
 * "partidaConfigurada" the request sent); anything else goes to erro with the error text.
 */
public abstract class ConnectionTask extends MessageTask {

    public final RequestCallback listener;

    public ConnectionTask(Mensagem mensagem, EndpointsDadosEnum endpoint, RequestCallback listener) {
        super(mensagem, endpoint, 1);
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        listener.iniciar();
    }

    @Override
    public void processarResposta(Mensagem resposta, boolean respondeu, String erro) {
        // respondeu is tested first, so the status of resposta is read only when the server
        // answered; this branch forwards the transport's error text with no exception.
        if (!respondeu || !(resposta.getStatus().equals(Status.ACEITO) || resposta.getStatus().equals(Status.RESULTADO))) {
            listener.erro(erro, null);
            return;
        }
        try {
            Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
            Map<String, String> parametros = resposta.getParametros();
            SalaDTO sala = gson.fromJson(parametros.get("sala"), SalaDTO.class);
            // When the reply has no partidaDTO, the match comes from the JSON this task itself
            // sent, so the caller still gets the configuration it requested.
            String partida = parametros.containsKey("partidaDTO") ? parametros.get("partidaDTO")
                    : mensagem.getParametros().get("partidaConfigurada");
            PartidaConfiguradaDTO partidaConfigurada = gson.fromJson(partida, PartidaConfiguradaDTO.class);
            // The match is parsed before this check, so malformed match JSON ends in the catch
            // even when the room is missing; a null match is passed on as is.
            if (sala == null || !parametros.containsKey("numVagaJogador")) {
                listener.erro("Não foi possível entrar na sala.", null);
                return;
            }
            // A non-numeric seat makes parseInt throw NumberFormatException, which is a
            // RuntimeException, so the catch below reports it.
            listener.sucesso(sala, partidaConfigurada, Integer.parseInt(parametros.get("numVagaJogador")));
        } catch (RuntimeException e) {
            listener.erro("Ocorreu um erro ao entrar na sala.", e);
        }
    }
}
