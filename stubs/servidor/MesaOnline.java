package servidor;

import app.game.JogoContexto;
import app.game.StackableActionHandler;
import app.partida.EstadoMesa;
import app.partida.PartidaBotCallback;
import app.partida.PartidaMesa;
import app.truco.support.TrucoHelpers;

import assentos.SeatUtils;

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

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's server: the online table of a ready room, over the WebSocket. It runs
 * the app's own rule engine as the local match does (JogoContexto, MatchTable, the AcoesEstadoIA
 * states and PartidaBotCallback's transitions), with AI players in the seats no person holds and
 * the room's first person seen from the JOGADOR position. Each state goes out with the
 * parameters EstadoFactory reads; the seats' actions go out as AcaoRealizadaDTO lists.
 */
public class MesaOnline implements ContextoPosicoesPartida, ContextoEquipe {

    final JogoContexto contexto = new JogoContexto();
    final PartidaMesa partida = new PartidaMesa();
    final PartidaBotCallback transicao = new PartidaBotCallback(partida, 0);
    final HashMap<Integer, AssentoJogadorDTO> assentos;
    final Map<Integer, Boolean> bots = new HashMap<>();
    final Salas.Sala sala;
    final int vaga;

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
            bots.put(numVaga, jogador.isBot());
            mapa.put(numVaga, jogador.isBot()
                    ? new AiPlayer(jogador.getTipoVoz(), posicao, numVaga, false, TrucoHelpers.buildSignalOptions(0), true)
                    : new SeatPlayer(jogador.getApelido(), posicao, jogador.getTipoVoz(), numVaga, null, false));
        }
        partida.controlador.iniciarJogo(mapa, sala.partida);
        partida.estadoAtual = contexto.b.getTipoEstado();
    }

    public static void registrar(ServidorTruco servidor) {
        servidor.tratar(EndpointsOnlineEnum.CONFIRMAR_ENTROU_MESA, pedido -> naMesa(pedido, mesa -> pedido.resposta(Status.ACEITO)));
        servidor.tratar(EndpointsOnlineEnum.OBTER_ESTADO_ATUAL, pedido -> naMesa(pedido, mesa -> mesa.estado(pedido, Status.RESULTADO)));
        servidor.tratar(EndpointsOnlineEnum.PING, pedido -> naMesa(pedido, mesa -> mesa.acoes(pedido)));
        servidor.tratar(EndpointsOnlineEnum.NOTIFICAR_ESTADO_FINALIZADO, pedido -> naMesa(pedido, mesa -> mesa.finalizado()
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

    /** The next state once the current one is finished (else the current one again). */
    static Tratamento proximoEstado(Pedido pedido) {
        return mesa -> {
            if (mesa.finalizado()) {
                mesa.transicao.onEstadoFinalizado(null, true, null);
            }
            return mesa.estado(pedido, Status.ACEITO);
        };
    }

    /** What the local table does on each pass: the current state decides, AI seats included. */
    void avancar() {
        EstadoJogo acoes = contexto.b.acoes;
        if (acoes != null && !acoes.ativo) {
            acoes.executar((MatchTable) contexto.e, (MatchTable) contexto.e, System.currentTimeMillis() - contexto.b.ultimaAtualizacao);
        }
    }

    boolean finalizado() {
        return contexto.b.acoes != null && contexto.b.acoes.ativo;
    }

    Mensagem estado(Pedido pedido, Status status) {
        Mensagem resposta = pedido.resposta(status, contexto.c());
        resposta.getParametros().put("estado", contexto.b.getTipoEstado().name());
        return resposta;
    }

    /** The seats' connections and the actions made since the last reply. */
    Mensagem acoes(Pedido pedido) {
        Mensagem resposta = pedido.resposta(Status.ACEITO);
        for (Map.Entry<Integer, Boolean> bot : bots.entrySet()) {
            SituacaoConexaoJogadorDTO conexao = new SituacaoConexaoJogadorDTO();
            conexao.setBot(bot.getValue());
            resposta.getParametros().put(assentos.get(bot.getKey()).getPosicao().name() + "-CONEXAO_DTO", Salas.GSON.toJson(conexao));
        }
        resposta.getParametros().put("ACOES_REALIZADAS", Salas.GSON.toJson(contexto.f()));
        return resposta;
    }

    /** The person's action, as the local table applies it; one the rules refuse is NEGADO. */
    Mensagem acao(Pedido pedido) {
        Map<String, String> parametros = new HashMap<>(pedido.mensagem.getParametros());
        TipoAcaoEmpilhavelEnum tipo = TipoAcaoEmpilhavelEnum.valueOf(parametros.remove("tipoAcao"));
        parametros.remove("idSala");
        // "$R_<grupo>" and "$PING_<grupo>" time the earlier frames
        parametros.keySet().removeIf(chave -> chave.startsWith("$"));
        Integer vagaDoPedido = pedido.usuario() == null ? null : Salas.vagaDe(sala, pedido.usuario().chavePrivada);
        try {
            contexto.i(vagaDoPedido != null ? vagaDoPedido : vaga, tipo, parametros);
        } catch (AvatarException e) {
            return pedido.erro(Status.NEGADO, e.getMessage());
        }
        return pedido.resposta(Status.ACEITO);
    }

    @Override
    public void onEstadoAlterado(TiposEstadoEnum estado, Map parametros) {
        partida.estadoAtual = estado;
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
