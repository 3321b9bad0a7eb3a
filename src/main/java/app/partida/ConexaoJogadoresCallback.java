/*
 * Tracks whether a player-connection request is pending and passes its results to the match screen
 * and the table's action engine. onAguardando sets the volatile flag, and every other callback
 * clears it before forwarding. Updated connections go to the view one seat at a time, then the
 * player list goes to partida.motor; success, errors and expiry go to OnlineTable's handlers or
 * the view.
 */
package app.partida;

import br.com.ixsatec.truco.dto.SituacaoConexaoJogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import contexto.ContextoPosicoesEquipe;

import app.truco.view.PartidaView;

public final class ConexaoJogadoresCallback implements ContextoPosicoesEquipe {

    /**
     * Volatile, so isAguardando called from another thread sees the latest write.
     */
    public volatile boolean aguardando;
    public final OnlineTable partida;
    public final PartidaView view;

    public ConexaoJogadoresCallback(OnlineTable partida, PartidaView view) {
        this.partida = partida;
        this.view = view;
    }

    @Override
    public final void onSucesso() {
        aguardando = false;
        OnlineTable.tratarTimeout(partida, view);
    }

    @Override
    public final void onAguardando() {
        aguardando = true;
    }

    @Override
    public final void onConexoesAtualizadas(List jogadores, HashMap conexoes) {
        aguardando = false;
        // The raw map is cast per entry: keys must be PosicaoJogadorEnum and values
        // SituacaoConexaoJogadorDTO, or a ClassCastException is thrown.
        for (Map.Entry conexao : (Set<Map.Entry>) conexoes.entrySet()) {
            view.atualizarConexoesJogadores((PosicaoJogadorEnum) conexao.getKey(),
                    (SituacaoConexaoJogadorDTO) conexao.getValue());
        }
        // Runs only after every seat's connection is drawn.
        partida.motor.receberAcoes(jogadores);
    }

    @Override
    public final boolean isAguardando() {
        return aguardando;
    }

    @Override
    public final void erro(String string, Exception cause) {
        aguardando = false;
        OnlineTable.tratarErroRequisicao(view, true, false, string, cause);
    }

    @Override
    public final void expirado(MotivoSaiu motivoSaiu) {
        aguardando = false;
        view.tratarExpirado(motivoSaiu);
    }
}
