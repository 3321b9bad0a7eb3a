package atualizador;

import app.rooms.RoomJoinListener;
import app.servidor.RequisicaoServidor;
import app.truco.support.TrucoHelpers;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import ixsatec.truco.android.activities.MainActivity;

import java.util.HashMap;

/**
 * One poll of an automatic match: asks OBTER_DADOS_DA_PARTIDA_AUTOMATICA for the match with the
 * given id and hands the answer to the listener (open, concluded with its room, cancelled). The
 * screen schedules it again while the match stays open.
 */
public final class AtualizadorDadosPartida implements Runnable {

    public final MainActivity atividade;
    public final String idPartidaAutomatica;
    public final RoomJoinListener listener;

    public AtualizadorDadosPartida(MainActivity atividade, String idPartidaAutomatica, RoomJoinListener listener) {
        this.atividade = atividade;
        this.idPartidaAutomatica = idPartidaAutomatica;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // These static fields hold only the latest poll; RequisicaoServidor's cancel path uses them.
        RequisicaoServidor.telaAtual = atividade;

        Mensagem mensagem = new Mensagem();
        HashMap<String, String> parametros = new HashMap<>();
        parametros.put("idPartidaAutomatica", idPartidaAutomatica);
        mensagem.setTokem(TrucoHelpers.getActiveToken());
        mensagem.setParametros(parametros);

        RequisicaoServidor.tarefaPartidaAutomatica = new RequisicaoServidor(mensagem, listener);
        RequisicaoServidor.tarefaPartidaAutomatica.execute(new Void[]{null});
    }
}
