package game.truco;

import assentos.SeatUtils;

import app.billing.CardEvaluator;
import app.truco.DeckManager;
import app.truco.support.TrucoHelpers;

import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaJogadaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;

import contexto.ContextoJogo;

import excecoes.AvatarException;

import game.state.ScoredName;

import jogador.PlayerSlot;

import matchpoint.RespostaMatchPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mesa da partida. Mantem os assentos, o estado de cada jogador, o baralho,
 * o placar, os pedidos de truco e quem inicia cada mao.
 */
public final class MatchTable implements ContextoJogo {

    public CartaDTO turnedCard;
    /** Configuracao da partida (modo de jogo, regras e opcoes). */
    public final PartidaConfiguradaDTO config;
    /** Estado por assento. */
    public final HashMap playerStates;
    /** O baralho com a configuracao desta mesa. */
    public final DeckManager deck;
    /** Volta atual. */
    public int trickIndex;
    public int playedCount;
    /** Equipes que pediram truco, na ordem dos pedidos. */
    public LinkedList playOrder;
    /** Placar e valor da rodada. */
    public final ScoreBoard score;
    public final GerenciadorAcoes roundHelper;
    public boolean roundOver;
    public int handNumber;
    public SpecialCardEffect specialCardEffect;
    /** Pedido de truco aguardando resposta. */
    public PedidoTrucoMesa pendingRequest;
    /** Decisao da equipe no match point, enquanto a mao do match point esta em jogo. */
    public RespostaMatchPoint responder;
    /** Vezes que um jogador correu na sua vez nesta mao. */
    public int corridas;
    /** Equipe que correu nesta mao; 0 se nenhuma. */
    public int equipeQueCorreu;
    /** Jogador de referencia para o desempate por assento. */
    public PlayerSlot turnPlayer;
    /** Jogador que iniciou a mao atual. */
    public PlayerSlot handStartPlayer;
    public PlayerSlot trickLeader;
    public int handWinnerTeam;
    public final Map seats;

    /** Cria a mesa; a chave de cada assento deve ser a vaga do jogador. */
    public MatchTable(HashMap initialSeatAssignment,
                      PartidaConfiguradaDTO partidaConfigurada) {
        // Every value must be a SeatPlayer whose seatId equals its map key, because later lookups
        // by seat number depend on it. A mismatch throws before any field is set.
        for (Map.Entry ass : (Set<Map.Entry>) initialSeatAssignment.entrySet()) {
            //Verifica se a chave do mapa é igual a vaga do jogador
            if ((Integer) ass.getKey() != ((SeatPlayer) ass.getValue()).seatId) {
                throw new AvatarException("A vaga no jogadorservice: " + ((SeatPlayer) ass.getValue()).seatId +
                    " não corresponde à vaga no key do mapa: " + ass.getKey());
            }
        }
        // The first resetHand raises this to 1.
        this.handNumber = 0;
        this.config = partidaConfigurada;
        this.playerStates = new HashMap<>();
        this.deck = new DeckManager(partidaConfigurada.getConfiguracaoBaralhoPO());
        this.playOrder = new LinkedList<>();
        this.roundHelper = new GerenciadorAcoes();
        // The map passed in is kept as is, not copied, so later changes by the caller show up
        // here.
        this.seats = initialSeatAssignment;
        Iterator<PlayerSlot> i = initialSeatAssignment.values().iterator();
        playerStates.clear();
        while (i.hasNext()) {
            PlayerSlot js = i.next();
            // Creates one PlayStats per seat, keyed by seat number. getPlayerState returns null
            // for any other number.
            playerStates.put(((SeatPlayer) js).seatId, new PlayStats());
        }
        // This must come after the deck is built, because the scoring mode is read from the deck's
        // configuration.
        score = new ScoreBoard(deck.configuracao.isPontuacaoMineira());
    }

    /** Indica se algum jogador da equipe jogou uma carta na volta. */
    public boolean teamHasCard(int volta, int team) {
        var vagas = getTeamPlayers(team);
        for (PlayerSlot v : (ArrayList<PlayerSlot>) vagas) {
            if (this.getPlayedCard(volta, ((SeatPlayer) v).seatId) != null) {
                return true;
            }
        }
        return false;
    }

    /** Constroi a lista de assentos da equipe indicada. */
    public List getTeamIds(int team) {
        // The map is keyed by team number. An unknown team gives null, which findBestPlayer
        // rejects.
        Map trocas = SeatUtils.teamSeats(config.getModoJogoEnum().getTotalJogadores());
        return (List) trocas.get(team);
    }

    /**
     * Aceita o pedido de truco: marca a vez do jogador indicado no pedido,
     * limpa o pedido pendente e sobe o valor da rodada.
     */
    public void acceptTruco(PedidoTrucoMesa mp) {
        // Only the seat named in the request gets isTurn set; every other seat is cleared.
        PlayerSlot js = getSeat(mp.respostaDaEquipe().getNumVagaJogador());
        for (PlayerSlot k : (Collection<PlayerSlot>) seats.values()) {
            ((SeatPlayer) k).isTurn = k.equals(js);
        }
        pendingRequest = null;
        var novoValorTruco = score.nextStake(score.stake);
        // A zero from nextStake means no higher value exists. The pending request and turn flags
        // are already changed at that point, and stake keeps its old value.
        if (novoValorTruco == 0) {
            throw new RuntimeException("Valor de pontos da rodada inválido para se pedir truco! Valor: " + score.stake);
        }
        score.stake = novoValorTruco;
    }

    /**
     * Indica se pode ser pedido truco: nao ha pedido pendente, a rodada vale
     * menos de 12 pontos e o ultimo pedido registrado nao e o informado.
     */
    public boolean canRequestTruco(int seatId) {
        if (pendingRequest != null) {
            return false;
        }
        //O valor maximo do truco e 12
        if (score.stake >= 12) {
            return false;
        }
        // A request is allowed when none has been made in this hand.
        if (this.playOrder == null || this.playOrder.size() == 0) {
            return true;
        }
        //Quem fez o ultimo pedido nao pode pedir de novo
        var ultimoAJogar = (Integer) this.playOrder.getLast();
        return ultimoAJogar.intValue() != seatId;
    }


    /** Registra o pedido de truco feito pela vaga. */
    public void requestTruco(int seatId) {
        int teamId = SeatUtils.teamOf(seatId);
        int equipeOponente = SeatUtils.opponentTeam(SeatUtils.teamOf(seatId));
        var vagasDaEquipeOponente = getTeamIds(equipeOponente);
        // The request points at the opposing team and its seats, since they are the ones who must
        // answer.
        pendingRequest = new PedidoTrucoMesa(seatId,
                equipeOponente,
                vagasDaEquipeOponente);
        // Stores the requesting team, not the seat, in the order of the requests.
        playOrder.add(teamId);

        // seatId must be a seat created in the constructor, or state is null here.
        var state = (PlayStats) playerStates.get(seatId);
        state.trucouNaMao = true;
        state.requestCount++;
    }

    /** Retorna o estado do assento. */
    public PlayStats getPlayerState(int seatId) {
        return (PlayStats) playerStates.get(seatId);
    }

    /** Retorna a carta jogada pela vaga na volta informada ou nulo. */
    public CartaJogadaDTO getPlayedCard(int turnIndex, int seatId) {
        PlayerSlot js = getSeat(seatId);
        ArrayList hc = ((SeatPlayer) js).playedCards;
        // Returns null when this seat has not yet played in that trick; a negative turnIndex
        // throws.
        if (turnIndex < hc.size()) {
            return (CartaJogadaDTO) hc.get(turnIndex);
        }
        return null;
    }

    /** Retorna o jogador da vaga. */
    public PlayerSlot getSeat(int seatId) {
        return (PlayerSlot) seats.get(seatId);
    }

    /** Retorna os jogadores da equipe solicitada. */
    public ArrayList getTeamPlayers(int team) {
        ArrayList vagBaseEquipe = new ArrayList<>();
        Map trocas = SeatUtils.teamSeats(config.getModoJogoEnum().getTotalJogadores());
        for (Integer numVaga : (List<Integer>) trocas.get(team)) {
            // Adds null for any team seat that is missing from the seat map.
            vagBaseEquipe.add(seats
                    .get(numVaga));
        }
        return vagBaseEquipe;
    }

    /** Retorna a melhor carta da equipe na volta informada, ou nulo. */
    public CartaJogadaDTO getBestCard(int pos, int equipe) {
        int melhorJogada = findBestPlayer(pos, equipe);
        // findBestPlayer returns 0 when nobody in the team played, so seat numbers must be above 0
        // for this check to work.
        return melhorJogada > 0 ? getPlayedCard(pos, melhorJogada) : null;
    }

    /** Devolve as cartas ainda nao jogadas de maior valor entre todas as maos. */
    public ArrayList getBestHandCards(int base) {
        ArrayList cartas = new ArrayList<>();
        ArrayList playedA = new ArrayList<>();
        ArrayList playedB = new ArrayList<>();
        ScoredName rankingMelhorCarta = null;
        Map<Integer, PlayerSlot> seats = this.seats;
        // base is the first seat number used to build positions for the DTOs.
        HashMap seatAssignments = SeatUtils.seatsByNumber(base, seats.size());
        for (var entrada : seats.entrySet()) {
            //Obtem o assento do jogador
            var jogadorAssento = (AssentoJogadorDTO) seatAssignments.get(entrada.getKey());
            var posicaoJogador = jogadorAssento.getPosicao();
            //Obtem o jogador do mapa de vagas
            PlayerSlot js = entrada.getValue();
            ArrayList cartasD = ((SeatPlayer) js).hand;
            for (var cartaDaMao = 0; cartaDaMao < cartasD.size(); cartaDaMao++) {
                CartaDTO cartaAtual = (CartaDTO) cartasD.get(cartaDaMao);
                // Cards already played stay in the hand with a played flag, so they are skipped
                // here.
                if (cartaAtual.isJogada()) {
                    continue;
                }
                ScoredName rankAtual = CardEvaluator
                        .avaliarCarta(cartaAtual.getId(), deck.ordering, playedA, playedB, false);
                CartaNaMaoDTO cartaDaMaoDTO = TrucoHelpers
                        .criarCartaNaMao(cartaAtual, cartaDaMao,
                                posicaoJogador, ((SeatPlayer) js).seatId);
                // The list keeps every unplayed card that ties for the top score. For example,
                // scores 5, 7, 7 and 3 give the two cards scored 7. Empty hands give an empty
                // list.
                if (rankingMelhorCarta == null) {
                    //Primeira carta avaliada
                } else if (rankAtual.score > rankingMelhorCarta.score) {
                    //Carta melhor que as anteriores: descarta as anteriores
                    cartas.clear();
                } else if (rankAtual.score == rankingMelhorCarta.score) {
                    //Se achou a carta com o mesmo score da melhor carta, adiciona na lista
                    cartas.add(cartaDaMaoDTO);
                    // A tie does not change the reference score, because the score is the same.
                    continue;
                } else {
                    //Carta pior que a melhor ate agora
                    continue;
                }
                cartas.add(cartaDaMaoDTO);
                rankingMelhorCarta = rankAtual;
            }
        }
        return cartas;
    }

    /**
     * Devolve a vaga da equipe com a melhor carta na volta informada, ou 0
     * se ninguem da equipe jogou. Em empate, fica a vaga mais distante do
     * jogador de referencia, contando os assentos pela direita.
     */
    public int findBestPlayer(int pos, int team) {
        CartaJogadaDTO bestHand = null;
        Integer bestPlayerRank = null;
        Integer bestPlayer = 0;
        List teamSeats = (List) getTeamIds(team);
        // Throws when the team has no seats for this player count.
        if (teamSeats == null || teamSeats.isEmpty()) {
            throw new AvatarException(String.format("Vagas para a equipe está vazia. NumEquipe: %d ",
                    team));
        }
        HashMap<Integer, AssentoJogadorDTO> assentosJogador =
                SeatUtils.seatsByNumber(1, config.getModoJogoEnum().getTotalJogadores());
        Iterator seatsPlayerIter = teamSeats.iterator();
        while (seatsPlayerIter.hasNext()) {
            var pj = (Integer) seatsPlayerIter.next();
            CartaJogadaDTO hand = getPlayedCard(pos, pj);
            if (hand == null) {
                continue;
            }
            int handPlayer = deck.getRankOfPlayed(hand);
            // bestPlayerRank is only read after bestHand is set, so it is never unboxed while
            // null.
            if (bestHand == null || (bestPlayerRank < handPlayer) ||
                    //Em empate, fica a vaga mais distante do jogador de referencia
                    ((bestPlayerRank == handPlayer) &&
                            seatDistance(pj, assentosJogador) > seatDistance(bestPlayer, assentosJogador))) {
                bestPlayer = pj;
                bestPlayerRank = handPlayer;
                bestHand = hand;
            }
        }
        // This is 0 when nobody in the team played in this trick.
        return bestPlayer;
    }

    /**
     * Devolve a vaga vencedora da volta, comparando a melhor carta da equipe 2
     * com a da equipe 1. Em empate, vence a vaga mais distante do jogador de
     * referencia; se a distancia tambem empatar, vence a equipe 1.
     */
    public int getRoundWinner(int volta) {
        // Team 2 is compared as A and team 1 as B. Both teams must have played in this trick.
        int melhorJogadorEquipeA = findBestPlayer(volta, 2);
        int melhorJogadorEquipeB = findBestPlayer(volta, 1);
        CartaJogadaDTO mhA = getPlayedCard(volta, melhorJogadorEquipeA);
        CartaJogadaDTO mhB = getPlayedCard(volta, melhorJogadorEquipeB);
        if (mhA == null || mhB == null) {
            throw new RuntimeException("Carta da rodada não disponivel para indicar o vencedor");
        }
        //Desempata por quem tem carta o ranking melhor, ou pelo assento em caso de empate
        if (deck.getRankOfPlayed(mhA) == deck.getRankOfPlayed(mhB)) {
            HashMap<Integer, AssentoJogadorDTO> assentosJogador =
                    SeatUtils.seatsByNumber(1, config.getModoJogoEnum().getTotalJogadores());
            //Verifica qual dos dois esta mais a direita
            if (seatDistance(melhorJogadorEquipeA, assentosJogador) >
                    seatDistance(melhorJogadorEquipeB, assentosJogador)) {
                return melhorJogadorEquipeA;
            }
        } else if (deck.getRankOfPlayed(mhA) > deck.getRankOfPlayed(mhB)) {
            return melhorJogadorEquipeA;
        }
        return melhorJogadorEquipeB;
    }

    /**
     * Conta quantos assentos ha, indo pela direita, do jogador de referencia
     * ate o assento alvo. Se o alvo nao for encontrado, devolve o numero de
     * passos da volta completa.
     */
    public int seatDistance(int seatId, HashMap<Integer, AssentoJogadorDTO> assignments) {
        // turnPlayer must be set, which resetHand does. Otherwise this throws.
        var dealer = assignments.get(((SeatPlayer) this.turnPlayer).seatId);
        var winner = 0;
        // The reference seat itself is at distance 0.
        if (dealer.getNumAssento() != seatId) {
            // Walks the right links until they lead back to the reference seat, so the links must
            // form a closed ring. With four seats the seats to the right are at 1, 2 and 3, and a
            // seat not found also returns 3.
            for (AssentoJogadorDTO directRight = dealer.getDireita();
                 directRight.getNumAssento() != dealer.getNumAssento();
                 directRight = directRight.getDireita()) {
                winner++;
                if (directRight.getNumAssento() == seatId) {
                    return winner;
                }
            }
        }
        return winner;
    }

    /** Devolve os ids das cartas na mao de todos os jogadores da mesa. */
    public HashSet getAllCardIds() {
        HashSet cardIds = new HashSet<Integer>();
        for (Map.Entry<Integer, PlayerSlot> entry : (Set<Map.Entry<Integer, PlayerSlot>>) seats.entrySet()) {
            PlayerSlot value = entry.getValue();
            ArrayList hand = ((SeatPlayer) value).hand;
            // Cards marked as played are included. The set collapses repeated ids.
            for (CartaDTO h : (ArrayList<CartaDTO>) hand) {
                cardIds.add(h.getId());
            }
        }
        return cardIds;
    }

    /** Devolve o valor normalizado de cada carta jogada por todos os jogadores. */
    public ArrayList getCardStrengths() {
        ArrayList allCards = new ArrayList();
        // The order follows the seat map's iteration, not the order in which cards were played.
        for (PlayerSlot k : (Collection<PlayerSlot>) seats.values()) {
            for (CartaJogadaDTO betOption : (ArrayList<CartaJogadaDTO>) ((SeatPlayer) k).playedCards) {
                int pmc = deck.getNormalizedRank(betOption);
                allCards.add(pmc);
            }
        }
        return allCards;
    }

    /** Reinicia a mesa para a proxima mao. */
    public void resetHand() {
        Iterator<PlayerSlot> it = seats.values().iterator();
        while (it.hasNext()) {
            SeatPlayer slot = (SeatPlayer) it.next();
            ArrayList hand = slot.hand;
            // Cards are cleared before the hand list is emptied, so each card object is reset
            // before it is dropped.
            for (CartaDTO card : (ArrayList<CartaDTO>) hand) {
                if (card != null) {
                    card.limpar();
                }
            }
            slot.cardEffect = 0;
            slot.silenced = false;
            slot.hand.clear();
            slot.playedCards.clear();
            slot.history.clear();
            slot.knownCards.clear();
        }
        playedCount = 0;
        // The hand starts again at the base value of the scoreboard.
        score.stake = score.baseStake;
        trickIndex = 0;
        // A fresh list, so canRequestTruco allows a request again.
        playOrder = new LinkedList();
        Map<Integer, AssentoJogadorDTO> assentos =
                SeatUtils.seatsByNumber(1, config.getModoJogoEnum().getTotalJogadores());
        PlayerSlot nextHandStarter;
        int proxVagaJogador;
        // handStartPlayer is null only before the first hand.
        if (handStartPlayer == null) {
            //Primeira mao do jogo - sorteia quem inicia a partida
            var assentosSorteados = SeatUtils.seatNumbers(config.getModoJogoEnum().getTotalJogadores());
            // Shuffles the seat list returned by SeatUtils in place; its first element is the
            // drawn seat.
            Collections.shuffle(assentosSorteados);
            Integer randomSeat = (Integer) assentosSorteados.get(0);
            AssentoJogadorDTO vg = assentos.get(randomSeat);
            //Obtem o assento a esquerda do sorteado
            proxVagaJogador = vg.getEsquerda().getNumAssento();
        } else {
            //Nas maos seguintes, passa para o assento a direita de quem iniciou a anterior
            var vg = assentos.get(((SeatPlayer) handStartPlayer).seatId);
            // Each following hand moves the start one seat to the right.
            proxVagaJogador = vg.getDireita().getNumAssento();
        }
        nextHandStarter = getSeat(proxVagaJogador);
        handStartPlayer = nextHandStarter;
        // Resetting turnPlayer moves the reference point for seatDistance and for every tie-break.
        turnPlayer = nextHandStarter;
        trickLeader = nextHandStarter;
        pendingRequest = null;
        specialCardEffect = null;
        responder = null;
        corridas = 0;
        equipeQueCorreu = 0;
        handWinnerTeam = 0;
        handNumber++;
    }


    /** Indica se todos os jogadores ja jogaram na volta atual. */
    public boolean allPlayed() {
        for (PlayerSlot k : (Collection<PlayerSlot>) seats.values()) {
            // Uses the current trickIndex. An empty seat map returns true.
            if (this.getPlayedCard(trickIndex, ((SeatPlayer) k).seatId) == null) {
                return false;
            }
        }
        return true;
    }

    /** Todos os jogadores da mesa. */
    public ArrayList getAllPlayers() {
        return new ArrayList(seats.values());
    }

    /** A equipe pode pedir truco: pode pedir e nao esta no match point, onde pedir perde a mao. */
    public boolean canRaise(int team) {
        return canRequestTruco(team) && !score.isMatchPoint();
    }

    /** Algum jogador da equipe ainda nao jogou na volta. */
    public boolean isTeamPending(int volta, int team) {
        for (PlayerSlot v : (ArrayList<PlayerSlot>) getTeamPlayers(team)) {
            if (v != null && getPlayedCard(volta, ((SeatPlayer) v).seatId) == null) {
                return true;
            }
        }
        return false;
    }

    /** Coloca a carta, desvirada, na posicao indicada da mao do jogador. */
    public void setCard(int seatId, int idx, CartaDTO card) {
        PlayerSlot js = (PlayerSlot) seats.get(seatId);
        ArrayList hand = ((SeatPlayer) js).hand;
        card.setVirada(false);
        // idx must already exist in the hand. ArrayList.set replaces an element and never grows
        // the list.
        hand.set(idx, card);
    }
}
