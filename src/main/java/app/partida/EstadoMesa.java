package app.partida;

import app.acoes.AcaoJogadorExecutor;
import app.json.PartidaJsonBuilder;
import app.truco.view.PartidaView;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Reproduz na tela, uma de cada vez e na ordem, as acoes que os jogadores fizeram na mesa (carta
 * jogada, truco, resposta, sinal, comentario...), e as guarda no historico da partida.
 */
public final class EstadoMesa {

    public final PartidaView view;
    public final int totalJogadores;
    public final int vaga;
    public final boolean online;
    public final PartidaJsonBuilder historico;
    /** Acoes recebidas dos jogadores. */
    public final ArrayList acoesRecebidas = new ArrayList();
    /** Conexao de cada jogador (mesa online). */
    public final HashMap conexoes = new HashMap();
    public final LinkedList<AcaoJogadorExecutor> acoesPendentes = new LinkedList<>();
    public final ArrayList acoesExecutadas = new ArrayList();
    public AcaoJogadorExecutor acaoAtual;
    /** A mesa acabou e nao reproduz mais acoes. */
    public volatile boolean finalizado;

    public EstadoMesa(PartidaView view, int totalJogadores, int vaga, boolean online, PartidaJsonBuilder historico) {
        this.view = view;
        this.totalJogadores = totalJogadores;
        this.vaga = vaga;
        this.online = online;
        this.historico = historico;
    }

    /**
     * Recebe as novas acoes (nulo, nenhuma) e avanca a reproducao: a acao atual segue ate terminar,
     * e entao comeca a proxima.
     */
    public final synchronized void receberAcoes(List acoes) {
        if (acoes != null) {
            for (AcaoRealizadaDTO acao : (List<AcaoRealizadaDTO>) acoes) {
                acoesRecebidas.add(acao);
                historico.appendAcao(acao);
                acoesPendentes.add(new AcaoJogadorExecutor(view, totalJogadores, vaga, !online, acao));
            }
        }
        if (acaoAtual != null && !acaoAtual.finalizada) {
            acaoAtual.executarAcao();
            return;
        }
        if (acaoAtual != null) {
            acoesExecutadas.add(acaoAtual.acaoRealizada);
        }
        acaoAtual = acoesPendentes.poll();
        if (acaoAtual != null) {
            acaoAtual.executarAcao();
        }
    }

    /**
     * Ainda ha acao sendo mostrada ou aguardando a vez. A mesa consulta a cada volta do laco, e a
     * cada consulta a reproducao avanca um passo (a mesa online nao tem outro passo).
     */
    public final synchronized boolean estaOcupado() {
        receberAcoes(null);
        return acaoAtual != null && !acaoAtual.finalizada || !acoesPendentes.isEmpty();
    }

    public final boolean isFinalizado() {
        return finalizado;
    }
}
