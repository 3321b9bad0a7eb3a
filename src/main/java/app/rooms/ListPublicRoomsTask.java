/*
 * Requests the list of open public online rooms and reports the outcome to a RoomListListener.
 * onPreExecute tells the listener loading has started; processarResposta decodes the
 * listaSalasPublicas JSON with the shared static gson into a list of DadosSalaDTO, or routes the
 * response status to expirado, timeout or erro.
 */
package app.rooms;

import br.com.ixsatec.truco.dto.DadosSalaDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import app.tarefa.MessageTask;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class ListPublicRoomsTask extends MessageTask {


    public final RoomListListener listener;
    public static ListPublicRoomsTask currentTask;

    public static Gson gson;

    public ListPublicRoomsTask(Mensagem msg, final RoomListListener listener) {
        super(msg, EndpointsDadosEnum.LISTAR_SALAS_ONLINE_PUBLICAS_ABERTAS, 1);

        this.listener = listener;
    }

    @Override
    public final void processarResposta(Mensagem mensagem, boolean sucesso, String codigo) {
        RoomListListener listener = ListPublicRoomsTask.this.listener;

        // Statuses are checked in order: RESULTADO, then EXPIRADO or SEM_CONEXAO, then TIMEOUT,
        // else erro with the given code. SEM_CONEXAO counts as expired even when sucesso is false.
        try {

            if (sucesso && mensagem != null
                    && mensagem.getStatus().equals(Status.RESULTADO)) {

                String json = (String) mensagem.getParametros().get("listaSalasPublicas");

                Type collectionType = new RoomListTypeToken().getType();

                List<DadosSalaDTO> dados = gson.fromJson(json, collectionType);

                // A null parse result, as Gson gives for a null or missing JSON string, is
                // reported as an error rather than as an empty list.
                if (dados != null) {
                    listener.sucesso(dados);
                } else {
                    listener.erro("Não foi possível carregar os dados da sala", null);
                }
            } else if ((sucesso && mensagem != null
                    && mensagem.getStatus().equals(Status.EXPIRADO))
                    || (mensagem != null && mensagem.getStatus().equals(Status.SEM_CONEXAO))) {
                listener.expirado();
            } else if (sucesso && mensagem != null && mensagem.getStatus().equals(Status.TIMEOUT)) {
                listener.timeout();
            } else {
                listener.erro(codigo, null);
            }
        } catch (Exception e) {
            listener.erro("Ocorreu um erro ao buscar os dados da sala", e);
        }
    }




    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        RoomListListener listener = this.listener;
        if (listener != null) {
            listener.iniciar();
        }

    }

    /**
     * Cancellation is reported to the listener as an error with the code Cancelado.
     */
    @Override
    public final void onCancelled() {
       currentTask.cancel(true);

        RoomListListener listener = this.listener;

        listener.erro("Cancelado", null);
    }
}
