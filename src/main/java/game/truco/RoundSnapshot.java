/*
 * Gathers, for one seat, the state of a match and turns it into the inputs of an AI decision. The
 * constructor reads configuration, the seat, the deck and the team lists from a MatchTable, and
 * scales each hand card's rank against the deck's highest order. buildSnapshot then reads the
 * scoreboard, the action manager and the seats again at call time. It fills a round snapshot, a
 * ScoreInput, a SearchState, MatchFlags, a Ranking, optional PartnerFacts and a RoundState, and
 * wraps them in a ContextoIA. The context must be a MatchTable and every seat object a SeatPlayer,
 * or the casts throw ClassCastException.
 */
package game.truco;

import app.billing.CardEvaluator;
import app.truco.DeckManager;

import app.truco.AvaliacaoBaralho;
import app.truco.support.TrucoHelpers;

import acao.HistoricoAcoes;

import assentos.SeatUtils;

import score.ScoreInput;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaJogadaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import game.state.MatchFlags;
import game.state.PartnerFacts;
import game.state.Ranking;
import game.state.RoundState;
import game.state.SearchState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jogador.PlayerSlot;

import contexto.ContextoJogo;

// Reúne o estado da partida do ponto de vista de um jogador.
public final class RoundSnapshot {

    // ========== CAMPOS DE INSTÂNCIA ==========

    public final ContextoJogo gameState;
    public final ModalidadeJogo modalidade;
    public final int handIndex;
    public final int roundIndex;
    public final int playerSeat;
    public final boolean signalsEnabled;
    public final boolean extendedSignals;
    public final boolean isManilhaFixed;
    public final boolean isOnlineFriendly;
    public final boolean specialCardsEnabled;
    public final int opponentIndex;
    public final int teamIndex;

    /**
     * Not used in any calculation; handed unchanged to the ContextoIA built by buildSnapshot.
     */
    public final long timestamp;
    /**
     * Same object as the table's score, so stake and points read in buildSnapshot are those at
     * call time, not at construction.
     */
    public final ScoreBoard scoreboard;
    /**
     * The table's round helper; its action log (registro.dados) supplies the signals and comments
     * read in buildSignalState.
     */
    public final GerenciadorAcoes tableState;
    public final PartidaConfiguradaDTO matchConfig;
    public final DeckManager cardCatalog;
    public final List historyList;
    /**
     * Expected to hold String card ids; the constructor loop casts it to ArrayList<String>, and a
     * non-String element fails there.
     */
    public final List handCardIds;
    public final ArrayList allPlayers;
    /**
     * Holds the seat's knownCards, not its playedCards list; containsCardId checks ids against it
     * to mark a card as covered for CardEvaluator.
     */
    public final List playedCards;
    public final PlayerSlot playerState;

    /**
     * One Integer per hand card, in the same order as handCardIds, filled by the constructor loop.
     */
    public final ArrayList scaledScores;
    public final ArrayList opponentPlayers;
    public final ArrayList teamPlayers;

    // ========== CONSTRUTORA ÚNICA ==========

    public RoundSnapshot(ContextoJogo contexto, ArrayList handCardIds,
                  int playerSeat, boolean signalsEnabled, ArrayList historyList,
                  long timestamp, boolean extendedSignals) {
        this.gameState = contexto;
        // The context passed in must be a MatchTable; any other ContextoJogo fails this cast with
        // ClassCastException.
        MatchTable mesa = (MatchTable) contexto;
        this.modalidade = mesa.config.getModalidadeJogo();
        this.handIndex = mesa.handNumber;
        this.roundIndex = mesa.trickIndex;
        this.playerSeat = playerSeat;
        this.signalsEnabled = signalsEnabled;
        // True only in AMISTOSO_ONLINE; it turns off the seen-manilha scan in buildSearchInput and
        // most of buildSignalState.
        this.isOnlineFriendly = modalidade.equals(ModalidadeJogo.AMISTOSO_ONLINE);
        this.historyList = historyList;
        // In TUTORIAL_HEROIS special cards count only from hand 3 on, so hand 2 gives false even
        // with the config flag on. buildSnapshot uses hand 4 as its own limit for partner facts,
        // so tutorial hand 3 still gets no PartnerFacts.
        this.specialCardsEnabled = mesa.config.isCartasEspeciais()
                && (!mesa.config.getModalidadeJogo().equals(ModalidadeJogo.TUTORIAL_HEROIS) || handIndex >= 3);
        this.timestamp = timestamp;
        this.extendedSignals = extendedSignals;
        //dinâmicos
        this.tableState = mesa.roundHelper;
        this.scoreboard = mesa.score;
        this.matchConfig = mesa.config;
        this.matchConfig.getConfiguracaoBaralhoPO();
        //parte fixas
        this.handCardIds = handCardIds;
        //Dados específicos do jogador.
        this.playerState = mesa.getSeat(playerSeat);
        // The seat returned by getSeat must be a SeatPlayer; its known cards, not its played
        // cards, are kept here.
        this.playedCards = ((SeatPlayer) playerState).knownCards;
        this.allPlayers = mesa.getAllPlayers();
        this.cardCatalog = mesa.deck;

        // manilha fixa
        ConfiguracaoBaralhoPO conf = cardCatalog.configuracao;
        // The flag is true whenever the deck uses the vira. Without the vira it is true only for a
        // French deck with exactly four manilha boxes in PAUS, COPAS, ESPADAS, OUROS suit order;
        // any other setup gives false.
        if (!conf.isManilhaVira()) {

            List<CaixaCartasPO> lista = conf.getCaixaManilhas();

            if (conf.getTipoBaralho().equals(TipoBaralhoEnum.FRANCES) && lista != null && lista.size() == 4) {
                // Only the first card of each manilha box is checked; a box with an empty card
                // list makes get(0) throw IndexOutOfBoundsException.
                isManilhaFixed = ((ModeloCartaPO) lista.get(0).getCartas().get(0)).getNaipe().equals(NaipeEnum.PAUS)
                        && ((ModeloCartaPO) lista.get(1).getCartas().get(0)).getNaipe().equals(NaipeEnum.COPAS)
                        && ((ModeloCartaPO) lista.get(2).getCartas().get(0)).getNaipe().equals(NaipeEnum.ESPADAS)
                        && ((ModeloCartaPO) lista.get(3).getCartas().get(0)).getNaipe().equals(NaipeEnum.OUROS);
                } else {
                    isManilhaFixed = false;
                }
        } else {
            isManilhaFixed = true;
        }



        // Calcula os indexes das duplas.
        this.teamIndex = SeatUtils.teamOf(playerSeat);
        // teamIndex and opponentIndex select both the scoreboard entries and the player lists
        // below, so they must come from the same SeatUtils numbering.
        this.opponentIndex = SeatUtils.opponentTeam(teamIndex);
        this.opponentPlayers = mesa.getTeamPlayers(opponentIndex);
        this.teamPlayers = mesa.getTeamPlayers(teamIndex);
        //parte que tem que calcular a posição na ordem .
        this.scaledScores = new ArrayList();
        // The loop adds exactly one score per id, so an empty hand leaves scaledScores empty.
        for (String id : (ArrayList<String>) handCardIds) {
            // Worked example: rank 7 with ordering.maiorOrdem of 40 gives Math.round(175.0f) = 175.
            int rank = cardCatalog.getRank(id);
            AvaliacaoBaralho ordering = cardCatalog.ordering;
            // Fórmula equivalente: (rank * 1000) / b, arredondado ao inteiro mais próximo
            int p = Math.round(rank * 1000f / ordering.maiorOrdem);
            // Note: rank * 1000f garante que a multiplicação seja float,
            // evitando overflow e mantendo precisão até o final.
            scaledScores.add(p);
        }
    }

    // Indica se a lista de cartas na mão contém a carta com o id informado.
    public static boolean containsCardId(String target, List cards) {
        // A null list gives false. A null target throws NullPointerException on the first element,
        // and every element must be a CartaNaMaoDTO.
        if (cards == null) return false;
        for (Object c : cards) {
            if (target.equals(((CartaNaMaoDTO) c).getCartaId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh ContextoIA on each call from the live table, so two calls at different
     * moments can differ. The helper builders run first and some of their results are then
     * adjusted here: estaPerdendo, parceiroTrucou, bestPlayed and bestKept.
     */
    public final ContextoIA buildSnapshot() {
        PlacarEquipeDTO teamScore = scoreboard.getTeamScore(teamIndex);
        PlacarEquipeDTO oppScore = scoreboard.getTeamScore(opponentIndex);
        // Fully qualified because this class has the same simple name as the game.state snapshot
        // it fills.
        game.state.RoundSnapshot s = new game.state.RoundSnapshot();
        // Being behind needs at most as many quedas and jogos plus strictly fewer points. For
        // example, quedas 0-1, jogos 1-2 and points 5-5 gives false.
        boolean atras = teamScore.getQuedas() <= oppScore.getQuedas()
                && teamScore.getJogos() <= oppScore.getJogos()
                && teamScore.getPontos() < oppScore.getPontos();
        s.trucoType = scoreboard.getTrucoType(false);
        // Becomes true as soon as the stake has been raised above its base value.
        s.trucoAccepted = scoreboard.stake > scoreboard.baseStake;
        // a aposta atual leva a equipe aos 12 pontos?
        s.riskFlag = scoreboard.getTeamScore(teamIndex).getPontos()
                + scoreboard.stake >= 12;
        s.adversarioJaGanhou = scoreboard.getTeamScore(opponentIndex).getPontos()
                + scoreboard.stake >= 12;
        // From the second trick on this reads the result of the first trick (RODADA_1), not of the
        // trick just before; in the first trick it is INDEFINIDO.
        s.lastResult = roundIndex > 0
                ? TrucoHelpers.obterResultadoRodada(gameState, handIndex,
                RodadaEnum.RODADA_1.getNumRodada(), teamIndex)
                : ResultadoRodadaEnum.INDEFINIDO;
        // Reads the result of the current trick index, including when roundIndex is 0.
        s.previousResult = TrucoHelpers.obterResultadoRodada(gameState, handIndex, roundIndex, teamIndex);
        s.pointsUs = scoreboard.getTeamScore(teamIndex).getPontos();
        s.pointsThem = scoreboard.getTeamScore(opponentIndex).getPontos();
        // The hand is already won when the tricks played so far give it to this team.
        s.handWon = Integer.valueOf(teamIndex).equals(TrucoHelpers.obterEquipeVencedoraMao(gameState, handIndex));
        s.trucoBloqueado = ((SeatPlayer) playerState).silenced;
        // True when the table's playOrder list holds the opponent team index.
        s.pressFlag = ((MatchTable) gameState).playOrder.contains(opponentIndex);
        // Compares references, so it needs the same seat object that the table stores as
        // turnPlayer; buildMatchFlags compares seat ids instead.
        s.mineTurn = ((MatchTable) gameState).turnPlayer == playerState;

        int playerCount = matchConfig.getModoJogoEnum().getTotalJogadores();
        ScoreInput scoreInput = new ScoreInput();
        scoreInput.playerCount = playerCount;scoreInput.manilhaFixed = isManilhaFixed;
        MatchTable mesa = (MatchTable) gameState;
        SearchState searchInput = buildSearchInput(
                mesa, roundIndex, playerSeat, handCardIds,
                opponentIndex, teamIndex,
                scaledScores, allPlayers, playedCards, cardCatalog  ,opponentPlayers , isOnlineFriendly ,isManilhaFixed    , matchConfig
        );
        MatchFlags flags = buildMatchFlags(
                mesa, handIndex, signalsEnabled, modalidade,
                teamIndex, opponentIndex, playerSeat, roundIndex);
        Ranking ranking = buildRanking(cardCatalog, mesa, handCardIds, historyList, playedCards);
        // && binds tighter than ||, so partner facts are skipped in TUTORIAL_HEROIS before hand 4,
        // or in any mode where special cards are disabled.
        PartnerFacts partner = modalidade.equals(ModalidadeJogo.TUTORIAL_HEROIS) && handIndex < 4 || !specialCardsEnabled
                ? null
                : buildPartnerState(
                        (SeatPlayer) playerState, playerSeat,
                        playedCards, cardCatalog,
                        allPlayers, scaledScores, teamPlayers, opponentPlayers);
        RoundState table = buildSignalState(mesa, tableState,
                isOnlineFriendly, teamIndex, opponentIndex,
                playerSeat, extendedSignals, roundIndex);
        // Set here rather than in buildMatchFlags because it needs the team scores read at the
        // start of this method.
        flags.estaPerdendo = atras;
        // With partner facts present, parceiroTrucou becomes true when any teammate other than
        // this seat asked for or raised truco in this hand, according to its PlayStats. It is
        // never set back to false here.
        if (partner != null) {
            for (PlayerSlot slot : (ArrayList<PlayerSlot>) teamPlayers) {
                partner.parceiroTrucou |= ((SeatPlayer) slot).seatId != playerSeat
                        && mesa.getPlayerState(((SeatPlayer) slot).seatId).trucouNaMao;
            }
        }
        scoreInput.handNumber = handIndex;
        scoreInput.signalsEnabled = signalsEnabled;
        // A carta da equipe na mesa e a maior desta rodada, e o jogador tem a maior carta em jogo.
        table.bestPlayed = searchInput.forcaCartaEquipe > searchInput.forcaCartaAdversaria;
        // Needs a non-null leader name whose entry has order 0; if findByName returns null for
        // that name, this line throws NullPointerException.
        table.bestKept = ranking.leaderName != null && ranking.findByName(ranking.leaderName).order == 0;

        // The argument order must match the ContextoIA constructor, since several of the arguments
        // are plain state objects.
        return new ContextoIA(s, scoreInput, searchInput, flags, ranking, partner, table, timestamp);
    }

    /**
     * Fills card-strength data for the current trick from the cards everyone can see, plus a count
     * of opponent cards still in hand and, outside online play, which manilha suits have shown
     * face up.
     */
    private static SearchState buildSearchInput(MatchTable contexto, int roundIndex, int playerSeat,
                                                  List handCardIds,
                                                  int opponentIndex, int teamIndex,
                                                  ArrayList scaledScores,
                                                  ArrayList allPlayerSeats,
                                                  List myPlayedCards,
                                                  DeckManager catalog  ,ArrayList opponentPlayers , boolean isOnlineFriendly ,boolean isManilhaFixed , PartidaConfiguradaDTO matchConfig) {
        SearchState p = new SearchState();
        //as cartas na mesa são cartas que todos podem enxergar, sendo assim os parceiros podem decidir com base nelas.
        CartaJogadaDTO oppCard = contexto.getBestCard(roundIndex, opponentIndex);
        p.forcaCartaAdversaria = oppCard != null ? catalog.getNormalizedRank(oppCard) : 0;
        CartaJogadaDTO teamCard = contexto.getBestCard(roundIndex, teamIndex);
        p.forcaCartaEquipe = teamCard != null ? catalog.getNormalizedRank(teamCard) : 0;
        // On equal strength the team's own card is chosen; best is null only when the chosen side
        // has no card.
        CartaJogadaDTO best = p.forcaCartaAdversaria > p.forcaCartaEquipe ? oppCard : teamCard;
        p.forcaMaiorCarta = Math.max(p.forcaCartaAdversaria, p.forcaCartaEquipe);
        // The strongest card of the last trick with cards played, this one first.
        for (int rodada = roundIndex; rodada >= 0 && p.forcaUltimaCarta == 0; rodada--) {
            for (Object jogador : allPlayerSeats) {
                CartaJogadaDTO jogada = contexto.getPlayedCard(rodada, ((SeatPlayer) jogador).seatId);
                if (jogada != null) {
                    p.forcaUltimaCarta = Math.max(p.forcaUltimaCarta, catalog.getNormalizedRank(jogada));
                }
            }
        }

        if (best != null) {
            // The card counts as covered for the evaluation when its id is among this seat's known
            // cards.
            boolean isEncoberta = containsCardId(best.getId(), myPlayedCards);
            p.melhorCartaNaMesa = CardEvaluator.avaliarCarta(best.getId(), catalog.ordering,
                    allPlayerSeats, scaledScores, isEncoberta);
        }
        int opponentCoveredCount = 0;
        for (int _i = 0, _s = opponentPlayers.size(); _i < _s; _i++) {

            SeatPlayer playerOponent = (SeatPlayer) opponentPlayers.get(_i);

            // Only opponents who have not played in this trick are counted, and this seat is never
            // counted.
            if (contexto.getPlayedCard(roundIndex, playerOponent.seatId) == null
                    && playerOponent.seatId != playerSeat) {

                // Example: two opponents, one who played once before and not yet in this trick
                // adds 3 - 1 = 2; the other, who already played in this trick, adds nothing, so
                // the total is 2.
                opponentCoveredCount = opponentCoveredCount +
                        (3 - playerOponent.playedCards.size());
            }
        }
        p.cartasAdversariasNaMao = opponentCoveredCount;
        // The hand size cancels out, so this is always the deck size minus 3; a 40-card deck gives
        // 37.
        p.cartasNaoVistas = catalog.cartas.size() - handCardIds.size() - (3- handCardIds.size());

        // manilhas já vistas na mesa, fora do modo online
        if(isManilhaFixed && !isOnlineFriendly ){

           // Seats are listed from the game mode's player count, and each number is looked up in
           // the table's seats map.
           int qtdJogadores = matchConfig.getModoJogoEnum().getTotalJogadores();
            // Keyed by card id, so a card reachable from more than one seat is counted once.
            Map<String , CartaJogadaDTO> mapa = new HashMap();
            for (Integer slot : (ArrayList<Integer>) SeatUtils.seatNumbers(qtdJogadores)) {
                for( CartaJogadaDTO carta : (ArrayList<CartaJogadaDTO>) ((SeatPlayer) contexto.seats.get(slot)).playedCards){
                    mapa.put(carta.getId() , carta);
                }
            }
            for (Map.Entry<String, CartaJogadaDTO> entry : mapa.entrySet()) {
                CartaJogadaDTO carta = entry.getValue();
                // Face-down cards are skipped, so only manilhas that were seen set a suit flag.
                if(!carta.isEncoberta()){
                   CartaDTO dto = catalog.findCardById(entry.getKey());
                    // The suit flags are only ever set to true here; a manilha seen once stays
                    // flagged for the rest of this snapshot.
                    if(dto.isManilha()){
                        switch (dto.getNaipe()){
                            case OUROS:
                                p.ouros = true;
                                break;
                            case ESPADAS:
                                p.espadas = true;
                                break;
                            case COPAS:
                                p.copas = true;
                                break;
                            case PAUS:
                                p.paus = true;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        return p;
    }

    /**
     * Derives turn-order flags for the current trick (who has played, whose turn it is, who
     * answers a pending bet) and whether this team may raise or must answer a raise.
     */
    private static MatchFlags buildMatchFlags(MatchTable estado, int numMao,
                                              boolean signalsEnabled,
                                              ModalidadeJogo modalidade,
                                              int teamIndex, int opponentIndex,
                                              int playerSeat, int roundIndex) {
        MatchFlags e = new MatchFlags();

        // 1. meuJogou
        e.meuJogou = estado.getPlayedCard(roundIndex, playerSeat) != null;

        // todos da minha equipe, exceto eu, já jogaram?
        boolean faltaJogar = false;
        // faltaJogar becomes true if any teammate other than this seat has no card in this trick;
        // with no other teammates it stays false.
        Iterator seats = estado.getTeamIds(teamIndex).iterator();
        while (seats.hasNext()) {
            Integer seat = (Integer) seats.next();
            CartaJogadaDTO playedCard = estado.getPlayedCard(roundIndex, seat);
            if (seat.intValue() != playerSeat && playedCard == null) {
                faltaJogar = true;
                break;
            }
        }
        // Covers only this seat's team: true means every teammate except this seat has already
        // played.
        boolean todosJogaram = !faltaJogar;

        // 2. parceiroPendente
        e.parceiroPendente = estado.isTeamPending(roundIndex, teamIndex)
                || estado.isTeamPending(roundIndex, opponentIndex);

        // 3. oponentesPendente: todos os oponentes e minha equipe já jogaram
        boolean oponentesJogaram = true;
        // An opponent list with no entries leaves oponentesJogaram true.
        for (Object op : estado.getTeamPlayers(opponentIndex)) {
            if (estado.getPlayedCard(roundIndex, ((SeatPlayer) op).seatId) == null) {
                oponentesJogaram = false;
                break;
            }
        }
        e.oponentesPendente = oponentesJogaram && todosJogaram;

        // 4. todosJogaram
        e.todosJogaram = todosJogaram;

        // 5. é minha vez?
        e.minhaVez = ((SeatPlayer) estado.turnPlayer).seatId == playerSeat;

        // 6. signalsEnabled
        e.signalsEnabled = signalsEnabled;

        // Ninguem jogou, um parceiro ja jogou e todos os outros ja jogaram nesta rodada.
        boolean alguemJogou = false;
        // One pass over every seat: alguemJogou records any card in this trick, and afterPartner
        // records a card from a teammate of this seat.
        for (Object jogador : estado.seats.values()) {
            int vaga = ((SeatPlayer) jogador).seatId;
            boolean jogou = estado.getPlayedCard(roundIndex, vaga) != null;
            alguemJogou |= jogou;
            e.afterPartner |= jogou && vaga != playerSeat && SeatUtils.teamOf(vaga) == teamIndex;
        }
        e.firstToPlay = !alguemJogou;
        // This seat is last when all opponents and all teammates have played and it has not.
        e.ultimoAJogar = oponentesJogaram && todosJogaram && !e.meuJogou;
        // Quem responde a aposta junto com o parceiro, e se ele ja respondeu.
        PedidoTrucoMesa pedido = estado.pendingRequest;
        // Only a pending bet aimed at this team fills the answer flags; otherwise they keep their
        // defaults.
        if (pedido != null && pedido.equipePedida == teamIndex) {
            // More than one seat is asked to answer, so the partner answers too.
            e.parceiroAposta = pedido.vagas.size() > 1;
            for (Integer vaga : pedido.respostas.keySet()) {
                // True once any seat other than this one has recorded a response.
                e.parceiroDecidiu |= vaga != playerSeat;
            }
            e.podeDesafiar = GerenciadorAcoes.podeDesafiar(estado);
        }

        // Early tutorial hands turn off both raising and answering a raise, whatever the table
        // state.
        if (modalidade.equals(ModalidadeJogo.TUTORIAL_HEROIS) && numMao < 4) {
            e.podeTrucar = false;
            e.trucoPendenteDoOponente = false;
        } else {
            // 7. podeTrucar
            e.podeTrucar = estado.canRaise(teamIndex);
            // 8. trucoPendenteDoOponente
            ScoreBoard placar = estado.score;
            // Assigned inside the condition, so pendingRequest is read only when the stake is
            // still below dozeStake.
            PedidoTrucoMesa aposta;
            // A pending opponent bet requires the stake to be below its cap and a pending bet
            // whose equipeQuePediu differs from teamIndex.
            e.trucoPendenteDoOponente = placar.stake < placar.dozeStake
                    && (aposta = estado.pendingRequest) != null
                    && aposta.equipeQuePediu != teamIndex;
        }

        return e;
    }

    private static Ranking buildRanking(DeckManager catalog,MatchTable contexto, List handCardIds,
                                          List historyList, List playedCards) {
        // Ranking comes from the deck manager, using this seat's hand, all players, the history
        // and the seat's known cards.
        Ranking r = catalog.evaluateHands(handCardIds ,contexto.getAllPlayers(),historyList,playedCards
        );
        return r;
    }

    /**
     * Collects special-card state for this seat, its partner and the opponents, plus the seats to
     * its right and left.
     */
    private static PartnerFacts buildPartnerState(SeatPlayer playerState,
                                                int playerSeat,
                                                List myPlayedCards,
                                                DeckManager cardCatalog,
                                                ArrayList allPlayers,
                                                ArrayList scaledScores,
                                                ArrayList teamPlayers,
                                                ArrayList opponentPlayers) {
        PartnerFacts u = new PartnerFacts();
        u.trucoBlocked = playerState.silenced;
        u.ourState = playerState.cardEffect;

        // hasKnownCards is only set to true here; with no known cards it keeps its default.
        if (playerState.knownCards.size() > 0) {
            u.hasKnownCards = true;
        }

                        // The seat map is always built with the DUPLAS player count, whatever mode
                        // the match uses.
                        AssentoJogadorDTO assentos = (AssentoJogadorDTO) SeatUtils
                                .seatsByNumber(playerSeat, ModoJogoEnum.DUPLAS.getTotalJogadores())
                                .get(playerSeat);
                        AssentoJogadorDTO direita = assentos.getDireita();
                        AssentoJogadorDTO esquerda = assentos.getEsquerda();

                        u.rightSeat = direita.getNumAssento();
                        u.leftSeat = esquerda.getNumAssento();
                        // Needs the seat to the right to have its own right-hand neighbour, or
                        // getDireita() returns nothing to read.
                        u.rightOfRightSeat = direita.getDireita().getNumAssento();

                        for (CartaNaMaoDTO c : (ArrayList<CartaNaMaoDTO>) playerState.history) {
                            if (c.getVagaJogador() == direita.getNumAssento()) {
                                boolean isEncoberta =
                                        containsCardId(c.getCartaId(), myPlayedCards);
                                CardEvaluator.avaliarCarta(
                                        c.getCartaId(), cardCatalog.ordering,
                                        allPlayers, scaledScores, isEncoberta);
                            }
                        }
                        // If there is more than one other teammate, each overwrites teamHasPending
                        // and partnerState, so the last one in the list wins.
                        for (PlayerSlot slot : (ArrayList<PlayerSlot>) teamPlayers) {
                            SeatPlayer u2 = (SeatPlayer) slot;
                            if (u2.seatId != playerSeat) {
                                u.teamHasPending = u2.silenced;
                                u.partnerState = u2.cardEffect;
                                // The partner already played in this trick when he has more
                                // cards played than this seat.
                                if (u2.playedCards.size() > playerState.playedCards.size()) {
                                    // The partner's most recent card sets parceiroValor; otherwise
                                    // it keeps its default.
                                    u.parceiroValor = cardCatalog.getNormalizedRank(
                                            (CartaJogadaDTO) u2.playedCards.get(u2.playedCards.size() - 1));
                                }
                            }
                        }
                        for (PlayerSlot slot : (ArrayList<PlayerSlot>) opponentPlayers) {
                            SeatPlayer op = (SeatPlayer) slot;
                            // The opponent seated to the right fills the right-hand fields; each
                            // other opponent overwrites otherTrucoCount, so the last one wins.
                            if (op.seatId == direita.getNumAssento()) {
                                u.rightTrucoCount = op.cardEffect;
                                u.rightHasPending = op.silenced;
                            } else {
                                u.otherTrucoCount = op.cardEffect;
                            }
                            // silentUsed becomes true if any opponent is silenced.
                            u.silentUsed |= op.silenced;
                        }
                        // Based only on the right-hand opponent's card effect being non-zero.
                        u.leadUsed = u.rightTrucoCount != 0;


        return u;
    }
    /**
     * Fills the round's signal and comment state from the team's action log; online friendly
     * matches get only the trick index.
     */
    private static RoundState buildSignalState(MatchTable contexto, GerenciadorAcoes tableState,
                                                            boolean isOnline, int teamIndex, int opponentIndex,
                                                            int playerSeat, boolean extendedSignals,
                                                            int roundIndex) {
        RoundState table = new RoundState();
        // Set before the online check, so it is the only value filled in online friendly matches.
        table.rodadaAtual = roundIndex;
        if (!isOnline) {
            // Holds each signal type once, in order of first appearance in the log.
            ArrayList<TiposSinaisEnum> uniqueSignals = new ArrayList<>();
            // Team 1 reads log acoesEquipe1; every other team reads log acoesEquipe2. The hand signals below make the
            // same choice through teamIndex, which equals teamOf(playerSeat).
            for (AcaoRealizadaDTO a : (List<AcaoRealizadaDTO>) (List) (SeatUtils.teamOf(playerSeat) == 1
                    ? tableState.registro.dados.acoesEquipe1
                    : tableState.registro.dados.acoesEquipe2)) {
                // valueOf throws IllegalArgumentException if the stored parameter names no
                // TiposSinaisEnum constant.
                if (a.getTipoAcaoEmpilhavel().equals(TipoAcaoEmpilhavelEnum.SINAL)) {
                    TiposSinaisEnum tipo = TiposSinaisEnum.valueOf(
                            a.obterParametro(ParametrosAcaoEnum.ENUM_TIPOS_SINAIS_ENUM));
                    if (!uniqueSignals.contains(tipo)) {
                        uniqueSignals.add(tipo);
                    }
                    // Unlike sinaisRecebidos, this list keeps repeats: one entry for each signal
                    // this seat sent.
                    if (a.getNumVaga() == playerSeat) {
                        table.sinaisEnviados.add(tipo);
                    }
                }
            }

            table.sinaisRecebidos = uniqueSignals;

            // Extrair semânticas únicas
            ArrayList<SemanticaParaFraseEnum> uniqueComments = new ArrayList<>();
            // Reads the same team log as the signal loop above, this time for comments, keeping
            // each meaning once.
            for (AcaoRealizadaDTO a : (List<AcaoRealizadaDTO>) (List) (SeatUtils.teamOf(playerSeat) == 1
                    ? tableState.registro.dados.acoesEquipe1
                    : tableState.registro.dados.acoesEquipe2)) {
                if (a.getTipoAcaoEmpilhavel().equals(TipoAcaoEmpilhavelEnum.COMENTAR)) {
                    SemanticaParaFraseEnum semantic = SemanticaParaFraseEnum.valueOf(
                            a.obterParametro(
                                    ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM));
                    if (!uniqueComments.contains(semantic)) {
                        uniqueComments.add(semantic);
                    }
                }
            }
            table.frasesRecebidas = uniqueComments;

            // Sinais especiais: oponentes
            if (extendedSignals) {

                table.opPaus = tableState.hasSignal(
                        TiposSinaisEnum.SINAL_ESPECIAL_PAUS,
                        opponentIndex, playerSeat);

                table.opCopas = tableState.hasSignal(
                        TiposSinaisEnum.SINAL_ESPECIAL_COPAS,
                        opponentIndex, playerSeat);

                table.opEspadas = tableState.hasSignal(
                        TiposSinaisEnum.SINAL_ESPECIAL_ESPADAS,
                        opponentIndex, playerSeat);

                table.opOuros = tableState.hasSignal(
                        TiposSinaisEnum.SINAL_ESPECIAL_OUROS,
                        opponentIndex, playerSeat);
            }

            // Sinais especiais: minha equipe
            table.myPaus = tableState.hasSignal(
                    TiposSinaisEnum.SINAL_ESPECIAL_PAUS,
                    teamIndex, playerSeat);

            table.myCopas = tableState.hasSignal(
                    TiposSinaisEnum.SINAL_ESPECIAL_COPAS,
                    teamIndex, playerSeat);

            table.myEspadas = tableState.hasSignal(
                    TiposSinaisEnum.SINAL_ESPECIAL_ESPADAS,
                    teamIndex, playerSeat);

            table.myOuros = tableState.hasSignal(
                    TiposSinaisEnum.SINAL_ESPECIAL_OUROS,
                    teamIndex, playerSeat);

            // sinalSilencio is only set to true here and is never cleared in this method.
            if (tableState.hasSignal(
                    TiposSinaisEnum.SINAL_FACE_SILENCIO,
                    teamIndex, playerSeat)) {
                table.sinalSilencio = true;
            }

            // Sinais de mão — boolean por tipo
            HistoricoAcoes log = tableState.registro.dados;
            // These checks are limited to the current trick and to signals from seats other than
            // this one; each one sets its flag only when found.
            if (log.outroJogadorSinalizou((List) (teamIndex == 1 ? log.acoesEquipe1 : log.acoesEquipe2),
                    TiposSinaisEnum.SINAL_MAO_VOCE, playerSeat, Integer.valueOf(roundIndex))) {
                table.maoVoce = true;
            }

            log = tableState.registro.dados;
            if (log.outroJogadorSinalizou((List) (teamIndex == 1 ? log.acoesEquipe1 : log.acoesEquipe2),
                    TiposSinaisEnum.SINAL_MAO_1, playerSeat, Integer.valueOf(roundIndex))) {
                table.mao1 = true;
            }

            log = tableState.registro.dados;
            if (log.outroJogadorSinalizou((List) (teamIndex == 1 ? log.acoesEquipe1 : log.acoesEquipe2),
                    TiposSinaisEnum.SINAL_MAO_EU, playerSeat, Integer.valueOf(roundIndex))) {
                table.maoEu = true;
            }

            log = tableState.registro.dados;
            if (log.outroJogadorSinalizou((List) (teamIndex == 1 ? log.acoesEquipe1 : log.acoesEquipe2),
                    TiposSinaisEnum.SINAL_MAO_RUIM, playerSeat, Integer.valueOf(roundIndex))) {
                table.maoRuim = true;
            }

            log = tableState.registro.dados;
            // parceiroFalouCorre reflects a VAMOS_CORRER comment from another seat of the team in
            // this trick.
            if (log.outroJogadorComentou((List) (teamIndex == 1 ? log.acoesEquipe1 : log.acoesEquipe2),
                    SemanticaParaFraseEnum.VAMOS_CORRER, playerSeat, Integer.valueOf(roundIndex))) {
                table.parceiroFalouCorre = true;
            }
            // Fixed value of 5 on every build.
            table.countdownSinalTruco = 5;
            // Sinais que o jogador pode fazer
            table.sinaisPermitidos =
                    ((SeatPlayer) contexto.getSeat(playerSeat)).allowedSignals;
        }
        return table;
    }
}
