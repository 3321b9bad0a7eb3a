/*
 * Answers seat and position questions for a match by reading a MatchTable and its
 * PartidaConfiguradaDTO. The context passed in must be a MatchTable, because the constructor and
 * every method cast view to it. Several methods remap seat ids through
 * SeatUtils.normalizeSeatPlayers, given i and the configured mode's player count, then read each
 * AssentoJogadorDTO's position.
 */
package app.truco;

import seats.SeatUtils;

import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import context.ContextoJogo;

import players.PlayerSlot;

import game.truco.MatchTable;
import game.truco.SeatPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import analysis.AvaliacaoService;

public final class SeatPositionCalculator {
  public final ContextoJogo view;
  public final PartidaConfiguradaDTO configuracao;

  /**
   * Any other ContextoJogo fails here, at construction, with ClassCastException.
   */
  public SeatPositionCalculator(
    ContextoJogo contextoJogo
  ) {
    this.configuracao =
    ((MatchTable) contextoJogo).configuracao;
    this.view = contextoJogo;
  }

  /**
   * Converts seat i2's hand card by card with AvaliacaoService.converterCarta, passing the card's
   * index in the hand, the seat's position from the map normalized for i, and i2. The result keeps
   * hand order and is empty for an empty hand.
   */
  public final ArrayList getCardsOfSeat(
    int i,
    int i2
  ) {
    ArrayList arrayList =
    ((SeatPlayer)
    ((MatchTable) this.view)
      .getSeat(i2)).hand;
    PosicaoJogadorEnum posicao =
    ((AssentoJogadorDTO)
    SeatUtils.normalizeSeatPlayers(i,
        this.configuracao
          .getModoJogoEnum()
          .getTotalJogadores())
      .get(i2)).getPosicao();
    ArrayList arrayList2 = new ArrayList();
    for (
      int i3 = 0;
      i3 < arrayList.size(); i3++
    ) {
      arrayList2.add(
        AvaliacaoService.converterCarta(
          (CartaDTO)
          arrayList.get(i3),
          i3, posicao, i2));
    }
    return arrayList2;
  }

  /**
   * Collects the id of the card each seat played at i, following the iteration order of
   * seats.values().
   */
  public final ArrayList getPlayerIds(
    int i
  ) {
    MatchTable player =
    (MatchTable) this.view;
    player.getClass();
    ArrayList arrayList = new ArrayList();
    Iterator it = player.seats.values()
      .iterator();
    while (it.hasNext()) {
      arrayList.add(
        player
          .getPlayedCard(i,
            ((SeatPlayer) (PlayerSlot)
              it.next()).seatId)
          .getId());
    }
    return arrayList;
  }

  /**
   * The result comes from trickIndex alone, through RodadaEnum.gerarRodada.
   */
  public final RodadaEnum getRodadaAtual() {
    ContextoJogo contexto =
    this.view;
    int numPartidaAtual =
    ((MatchTable) contexto).handNumber;
    return RodadaEnum.gerarRodada(
      ((MatchTable) contexto).trickIndex);
  }

  /**
   * Lists the hand starter's position first, then each right-hand neighbour in turn, one per seat
   * on the cycle. The getDireita links must lead back to the starting seat, or the loop never ends
   * or hits a null.
   */
  public final ArrayList getPositionsOrdered(
    int i
  ) {
    ArrayList arrayList =
    new ArrayList();
    PlayerSlot handStartPlayer =
    ((MatchTable) this.view)
      .handStartPlayer;
    AssentoJogadorDTO boundedSeatPlayer =
    (AssentoJogadorDTO)
    SeatUtils.normalizeSeatPlayers(i,
        this.configuracao
          .getModoJogoEnum()
          .getTotalJogadores())
      .get(((SeatPlayer)
          handStartPlayer).seatId);
    arrayList.add(
      boundedSeatPlayer.getPosicao());
    // Walk the seats to the right until back at the starting seat
    for (
      AssentoJogadorDTO assentoJogadorDTO =
      boundedSeatPlayer
        .getDireita();
      !assentoJogadorDTO
        .equals(boundedSeatPlayer);
      assentoJogadorDTO =
      assentoJogadorDTO
        .getDireita()
    ) {
      arrayList.add(
        assentoJogadorDTO
          .getPosicao());
    }
    return arrayList;
  }

  /**
   * Takes seat group i2 from SeatUtils.groupSeats and maps each seat number, in group order, to
   * its position in the map normalized for i; a number missing from that map throws
   * NullPointerException.
   */
  public final ArrayList getPositionsByOffset(
    int i,
    int i2
  ) {
    ArrayList arrayList =
    new ArrayList();
    int totalJogadores =
    this.configuracao
      .getModoJogoEnum()
      .getTotalJogadores();
    HashMap
    normalizeSeatPlayers =
    SeatUtils.normalizeSeatPlayers(i,
      totalJogadores);
    for (
      Integer numAssentoReal :
    (List<Integer>)
    SeatUtils.groupSeats(
      totalJogadores)
      .get(i2)
    ) {
      arrayList.add(
        ((AssentoJogadorDTO)
        normalizeSeatPlayers
          .get(
            numAssentoReal))
          .getPosicao());
    }
    return arrayList;
  }

}
