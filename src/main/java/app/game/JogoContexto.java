/*
 * Turns the local table into the per-state string map the screen reads, and feeds player actions
 * back into the same table. preencher picks the entries from the current state type and serializes
 * each one with a shared Gson. It maps seat numbers to screen positions laid out for the viewing
 * seat, so one table yields different maps for different seats. Reads happen while holding the
 * lock on mesa.roundHelper. Until jogo holds a MatchTable, the maps come back empty.
 */
package app.game;

import analise.AnalisadorJogo;

import app.truco.support.TrucoHelpers;
import app.work.ControladorEstado;

import assentos.SeatUtils;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaJogadaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import app.cartas.CartaEspecialState;

import com.google.gson.Gson;

import game.truco.GerenciadorAcoes;
import game.truco.MatchTable;
import game.truco.ScoreBoard;
import game.truco.SeatPlayer;
import game.truco.SpecialCardEffect;

import jogador.PlayerSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contexto da partida local, o "servidor" de decisoes que roda no aparelho: controladorEstado
 * guarda o estado, jogo a mesa (MatchTable) e analisador entrega as acoes aplicadas.
 * parametrosEstado() da os parametros do estado atual que EstadoFactory le, vistos pelo jogador
 * da tela (o assento na posicao JOGADOR) ou, parametrosEstado(vaga), pelo da vaga; aplicarAcao(...)
 * aplica a acao de um jogador.
 */
public final class JogoContexto {

    /**
     * Its getTipoEstado chooses which branch of preencher runs; while that state is null,
     * parametrosEstado returns an empty map.
     */
    public final ControladorEstado controladorEstado = new ControladorEstado();
    /**
     * Declared as Object, but every method here casts it to MatchTable.
     */
    public Object jogo;
    public AnalisadorJogo analisador;
    /**
     * Every map entry goes through this one instance, so each value is JSON text, for example true
     * or false for the boolean entries.
     */
    public final Gson gson = new Gson();

    /** Acoes aplicadas na mesa desde o ultimo pedido. */
    public final ArrayList novasAcoes() {
        // Without an analyzer a new empty list is returned on each call, so callers never receive
        // null.
        return analisador != null ? analisador.novasAcoes() : new ArrayList();
    }

    /** Aplica na mesa a acao do jogador da vaga; AvatarException quando as regras a recusam. */
    public final void aplicarAcao(int vaga, TipoAcaoEmpilhavelEnum tipo, Map parametros) {
        MatchTable mesa = (MatchTable) jogo;
        AcaoRealizadaDTO acao = new AcaoRealizadaDTO(vaga, tipo, false);
        if (parametros != null) {
            for (Map.Entry parametro : (Iterable<Map.Entry>) parametros.entrySet()) {
                // Map keys must be ParametrosAcaoEnum constant names, because valueOf throws
                // IllegalArgumentException for any other text. Values of any type are stored as
                // their String.valueOf text, so a null value becomes the text null.
                acao.adicionarParametro(ParametrosAcaoEnum.valueOf(String.valueOf(parametro.getKey())),
                        String.valueOf(parametro.getValue()));
            }
        }
        mesa.roundHelper.executarAcao(acao, mesa, mesa);
    }

    /** Parametros do estado atual ("1" a "64"), cada um em JSON. */
    public final HashMap parametrosEstado() {
        // Without a table there is no seat to look up, so seat 1 is used; the call below then
        // returns an empty map anyway.
        return parametrosEstado(jogo == null ? 1 : vagaLocal((MatchTable) jogo));
    }

    /** Os parametros do estado atual vistos pelo jogador da vaga (a mesa online manda a cada um os seus). */
    public final HashMap parametrosEstado(int vaga) {
        HashMap<String, String> p = new HashMap<>();
        MatchTable mesa = (MatchTable) jogo;
        TiposEstadoEnum estado = controladorEstado.getTipoEstado();
        // Both a table and a current state are needed; when either is missing the caller gets an
        // empty map, never null.
        if (mesa == null || estado == null) {
            return p;
        }
        // Holding the lock on roundHelper means any other code that locks the same object cannot
        // change it between the reads of one state.
        synchronized (mesa.roundHelper) {
            preencher(p, estado, mesa, vaga);
        }
        return p;
    }

    private void preencher(HashMap<String, String> p, TiposEstadoEnum estado, MatchTable mesa, int vaga) {
        int total = mesa.config.getModoJogoEnum().getTotalJogadores();
        // equipe is the viewer's team. Every branch below compares other teams against it, so the
        // same state gives opposite flags to the two teams.
        int equipe = SeatUtils.teamOf(vaga);
        // Seats are laid out from the point of view of vaga, since the call takes vaga and the
        // player count, so the positions sent are relative to the viewer.
        HashMap<Integer, AssentoJogadorDTO> assentos = SeatUtils.seatsByNumber(vaga, total);
        ScoreBoard placar = mesa.score;
        switch (estado) {
            case ReiniciarRecolharCartasEmbaralhar:
                p.put("41", gson.toJson(posicao(assentos, mesa.handStartPlayer)));
                p.put("19", gson.toJson(placar.stake));
                break;
            case DistribuindoCartas: {
                ArrayList<PosicaoJogadorEnum> ordem = new ArrayList<>();
                AssentoJogadorDTO assento = assentos.get(((SeatPlayer) mesa.handStartPlayer).seatId);
                // The loop walks to the right from the hand starter total times and collects each
                // position, so the list is the order around the table starting with the starter.
                // With four players it holds four positions, the first one being the starter's.
                for (int i = 0; i < total; i++, assento = assento.getDireita()) {
                    ordem.add(assento.getPosicao());
                }
                p.put("43", gson.toJson(ordem));
                // Only the viewer's own hand is sent, and it is always tagged JOGADOR whatever the
                // viewer's seat number is.
                p.put("44", gson.toJson(cartasNaMao((SeatPlayer) mesa.getSeat(vaga), PosicaoJogadorEnum.JOGADOR)));
                // Key 51 is left out, not set to null, when there is no turned card.
                if (mesa.turnedCard != null) {
                    p.put("51", gson.toJson(mesa.turnedCard));
                }
                break;
            }
            case DistribuirCartasEspeciais: {
                ArrayList<PosicaoJogadorEnum> posicoes = new ArrayList<>();
                for (AssentoJogadorDTO assento : assentos.values()) {
                    posicoes.add(assento.getPosicao());
                }
                p.put("43", gson.toJson(posicoes));
                ArrayList especiais = new ArrayList();
                // Only the type of each of the viewer's special cards is sent, not the cards
                // themselves.
                for (CartaEspecialState carta : (List<CartaEspecialState>) ((SeatPlayer) mesa.getSeat(vaga)).specialCards) {
                    especiais.add(carta.tipo);
                }
                p.put("58", gson.toJson(especiais));
                break;
            }
            case MostrarAvisosInicioPartida:
                p.put("7", gson.toJson(placar.isMatchPoint()));
                p.put("46", gson.toJson(maoDeFerro(placar)));
                break;
            case MostrarCartasMatchPoint: {
                // A equipe do match point ve as cartas dos parceiros.
                ArrayList<CartaNaMaoDTO> cartas = new ArrayList<>();
                // responder.vaga is compared with a team number here. When they match, each
                // teammate's hand, the viewer's included, is sent with that teammate's own
                // position; otherwise the card list stays empty.
                boolean decide = mesa.responder != null && mesa.responder.vaga == equipe;
                if (decide) {
                    for (PlayerSlot slot : (List<PlayerSlot>) mesa.getTeamPlayers(equipe)) {
                        cartas.addAll(cartasNaMao((SeatPlayer) slot, posicao(assentos, slot)));
                    }
                }
                p.put("3", gson.toJson(cartas));
                p.put("1", gson.toJson(equipe));
                // 0 is sent when no responder is set.
                p.put("2", gson.toJson(mesa.responder != null ? mesa.responder.vaga : 0));
                p.put("4", gson.toJson(decide));
                break;
            }
            case CorrerMatchPoint:
            case GuardarCartasMatchPoint: {
                // With no responder, decide is 0: both position lists are then empty, and 42 is
                // true for either team, since 0 never equals team 1 or 2.
                int decide = mesa.responder != null ? mesa.responder.vaga : 0;
                ArrayList<PosicaoJogadorEnum> posicoes = posicoesDaEquipe(mesa, assentos, decide);
                // This list is serialized before JOGADOR is removed below, so 50 includes the
                // viewer's position and 35 does not.
                p.put("50", gson.toJson(posicoes));
                // GuardarCartasMatchPoint adds the local player's own cards itself.
                posicoes.remove(PosicaoJogadorEnum.JOGADOR);
                p.put("35", gson.toJson(posicoes));
                p.put("42", gson.toJson(decide != equipe));
                break;
            }
            case PrepararParaIniciarEmJogo:
                p.put("36", gson.toJson(maoDeFerro(placar)));
                break;
            case VezDeJogar: {
                SeatPlayer daVez = (SeatPlayer) mesa.turnPlayer;
                p.put("25", gson.toJson(posicao(assentos, daVez)));
                // canRaise is asked for the team of the player whose turn it is, not for the
                // viewer's team.
                p.put("26", gson.toJson(mesa.canRaise(SeatUtils.teamOf(daVez.seatId))));
                p.put("49", gson.toJson(true));
                p.put("29", gson.toJson(mesa.config.getValendo()));
                // Na mao de ferro ninguem encobre: a carta, que o jogador nao viu, vai aberta.
                p.put("28", gson.toJson(mesa.trickIndex > 0 && !maoDeFerro(placar)));
                p.put("7", gson.toJson(placar.isMatchPoint()));
                // The value if accepted is one nextStake step above the current stake.
                valores(p, placar, placar.nextStake(placar.stake));
                p.put("53", gson.toJson(daVez.silenced));
                p.put("61", gson.toJson(!daVez.knownCards.isEmpty()));
                p.put("54", gson.toJson(daVez.cardEffect));
                // The trick index is clamped to 2, so any later index still maps to the third
                // round.
                p.put("60", gson.toJson(RodadaEnum.gerarRodada(Math.min(mesa.trickIndex, 2))));
                break;
            }
            // valores writes 19 with the current stake, and the later put replaces it with the
            // requested value, so those two calls must keep their order.
            case Trucando:
                // This flag is false only when a request is pending, its equipePedida is the
                // viewer's team, and the viewer has no entry in respostas yet. No request, another
                // team, or an answer already given all give true.
                p.put("18", gson.toJson(mesa.pendingRequest == null || mesa.pendingRequest.equipePedida != equipe
                        || mesa.pendingRequest.respostas.containsKey(vaga)));
                // Respondendo, o truco do jogador e o aumento sobre o valor pedido.
                valores(p, placar, placar.nextStake(placar.nextStake(placar.stake)));
                // A mao vale o pedido: o botao oferece o aumento sobre ele (Seis! sobre o truco).
                p.put("19", gson.toJson(placar.nextStake(placar.stake)));
                // 53 is simply the negation of GerenciadorAcoes.podeDesafiar for this table.
                p.put("53", gson.toJson(!GerenciadorAcoes.podeDesafiar(mesa)));
                // These are the positions of the asked team, or an empty list when nothing is
                // pending.
                p.put("50", gson.toJson(posicoesDaEquipe(mesa, assentos, mesa.pendingRequest != null ? mesa.pendingRequest.equipePedida : 0)));
                break;
            case EquipeCorreu:
                p.put("7", gson.toJson(placar.isMatchPoint()));
                // 8 tells whether the viewer's team is the one that ran; 9 is false whenever
                // equipeQueCorreu is 0 or below.
                p.put("8", gson.toJson(mesa.equipeQueCorreu == equipe));
                p.put("9", gson.toJson(mesa.equipeQueCorreu > 0));
                break;
            case CartaEspecial:
                p.put("60", gson.toJson(RodadaEnum.gerarRodada(Math.min(mesa.trickIndex, 2))));
                // 62 falls back to 0 when no effect is set, while 63 is always true.
                p.put("62", gson.toJson(mesa.specialCardEffect != null ? mesa.specialCardEffect.order : 0));
                p.put("63", gson.toJson(true));
                break;
            case CartaEspecialPermitida:
                // When no effect is set, nothing is added for this state.
                efeitoCartaEspecial(p, mesa, assentos);
                break;
            case FinalizarRodada: {
                // Os ids das cartas da rodada, e os das maiores cartas: da equipe vencedora, ou
                // das duas equipes num empate.
                int vencedor = mesa.getRoundWinner(mesa.trickIndex);
                boolean empate = TrucoHelpers.verificarRodada(mesa, mesa.trickIndex);
                ArrayList<String> vencedoras = new ArrayList<>();
                for (int time = 1; time <= 2; time++) {
                    CartaJogadaDTO melhor = mesa.getBestCard(mesa.trickIndex, time);
                    if (melhor != null && (empate || time == SeatUtils.teamOf(vencedor))) {
                        vencedoras.add(melhor.getId());
                    }
                }
                p.put("11", gson.toJson(mesa.trickIndex));
                // A mao empata quando a rodada empatada nao deixa vencedor da mao.
                p.put("12", gson.toJson(empate && TrucoHelpers.obterEquipeVencedoraMao(mesa, mesa.handNumber) == null));
                // Numa rodada empatada a mao e de quem ganhou a primeira (TrucoHelpers.obterEquipeVencedoraMao).
                p.put("13", gson.toJson(((SeatPlayer) mesa.getSeat(empate ? mesa.getRoundWinner(0) : vencedor)).name));
                // These are the ids of the cards played in the current trick by every seat that
                // has played one.
                p.put("14", gson.toJson(cartasDaRodada(mesa)));
                p.put("15", gson.toJson(vencedoras));
                p.put("16", gson.toJson(TrucoHelpers.obterResultadoRodada(mesa, mesa.handNumber, mesa.trickIndex, equipe)));
                break;
            }
            case MoverCartasParaHistorico:
                // A rodada ja passou (trickIndex subiu ao entrar): as cartas sao as da anterior.
                p.put("14", gson.toJson(cartasDaRodadaAnterior(mesa)));
                break;
            case CalcularGanhadorPartidaFinalizar: {
                Integer vencedora = TrucoHelpers.obterEquipeVencedoraMao(mesa, mesa.handNumber);
                // False both while no team has won the hand and when the other team won it.
                p.put("30", gson.toJson(vencedora != null && vencedora == equipe));
                break;
            }
            case VerificarSeVenceu:
                p.put("31", gson.toJson(placar.getTeamScore(equipe)));
                p.put("32", gson.toJson(placar.getTeamScore(SeatUtils.opponentTeam(equipe))));
                break;
            case FinalizarPartida:
                // The winner is computed from the built scoreboard and the match's valendo, then
                // compared with the viewer's team.
                p.put("39", gson.toJson(TrucoHelpers.obterEquipeVencedora(placar.buildPlacar(), mesa.config.getValendo()) == equipe));
                break;
            case TrucouNoMatchPoint:
                // An empty string is sent when no request is pending.
                p.put("34", gson.toJson(mesa.pendingRequest != null ? ((SeatPlayer) mesa.getSeat(mesa.pendingRequest.vagaQuePediu)).name : ""));
                p.put("2", gson.toJson(placar.matchPointScore));
                break;
            default:
                break;
        }
    }

    /** Parametros do efeito da carta especial ja aplicado. */
    private void efeitoCartaEspecial(HashMap<String, String> p, MatchTable mesa, HashMap<Integer, AssentoJogadorDTO> assentos) {
        SpecialCardEffect efeito = mesa.specialCardEffect;
        if (efeito == null) {
            return;
        }
        p.put("55", gson.toJson(efeito.effectType));
        p.put("62", gson.toJson(efeito.order));
        // Unlike the other entries, 59 is written with String.valueOf rather than Gson; for a
        // number both produce the same text.
        p.put("59", String.valueOf(efeito.targetSeat()));
        p.put("31", gson.toJson(mesa.score.team1Score));
        p.put("32", gson.toJson(mesa.score.team2Score));
        // The effect's order is used as a seat number to fetch the card's owner.
        SeatPlayer dono = (SeatPlayer) mesa.getSeat(efeito.order);
        p.put("56", gson.toJson(dono.knownCards));
        // 57, the owner's last history entry, is left out when the history is empty.
        if (!dono.history.isEmpty()) {
            p.put("57", gson.toJson(dono.history.get(dono.history.size() - 1)));
        }
        // When the target seat is 0 or below, the owner's own hand is used instead.
        SeatPlayer alvo = (SeatPlayer) mesa.getSeat(efeito.targetSeat() > 0 ? efeito.targetSeat() : efeito.order);
        ArrayList<CartaNaMaoDTO> trocadas = cartasNaMao(alvo, posicao(assentos, alvo));
        Integer posicaoAlvo = efeito.targetHandPosition();
        // A target position inside the hand narrows the list to that one card, so position 1 in a
        // three-card hand keeps only the second card. A null or out-of-range position keeps the
        // whole hand.
        if (posicaoAlvo != null && posicaoAlvo < trocadas.size()) {
            CartaNaMaoDTO trocada = trocadas.get(posicaoAlvo);
            trocadas.clear();
            trocadas.add(trocada);
        }
        p.put("64", gson.toJson(trocadas));
    }

    /**
     * 19 o valor atual da mao, 20 o valor se o truco do jogador for aceito, 21 o valor da partida
     * (doze), 22 a 24 os valores do truco, do seis e do nove da regra.
     */
    private void valores(HashMap<String, String> p, ScoreBoard placar, int valorSeAceito) {
        p.put("19", gson.toJson(placar.stake));
        p.put("20", gson.toJson(valorSeAceito));
        p.put("21", gson.toJson(placar.dozeStake));
        p.put("22", gson.toJson(placar.trucoStake));
        p.put("23", gson.toJson(placar.seisStake));
        p.put("24", gson.toJson(placar.noveStake));
    }

    public static boolean maoDeFerro(ScoreBoard placar) {
        // True only when both teams stand exactly at matchPointScore; one team alone at that score
        // gives false.
        return placar.team1Score.getPontos() == placar.matchPointScore && placar.team2Score.getPontos() == placar.matchPointScore;
    }

    /** Vaga do jogador da tela: o assento na posicao JOGADOR. */
    private static int vagaLocal(MatchTable mesa) {
        // The first seat found in the map's iteration order with position JOGADOR wins; 1 is
        // returned when no seat has it.
        for (PlayerSlot slot : (Iterable<PlayerSlot>) mesa.seats.values()) {
            if (PosicaoJogadorEnum.JOGADOR.equals(((SeatPlayer) slot).position)) {
                return ((SeatPlayer) slot).seatId;
            }
        }
        return 1;
    }

    private static PosicaoJogadorEnum posicao(HashMap<Integer, AssentoJogadorDTO> assentos, PlayerSlot slot) {
        // Throws NullPointerException when the slot's seat number is missing from assentos.
        return assentos.get(((SeatPlayer) slot).seatId).getPosicao();
    }

    private static ArrayList<PosicaoJogadorEnum> posicoesDaEquipe(MatchTable mesa, HashMap<Integer, AssentoJogadorDTO> assentos, int equipe) {
        ArrayList<PosicaoJogadorEnum> posicoes = new ArrayList<>();
        // A team of 0 or below gives an empty list, which is what the callers pass when nobody
        // decides or nothing is pending.
        if (equipe > 0) {
            for (Integer vaga : (List<Integer>) mesa.getTeamIds(equipe)) {
                posicoes.add(assentos.get(vaga).getPosicao());
            }
        }
        return posicoes;
    }

    private static ArrayList<String> cartasDaRodada(MatchTable mesa) {
        return cartasDa(mesa, mesa.trickIndex);
    }

    private static ArrayList<String> cartasDaRodadaAnterior(MatchTable mesa) {
        return cartasDa(mesa, mesa.trickIndex - 1);
    }

    private static ArrayList<String> cartasDa(MatchTable mesa, int rodada) {
        ArrayList<String> ids = new ArrayList<>();
        // Seats with no card in that trick are skipped, so the list can be shorter than the player
        // count; its order follows the iteration order of mesa.seats.
        for (PlayerSlot slot : (Iterable<PlayerSlot>) mesa.seats.values()) {
            CartaJogadaDTO jogada = mesa.getPlayedCard(rodada, ((SeatPlayer) slot).seatId);
            if (jogada != null) {
                ids.add(jogada.getId());
            }
        }
        return ids;
    }

    private static ArrayList<CartaNaMaoDTO> cartasNaMao(SeatPlayer jogador, PosicaoJogadorEnum posicao) {
        ArrayList<CartaNaMaoDTO> cartas = new ArrayList<>();
        List<CartaDTO> mao = jogador.hand;
        for (int i = 0; i < mao.size(); i++) {
            // Each card is built with its index in the hand, the given position and the owner's
            // seat number.
            cartas.add(TrucoHelpers.criarCartaNaMao(mao.get(i), i, posicao, jogador.seatId));
        }
        return cartas;
    }
}
