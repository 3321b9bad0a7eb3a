/*
 * Builds and starts the request that places a player into a truco room. joinRoom packs the match
 * configuration and player as JSON strings into a parameter map, attaches the active token, then
 * creates a task whose type code picks the endpoint and runs it, keeping the task in a static
 * field.
 */
package app.rooms;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import app.connection.ConnectionTask;
import conexao.RequestCallback;

import app.truco.support.TrucoHelpers;

import com.google.gson.Gson;

import gson.GsonBuilderFactory;

import java.util.HashMap;

public final class JoinRoomTask extends ConnectionTask {

    public static JoinRoomTask createPrivateRoomTask;
    public static JoinRoomTask joinPrivateRoomTask;

    /**
     * Task criada para entrar na sala truco
     **/
    public static JoinRoomTask joinRoomTask;
    public final int tipo;

    /**
     * tipo selects the endpoint: 1 enters a private room, 2 enters a room, and any other value
     * creates a private room.
     */
    public JoinRoomTask(Mensagem msg, final RequestCallback listener, int tipo) {
        super(msg,
                tipo == 1 ? EndpointsDadosEnum.ENTRAR_NA_SALA_PRIVADA
                        : tipo == 2 ? EndpointsDadosEnum.ENTRAR_NA_SALA : EndpointsDadosEnum.CRIAR_SALA_PRIVADA,
                listener);
        this.tipo = tipo;
    }

    public static void joinRoom(RequestCallback callback, PartidaConfiguradaDTO partidaConfiguradaDTO, JogadorDTO jogadorDTO, Integer ping) {
        if (callback == null) {
            throw new IllegalArgumentException("Resposta da conexão precisa ser configurada para entrar na sala");
        }

        Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
        Mensagem msg = new Mensagem();

        HashMap<String, String> parametros = new HashMap<>();
        // No room id is sent and the join is marked as not made through a link; ping is added only
        // when supplied.
        parametros.put("idSala", null);
        parametros.put("entrouComLink", String.valueOf(false));
        parametros.put("partidaConfigurada", gson.toJson(partidaConfiguradaDTO));
        parametros.put("jogador", gson.toJson(jogadorDTO));
        if (ping != null) {
            parametros.put("ping", String.valueOf(ping));
        }
        msg.setTokem(TrucoHelpers.getActiveToken());
        msg.setParametros(parametros);

        // Type 2 maps to ENTRAR_NA_SALA; each call replaces the previously stored static task.
        joinRoomTask = new JoinRoomTask(msg, callback, 2);
        joinRoomTask.execute((Void) null);
    }

}
