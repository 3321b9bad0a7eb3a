package game.truco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.game.JogoContexto;
import app.game.serialization.EstadoFactory;
import app.json.PartidaJsonBuilder;
import app.truco.state.DealCardsState;
import app.truco.state.RunMatchPointState;
import app.truco.state.ShowCardsState;
import app.truco.state.TrucoCallState;
import app.truco.view.PartidaView;
import app.truco.support.TrucoHelpers;
import app.work.ControladorEstado;

import br.com.ixsatec.truco.dto.ContextoAtivarTrucarLocalDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.TipoRespostaEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import assentos.SeatUtils;

import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;

import estados.EstadoJogo;
import excecoes.AvatarException;

import ixsatec.truco.android.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import statemachine.BaseState;
import statemachine.ControleTimeout;

/** The rules a local match rests on, on the program's own table, actions and AI states. */
public class RulesTest {

    static final int[] SEATS = {1, 2, 4, 5}; // doubles: seats 1, 2 are team 1; 4, 5 team 2

    /** A doubles table of four AI seats, its first hand dealt by the program's own state. */
    static MatchTable table(boolean mineiro) {
        PartidaConfiguradaDTO config = new PartidaConfiguradaDTO();
        config.setModalidadeJogo(ModalidadeJogo.AMISTOSO);
        config.setModoJogoEnum(ModoJogoEnum.DUPLAS);
        config.setValendo(PartidaValendoEnum.UM_JOGO);
        config.setConfiguracaoBaralhoPO(TrucoHelpers.createDeckConfig(!mineiro, mineiro));
        PosicaoJogadorEnum[] positions = {PosicaoJogadorEnum.JOGADOR, PosicaoJogadorEnum.DIREITA,
                PosicaoJogadorEnum.FRENTE, PosicaoJogadorEnum.ESQUERDA};
        HashMap seats = new HashMap();
        for (int i = 0; i < SEATS.length; i++) {
            seats.put(SEATS[i], new AiPlayer(TipoPersonagemEnum.values()[i + 1], positions[i], SEATS[i], false,
                    TrucoHelpers.buildSignalOptions(0), true));
        }
        MatchTable mesa = new MatchTable(seats, config);
        enter(mesa, TiposEstadoEnum.ReiniciarRecolharCartasEmbaralhar);
        return mesa;
    }

    static EstadoJogo enter(MatchTable mesa, TiposEstadoEnum tipo) {
        EstadoJogo estado = ControladorEstado.criarAcoes(tipo);
        estado.entrar(mesa, mesa);
        return estado;
    }

    /** Puts the given cards in the hands (trick t of seat SEATS[i] is tricks[t][i]; "-" plays it face down). */
    static void deal(MatchTable mesa, String[]... tricks) {
        for (int t = 0; t < tricks.length; t++) {
            for (int i = 0; i < SEATS.length; i++) {
                mesa.setCard(SEATS[i], t, mesa.deck.findCardById(tricks[t][i].replace("-", "")));
            }
        }
    }

    /** Plays one trick, each seat on its turn sending its card as the table screen and the AI do. */
    static void play(MatchTable mesa, String[] trick) {
        for (int i = 0; i < SEATS.length; i++) {
            mesa.turnPlayer = mesa.getSeat(SEATS[i]);
            act(mesa, SEATS[i], TipoAcaoEmpilhavelEnum.JOGAR_CARTA, "STR_ID_CARTA", trick[i].replace("-", ""),
                    "BOOL_CARTA_ENCOBERTA", String.valueOf(trick[i].startsWith("-")));
        }
    }

    static void act(MatchTable mesa, int vaga, TipoAcaoEmpilhavelEnum tipo, String... params) {
        JogoContexto ctx = new JogoContexto();
        ctx.jogo = mesa;
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        ctx.aplicarAcao(vaga, tipo, map);
    }

    /** Plays the tricks one after the other and returns the hand's winning team (null: none). */
    static Integer hand(String[]... tricks) {
        MatchTable mesa = table(true);
        deal(mesa, tricks);
        for (int t = 0; t < tricks.length; t++) {
            mesa.trickIndex = t;
            play(mesa, tricks[t]);
        }
        return TrucoHelpers.obterEquipeVencedoraMao(mesa, mesa.handNumber);
    }

    // Mineiro deck ranks: 4 of clubs (zap) > 7 of hearts > ace of spades > 7 of diamonds > 3 > 2 > a > k > j > q > 7 > 6 > 5 > 4.
    static final String[] TEAM1 = {"4p", "5c", "3c", "3e"}, TEAM1_B = {"7c", "5o", "2c", "2o"}, TEAM2 = {"5e", "6c", "2e", "6e"},
            TEAM2_B = {"qp", "6p", "ae", "qo"}, TIE = {"3p", "5p", "3o", "kc"}, THREES = {"3p", "3c", "3e", "3o"},
            KINGS = {"kp", "kc", "ke", "ko"}, QUEENS = {"qp", "qc", "qe", "qo"};

    @Test
    public void trickWinnerByRankWithTiesAndFaceDownCards() {
        MatchTable mesa = table(true);
        String[] faceDown = {"-ap", "6p", "4c", "6o"};
        deal(mesa, TEAM1, new String[] {"3p", "5p", "3o", "2e"}, faceDown);
        play(mesa, TEAM1);
        assertEquals(ResultadoRodadaEnum.GANHOU, TrucoHelpers.obterResultadoRodada(mesa, mesa.handNumber, 0, 1));
        assertEquals(ResultadoRodadaEnum.PERDEU, TrucoHelpers.obterResultadoRodada(mesa, mesa.handNumber, 0, 2));
        assertEquals(1, mesa.getRoundWinner(0));
        mesa.trickIndex = 1;
        play(mesa, new String[] {"3p", "5p", "3o", "2e"}); // two 3s of the same rank
        assertTrue(TrucoHelpers.verificarRodada(mesa, 1));
        assertEquals(ResultadoRodadaEnum.EMPATOU, TrucoHelpers.obterResultadoRodada(mesa, mesa.handNumber, 1, 2));
        mesa.trickIndex = 2;
        play(mesa, faceDown); // the ace goes face down and counts nothing: 6 against 6 ties
        assertEquals(ResultadoRodadaEnum.EMPATOU, TrucoHelpers.obterResultadoRodada(mesa, mesa.handNumber, 2, 1));
        assertEquals(ResultadoRodadaEnum.INDEFINIDO, TrucoHelpers.obterResultadoRodada(mesa, mesa.handNumber + 1, 2, 1));
    }

    @Test
    public void handWinnerIsFirstToTwoTricksWithTiesAndARun() {
        assertEquals(Integer.valueOf(1), hand(TEAM1, TEAM1_B, TEAM2));
        assertEquals(Integer.valueOf(2), hand(TEAM1, TEAM2, TEAM2_B)); // turned round
        assertEquals(Integer.valueOf(2), hand(TIE, TEAM2, TEAM1_B)); // first tied: the next trick decides
        assertEquals(Integer.valueOf(1), hand(TEAM1, TIE)); // second tied: the first trick's winner
        assertEquals(Integer.valueOf(2), hand(TEAM2, TEAM1, KINGS)); // third tied: the first trick's winner
        assertNull(hand(THREES, KINGS, QUEENS)); // three ties: nobody

        // The tied trick's notice ("Rodada empatada: ganha a mão %s") names the first trick's
        // winner, whose team takes the hand: seat 4's 2 of spades, not one of the tied 3s.
        MatchTable tied = table(true);
        String[] tie = {"3p", "5p", "qc", "3o"};
        deal(tied, TEAM2, tie);
        play(tied, TEAM2);
        tied.trickIndex = 1;
        play(tied, tie);
        JogoContexto notice = new JogoContexto();
        notice.jogo = tied;
        notice.controladorEstado.acoes = enter(tied, TiposEstadoEnum.FinalizarRodada);
        assertEquals(notice.gson.toJson(((SeatPlayer) tied.getSeat(4)).name), notice.parametrosEstado(1).get("13"));

        MatchTable mesa = table(false);
        int turn = ((SeatPlayer) mesa.turnPlayer).seatId;
        act(mesa, turn, TipoAcaoEmpilhavelEnum.CORRER); // running on one's turn gives the hand away
        assertEquals(Integer.valueOf(SeatUtils.opponentTeam(SeatUtils.teamOf(turn))), TrucoHelpers.obterEquipeVencedoraMao(mesa, mesa.handNumber));
    }

    @Test
    public void trucoLadderPerRuleAndMatchPoint() {
        for (boolean mineiro : new boolean[] {true, false}) {
            MatchTable mesa = table(mineiro);
            int[] ladder = mineiro ? new int[] {2, 4, 8, 10, 12} : new int[] {1, 3, 6, 9, 12};
            int a = ((SeatPlayer) mesa.turnPlayer).seatId, b = a < 4 ? 4 : 1; // a seat of each team
            assertEquals(ladder[0], mesa.score.stake);
            act(mesa, a, TipoAcaoEmpilhavelEnum.TRUCAR);
            for (int step = 1; step < 4; step++) { // each side raises in turn: the other must answer
                act(mesa, step % 2 == 1 ? b : a, TipoAcaoEmpilhavelEnum.DESAFIAR);
                enter(mesa, TiposEstadoEnum.EquipeDesafiou);
                assertEquals(ladder[step], mesa.score.stake);
            }
            refused(() -> act(mesa, a, TipoAcaoEmpilhavelEnum.DESAFIAR)); // no raise above the top
            act(mesa, a, TipoAcaoEmpilhavelEnum.ACEITAR);
            enter(mesa, TiposEstadoEnum.EquipeAceitouTruco);
            assertEquals(12, mesa.score.stake);
            assertFalse(mesa.canRequestTruco(1) || mesa.canRequestTruco(2));

            // Match point: mineiro at 10, paulista at 11; the hand is played for the truco value,
            // no truco may be called, and calling it loses the hand.
            MatchTable mp = table(mineiro);
            int point = mineiro ? 10 : 11;
            mp.score.team2Score.setPontos(point - 1);
            assertFalse(mp.score.isMatchPoint());
            mp.score.team2Score.setPontos(point);
            assertTrue(mp.score.isMatchPoint());
            assertFalse(mp.canRaise(1) || mp.canRaise(2) || GerenciadorAcoes.podeDesafiar(mp));
            enter(mp, TiposEstadoEnum.GuardarCartasMatchPoint);
            assertEquals(ladder[1], mp.score.stake);
            mp.turnPlayer = mp.getSeat(1);
            act(mp, 1, TipoAcaoEmpilhavelEnum.TRUCAR);
            assertEquals(Integer.valueOf(2), TrucoHelpers.obterEquipeVencedoraMao(mp, mp.handNumber));

            // The hand's points go to the winner; 12 points make a game, which ends a one-game match.
            enter(mp, TiposEstadoEnum.CalcularGanhadorPartidaFinalizar).executar(mp, mp, 7000L);
            assertEquals(1, mp.score.team2Score.getJogos());
            assertEquals(0, mp.score.team1Score.getPontos() + mp.score.team2Score.getPontos());
            assertEquals(2, TrucoHelpers.obterEquipeVencedora(mp.score.buildPlacar(), PartidaValendoEnum.UM_JOGO));
            assertEquals(0, TrucoHelpers.obterEquipeVencedora(mp.score.buildPlacar(), PartidaValendoEnum.UMA_QUEDA));
        }
    }

    @Test
    public void maoDeFerroIsDealtCovered() {
        for (int eles : new int[] {9, 10}) { // mineiro: one team at 10, then both (mao de ferro)
            MatchTable mesa = table(true);
            mesa.score.team1Score.setPontos(10);
            mesa.score.team2Score.setPontos(eles);
            enter(mesa, TiposEstadoEnum.ReiniciarRecolharCartasEmbaralhar);
            for (int seat : SEATS) {
                for (Object card : ((SeatPlayer) mesa.getSeat(seat)).hand) {
                    assertEquals(eles == 10, ((CartaDTO) card).isVirada());
                }
            }
            for (Object card : ((DealCardsState) screen(mesa, TiposEstadoEnum.DistribuindoCartas)).hand) {
                assertEquals(eles == 10, ((CartaNaMaoDTO) card).isVirada()); // the human's hand on his screen
            }
            mesa.trickIndex = 1; // no covering is offered then: the unseen card is played face up
            mesa.turnPlayer = mesa.getSeat(1);
            assertEquals(eles != 10, ((BaseState) screen(mesa, TiposEstadoEnum.VezDeJogar)).getPlayContext().isPodeEncobrir());
        }
    }

    /** A special card that sees (VISAO_AGUCADA) shows its player a card of the seat it aims at. */
    @Test
    public void sharpSightShowsACardOfTheTarget() {
        MatchTable mesa = table(true);
        Map<String, String> alvo = new HashMap<>();
        alvo.put("INT_VAGA_JOGADOR_ALVO", "4");
        mesa.specialCardEffect = new SpecialCardEffect(TipoCartaEspecialEnum.VISAO_AGUCADA, 1, alvo);
        enter(mesa, TiposEstadoEnum.CartaEspecialPermitida);
        List vistas = ((SeatPlayer) mesa.getSeat(1)).history;
        assertEquals(4, ((CartaNaMaoDTO) vistas.get(vistas.size() - 1)).getVagaJogador());
    }

    @Test
    public void aiAnswersTrucoWithALegalAnswer() {
        for (int deal = 0; deal < 16; deal++) {
            MatchTable mesa = table(deal % 2 == 0);
            EstadoJogo start = enter(mesa, TiposEstadoEnum.PrepararParaIniciarEmJogo);
            start.executar(mesa, mesa, 7000L);
            mesa.score.team1Score.setPontos(deal % 4 * 2);
            mesa.score.team2Score.setPontos(6 - deal % 4 * 2);
            if (deal % 4 >= 2) {
                mesa.score.stake = mesa.score.noveStake; // the call asks 12: no raise is possible
            }
            boolean canRaise = GerenciadorAcoes.podeDesafiar(mesa);
            int stake = mesa.score.stake, caller = ((SeatPlayer) mesa.turnPlayer).seatId;
            act(mesa, caller, TipoAcaoEmpilhavelEnum.TRUCAR);
            EstadoJogo trucando = enter(mesa, TiposEstadoEnum.Trucando);
            for (int i = 0; i < 10 && !trucando.ativo; i++) {
                trucando.executar(mesa, mesa, 7000L);
            }
            assertTrue("the AI did not answer", trucando.ativo);
            PedidoTrucoMesa pedido = mesa.pendingRequest;
            assertEquals(SeatUtils.opponentTeam(SeatUtils.teamOf(caller)), pedido.equipePedida);
            assertTrue(pedido.vagas.containsAll(pedido.respostas.keySet()));
            switch (pedido.respostaDaEquipe().getRespostaEnum()) {
                case ACEITAR:
                    enter(mesa, TiposEstadoEnum.EquipeAceitouTruco);
                    assertEquals(mesa.score.nextStake(stake), mesa.score.stake);
                    break;
                case DESAFIAR:
                    assertTrue("raised where no raise is possible", canRaise);
                    enter(mesa, TiposEstadoEnum.EquipeDesafiou);
                    assertEquals(mesa.score.nextStake(stake), mesa.score.stake);
                    assertEquals(SeatUtils.teamOf(caller), mesa.pendingRequest.equipePedida);
                    break;
                case CORRER:
                    enter(mesa, TiposEstadoEnum.EquipeCorreu);
                    assertEquals(stake, mesa.score.stake);
                    assertEquals(Integer.valueOf(SeatUtils.teamOf(caller)), TrucoHelpers.obterEquipeVencedoraMao(mesa, mesa.handNumber));
                    break;
                default:
                    fail("not an answer: " + pedido.respostaDaEquipe().getRespostaEnum());
            }
        }
    }

    @Test
    public void aiWhoseAcceptanceReachesTwelveDoesNotRaise() {
        // Team 2 took the first trick and holds the zap for the last; the call would take it to 12.
        MatchTable mesa = table(true);
        String[][] tricks = {{"3p", "3c", "7c", "5p"}, {"ae", "2c", "3e", "5e"}, {"kp", "kc", "4p", "ke"}};
        deal(mesa, tricks);
        for (int t = 0; t < 2; t++) {
            mesa.trickIndex = t;
            play(mesa, tricks[t]);
        }
        mesa.trickIndex = 2;
        mesa.score.stake = mesa.score.nextStake(mesa.score.baseStake);
        mesa.score.team2Score.setPontos(8);
        mesa.turnPlayer = mesa.getSeat(1);
        act(mesa, 1, TipoAcaoEmpilhavelEnum.TRUCAR);
        EstadoJogo trucando = enter(mesa, TiposEstadoEnum.Trucando);
        for (int i = 0; i < 10 && !trucando.ativo; i++) {
            trucando.executar(mesa, mesa, 7000L);
        }
        assertNotEquals(TipoRespostaEnum.DESAFIAR, mesa.pendingRequest.respostaDaEquipe().getRespostaEnum());
    }

    @Test
    public void illegalActionsAreRefused() {
        MatchTable mesa = table(true);
        SeatPlayer turn = (SeatPlayer) mesa.turnPlayer;
        SeatPlayer other = (SeatPlayer) mesa.getSeat(SeatUtils.teamOf(turn.seatId) == 1 ? 4 : 1); // an opponent
        String own = ((CartaDTO) turn.hand.get(0)).getId(), others = ((CartaDTO) other.hand.get(0)).getId();
        refused(() -> act(mesa, other.seatId, TipoAcaoEmpilhavelEnum.JOGAR_CARTA, "STR_ID_CARTA", others)); // not his turn
        refused(() -> act(mesa, turn.seatId, TipoAcaoEmpilhavelEnum.JOGAR_CARTA, "STR_ID_CARTA", others)); // not his card
        refused(() -> act(mesa, turn.seatId, TipoAcaoEmpilhavelEnum.JOGAR_CARTA, "STR_ID_CARTA", own,
                "BOOL_CARTA_ENCOBERTA", "true")); // face down in the first trick
        refused(() -> act(mesa, other.seatId, TipoAcaoEmpilhavelEnum.TRUCAR)); // truco out of turn
        refused(() -> act(mesa, other.seatId, TipoAcaoEmpilhavelEnum.ACEITAR)); // nothing to accept
        act(mesa, turn.seatId, TipoAcaoEmpilhavelEnum.TRUCAR);
        refused(() -> act(mesa, turn.seatId, TipoAcaoEmpilhavelEnum.ACEITAR)); // the caller's own team
        refused(() -> act(mesa, turn.seatId, TipoAcaoEmpilhavelEnum.JOGAR_CARTA, "STR_ID_CARTA", own)); // truco unanswered
        act(mesa, other.seatId, TipoAcaoEmpilhavelEnum.ACEITAR);
        refused(() -> act(mesa, other.seatId, TipoAcaoEmpilhavelEnum.ACEITAR)); // answered already
        enter(mesa, TiposEstadoEnum.EquipeAceitouTruco);
        refused(() -> act(mesa, turn.seatId, TipoAcaoEmpilhavelEnum.TRUCAR)); // the same team may not raise again
        assertEquals(0, mesa.playedCount);
        assertEquals(2, mesa.roundHelper.executadas.size()); // only the truco and its acceptance were applied
    }

    static void refused(Runnable action) {
        try {
            action.run();
            fail("the action was applied");
        } catch (AvatarException expected) {
            // refused by the rules
        }
    }

    /** The table screen's state for the human (seat 1, at JOGADOR), from the table's own parameters as EstadoFactory reads them. */
    static ControleTimeout screen(MatchTable mesa, TiposEstadoEnum tipo) {
        JogoContexto ctx = new JogoContexto();
        ctx.jogo = mesa;
        ctx.controladorEstado.acoes = enter(mesa, tipo);
        return new EstadoFactory().criarEstado(tipo, null, ctx.parametrosEstado(), false, new PartidaJsonBuilder(mesa.config, new ArrayList<>(), new ArrayList<>()));
    }

    static ContextoAtivarTrucarLocalDTO trucoButton(MatchTable mesa) {
        mesa.turnPlayer = mesa.getSeat(1);
        ContextoParaJogarDTO turn = ((BaseState) screen(mesa, TiposEstadoEnum.VezDeJogar)).getPlayContext();
        assertTrue(turn.isPodeJogarCartas());
        return turn.getContextoAtivarTrucarLocalDTO();
    }

    @Test
    public void controlsOfferedToTheHumanPerState() {
        int[] labels = {R.string.bt_truco, R.string.bt_seis, R.string.bt_nove, R.string.bt_doze};
        for (boolean mineiro : new boolean[] {true, false}) {
            // On his turn: truco, then each raise the hand's value still allows (paulista 1-3-6-9, mineiro 2-4-8-10), none at 12.
            MatchTable mesa = table(mineiro);
            for (int label : labels) {
                assertEquals(label, trucoButton(mesa).getIdTextoTrucar());
                mesa.score.stake = mesa.score.nextStake(mesa.score.stake);
            }
            assertNull(trucoButton(mesa));
            MatchTable mp = table(mineiro);
            mp.score.team2Score.setPontos(mp.score.matchPointScore);
            assertNull(trucoButton(mp)); // no truco in the match-point hand

            // An opponent's truco: accept, run, or raise to six.
            MatchTable call = table(mineiro);
            call.turnPlayer = call.getSeat(4);
            act(call, 4, TipoAcaoEmpilhavelEnum.TRUCAR);
            ContextoParaJogarDTO answer = ((TrucoCallState) screen(call, TiposEstadoEnum.Trucando)).getPlayContext();
            assertTrue(answer.isPodeAceitar() && answer.isPodeCorrer() && answer.getContextoAtivarTrucarLocalDTO().isDesafiar());
            assertEquals(R.string.bt_seis, answer.getContextoAtivarTrucarLocalDTO().getIdTextoTrucar());

            // Match point: the team on it plays or runs; the other team is not asked.
            for (int team = 1; team <= 2; team++) {
                MatchTable hand = table(mineiro);
                hand.score.getTeamScore(team).setPontos(hand.score.matchPointScore);
                enter(hand, TiposEstadoEnum.MostrarCartasMatchPoint);
                ContextoParaJogarDTO decision = ((RunMatchPointState) screen(hand, TiposEstadoEnum.CorrerMatchPoint)).getContext();
                assertEquals(team == 1, decision != null && decision.isPodeAceitar() && decision.isPodeCorrer());
            }
        }

        // The end of a hand offers the human to show the cards he still holds.
        List<String> calls = new ArrayList<>();
        PartidaView view = (PartidaView) Proxy.newProxyInstance(PartidaView.class.getClassLoader(), new Class[] {PartidaView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        ControleTimeout end = screen(table(true), TiposEstadoEnum.CalcularGanhadorPartidaFinalizar);
        assertTrue(end instanceof ShowCardsState);
        end.processar(view);
        assertTrue(calls.contains("habilitarBtMostrarCartas"));
    }
}
