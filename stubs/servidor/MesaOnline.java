package servidor;

import app.game.JogoContexto;
import app.game.StackableActionHandler;
import app.partida.EstadoMesa;
import app.partida.PartidaBotCallback;
import app.partida.PartidaMesa;
import app.truco.support.TrucoHelpers;

import assentos.SeatUtils;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.SituacaoConexaoJogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import contexto.ContextoEquipe;
import contexto.ContextoPosicoesPartida;

import estados.EstadoJogo;

import excecoes.AvatarException;

import game.truco.AiPlayer;
import game.truco.MatchTable;
import game.truco.SeatPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's server: the online table of a ready room, over the WebSocket. It runs
 * the app's own rule engine as the local match does (JogoContexto, MatchTable, the AcoesEstadoIA
 * states and PartidaBotCallback's transitions), with AI players in the seats no person holds (or
 * no longer holds: one who leaves the table is replaced). Each person gets the states as seen from
 * their own seat, with the parameters EstadoFactory reads, and the seats' actions as
 * AcaoRealizadaDTO lists; the table moves to the next state once every person at it has finished
 * the current one.
 */
public class MesaOnline implements ContextoPosicoesPartida, ContextoEquipe {

    final JogoContexto contexto = new JogoContexto();
    final PartidaMesa partida = new PartidaMesa();
    final PartidaBotCallback transicao = new PartidaBotCallback(partida, 0);
    final HashMap<Integer, AssentoJogadorDTO> assentos;
    final Salas.Sala sala;
    final int vaga;
    /** The people at the table, by seat. */
    final Map<Integer, Pessoa> pessoas = new HashMap<>();
    /** The number of the current state, counted from the first. */
    int geracao;

    /**
     * One person at the table: the state number last sent to them, the one they finished, the
     * actions they have not been sent, and the current state's parameters seen from their seat as
     * the table entered it (an action taken within the state, such as a card that passes the turn
     * on, shows in the next state, as at the local table).
     */
    static class Pessoa {
        int visto = -1;
        int terminou = -1;
        final List<AcaoRealizadaDTO> acoes = new ArrayList<>();
        HashMap<String, String> parametros;
    }

    public MesaOnline(Salas.Sala sala) {
        this.sala = sala;
        Integer humano = null;
        for (JogadorDTO jogador : Salas.jogadores(sala)) {
            if (!jogador.isBot() && humano == null) {
                humano = jogador.getNumVaga();
            }
        }
        vaga = humano != null ? humano : 1;
        int total = sala.dto.getModoJogoEnum().getTotalJogadores();
        assentos = SeatUtils.seatsByNumber(vaga, total);
        partida.controlador = new StackableActionHandler(contexto, PosicaoJogadorEnum.JOGADOR.name(), vaga, this, null, this, null, null, null);
        partida.motor = new EstadoMesa(null, total, vaga, true, null);
        HashMap mapa = new HashMap();
        for (JogadorDTO jogador : Salas.jogadores(sala)) {
            int numVaga = jogador.getNumVaga();
            PosicaoJogadorEnum posicao = assentos.get(numVaga).getPosicao();
            if (!jogador.isBot()) {
                pessoas.put(numVaga, new Pessoa());
            }
            mapa.put(numVaga, jogador.isBot()
                    ? new AiPlayer(jogador.getTipoVoz(), posicao, numVaga, false, TrucoHelpers.buildSignalOptions(0), true)
                    : new SeatPlayer(jogador.getApelido(), posicao, jogador.getTipoVoz(), numVaga, null, false));
        }
        partida.controlador.iniciarJogo(mapa, sala.partida);
        partida.estadoAtual = contexto.controladorEstado.getTipoEstado();
    }

    public static void registrar(ServidorTruco servidor) {
        servidor.tratar(EndpointsOnlineEnum.CONFIRMAR_ENTROU_MESA, pedido -> naMesa(pedido, mesa -> pedido.resposta(Status.ACEITO)));
        servidor.tratar(EndpointsOnlineEnum.OBTER_ESTADO_ATUAL, pedido -> naMesa(pedido, mesa -> mesa.estado(pedido, Status.RESULTADO)));
        servidor.tratar(EndpointsOnlineEnum.PING, pedido -> naMesa(pedido, mesa -> mesa.acoes(pedido)));
        servidor.tratar(EndpointsOnlineEnum.NOTIFICAR_ESTADO_FINALIZADO, pedido -> naMesa(pedido, mesa -> mesa.terminou(pedido)
                ? mesa.acoes(pedido) : pedido.resposta(Status.AGUARDAR)));
        servidor.tratar(EndpointsOnlineEnum.GERAR_PROXIMO_ESTADO, pedido -> naMesa(pedido, MesaOnline.proximoEstado(pedido)));
        servidor.tratar(EndpointsOnlineEnum.ENVIAR_ACAO, pedido -> naMesa(pedido, mesa -> mesa.acao(pedido)));
        servidor.tratar(EndpointsOnlineEnum.ENVIAR_SINAL, pedido -> naMesa(pedido, mesa -> mesa.acao(pedido)));
        servidor.tratar(EndpointsOnlineEnum.ENVIAR_COMENTARIO, pedido -> naMesa(pedido, mesa -> mesa.acao(pedido)));
        servidor.tratar(EndpointsOnlineEnum.ABANDONAR_MESA, Salas::abandonarSala);
    }

    interface Tratamento {
        Mensagem tratar(MesaOnline mesa);
    }

    /** The table of the request's room, moved on by the time passed; EXPIRADO when the room is gone. */
    static Mensagem naMesa(Pedido pedido, Tratamento tratamento) {
        Salas.Sala sala = pedido.estado.salasOnline.get(String.valueOf(pedido.param("idSala")));
        if (sala == null || sala.mesa == null) {
            return Salas.expirado(pedido, MotivoSaiu.PARTIDA_ACABOU);
        }
        sala.mesa.avancar();
        return tratamento.tratar(sala.mesa);
    }

    /**
     * The next state once the current one is finished for the table and every person at it (else
     * the current one again); a person who has not been sent the current state gets it.
     */
    static Tratamento proximoEstado(Pedido pedido) {
        return mesa -> {
            if (mesa.pessoa(pedido).visto == mesa.geracao && mesa.terminou(pedido)) {
                mesa.transicao.onEstadoFinalizado(null, true, null);
            }
            return mesa.estado(pedido, Status.ACEITO);
        };
    }

    /** The seat of the request's person (the first person's when it names none). */
    int vagaDe(Pedido pedido) {
        Integer vagaDoPedido = pedido.usuario() == null ? null : Salas.vagaDe(sala, pedido.usuario().chavePrivada);
        return vagaDoPedido != null ? vagaDoPedido : vaga;
    }

    /** The request's person at the table (one who left is no longer waited for). */
    Pessoa pessoa(Pedido pedido) {
        return pessoas.getOrDefault(vagaDe(pedido), new Pessoa());
    }

    /**
     * The person has finished the state last sent to them; true once the table and everyone at it
     * have finished the current one, or when the table has already gone past theirs.
     */
    boolean terminou(Pedido pedido) {
        Pessoa pessoa = pessoa(pedido);
        pessoa.terminou = pessoa.visto;
        if (pessoa.visto < geracao) {
            return true;
        }
        for (Pessoa outra : pessoas.values()) {
            if (outra.terminou != geracao) {
                return false;
            }
        }
        return finalizado();
    }

    /** A person left the table: an AI player takes the seat with its cards, and the table goes on. */
    void saiu(int numVaga) {
        pessoas.remove(numVaga);
        Salas.jogador(sala, numVaga).setBot(true);
        MatchTable mesa = (MatchTable) contexto.jogo;
        synchronized (mesa.roundHelper) {
            SeatPlayer pessoa = (SeatPlayer) mesa.getSeat(numVaga);
            AiPlayer bot = new AiPlayer(pessoa.character, pessoa.position, numVaga, false, TrucoHelpers.buildSignalOptions(0), true);
            bot.hand = pessoa.hand;
            bot.specialCards.addAll(pessoa.specialCards);
            bot.knownCards = pessoa.knownCards;
            bot.history.addAll(pessoa.history);
            bot.playedCards.addAll(pessoa.playedCards);
            bot.silenced = pessoa.silenced;
            bot.cardEffect = pessoa.cardEffect;
            bot.isTurn = pessoa.isTurn;
            mesa.seats.put(numVaga, bot);
            mesa.turnPlayer = mesa.turnPlayer == pessoa ? bot : mesa.turnPlayer;
            mesa.handStartPlayer = mesa.handStartPlayer == pessoa ? bot : mesa.handStartPlayer;
            mesa.trickLeader = mesa.trickLeader == pessoa ? bot : mesa.trickLeader;
        }
    }

    /** What the local table does on each pass: the current state decides, AI seats included. */
    void avancar() {
        EstadoJogo acoes = contexto.controladorEstado.acoes;
        if (acoes != null && !acoes.ativo) {
            acoes.executar((MatchTable) contexto.jogo, (MatchTable) contexto.jogo, System.currentTimeMillis() - contexto.controladorEstado.ultimaAtualizacao);
        }
    }

    boolean finalizado() {
        return contexto.controladorEstado.acoes != null && contexto.controladorEstado.acoes.ativo;
    }

    Mensagem estado(Pedido pedido, Status status) {
        Pessoa pessoa = pessoa(pedido);
        pessoa.visto = geracao;
        Mensagem resposta = pedido.resposta(status, new HashMap<>(pessoa.parametros != null ? pessoa.parametros : contexto.parametrosEstado(vagaDe(pedido))));
        resposta.getParametros().put("estado", contexto.controladorEstado.getTipoEstado().name());
        return resposta;
    }

    /** The seats' connections, seen from the person's seat, and the actions made since their last reply. */
    Mensagem acoes(Pedido pedido) {
        Mensagem resposta = pedido.resposta(Status.ACEITO);
        HashMap<Integer, AssentoJogadorDTO> vistos = SeatUtils.seatsByNumber(vagaDe(pedido), assentos.size());
        for (JogadorDTO jogador : Salas.jogadores(sala)) {
            SituacaoConexaoJogadorDTO conexao = new SituacaoConexaoJogadorDTO();
            conexao.setBot(jogador.isBot());
            resposta.getParametros().put(vistos.get(jogador.getNumVaga()).getPosicao().name() + "-CONEXAO_DTO", Salas.GSON.toJson(conexao));
        }
        List<AcaoRealizadaDTO> novas = contexto.novasAcoes();
        for (Pessoa pessoa : pessoas.values()) {
            pessoa.acoes.addAll(novas);
        }
        Pessoa pessoa = pessoa(pedido);
        resposta.getParametros().put("ACOES_REALIZADAS", Salas.GSON.toJson(pessoa.acoes));
        pessoa.acoes.clear();
        return resposta;
    }

    /** The person's action, as the local table applies it; one the rules refuse is NEGADO. */
    Mensagem acao(Pedido pedido) {
        Map<String, String> parametros = new HashMap<>(pedido.mensagem.getParametros());
        TipoAcaoEmpilhavelEnum tipo = TipoAcaoEmpilhavelEnum.valueOf(parametros.remove("tipoAcao"));
        parametros.remove("idSala");
        // "$R_<grupo>" and "$PING_<grupo>" time the earlier frames
        parametros.keySet().removeIf(chave -> chave.startsWith("$"));
        try {
            contexto.aplicarAcao(vagaDe(pedido), tipo, parametros);
        } catch (AvatarException e) {
            return pedido.erro(Status.NEGADO, e.getMessage());
        }
        return pedido.resposta(Status.ACEITO);
    }

    @Override
    public void onEstadoAlterado(TiposEstadoEnum estado, Map parametros) {
        partida.estadoAtual = estado;
        geracao++;
        for (Map.Entry<Integer, Pessoa> pessoa : pessoas.entrySet()) {
            pessoa.getValue().parametros = contexto.parametrosEstado(pessoa.getKey());
        }
    }

    @Override
    public void onMesaIniciada() {
    }

    @Override
    public void onSucesso() {
    }

    @Override
    public void onFalha(boolean log, String mensagem, Exception causa) {
    }

    @Override
    public void expirado(MotivoSaiu motivoSaiu) {
    }
}
