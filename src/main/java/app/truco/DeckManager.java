/*
 * Builds a deck from a ConfiguracaoBaralhoPO and ranks its cards for evaluation. The constructor
 * turns every card of the common and manilha boxes into a CartaDTO, kept both in cartas and by id
 * in cartasPorId. buildDeck creates a fresh AvaliacaoBaralho and fills it through distributeCards,
 * with the manilhas ranked above every common box. buildDeck must run before distributeCards,
 * evaluateHands, getRank or getNormalizedRank, because ordering is null until then. drawCards
 * shuffles cartas in place, which also changes the cards that dealHand's fixed slices return.
 */
package app.truco;


import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaJogadaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import app.truco.support.TrucoHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.billing.CardEvaluator;
import mensagem.ConstrutorMensagem;
import game.state.Ranking;

public final class DeckManager {
  public final ConfiguracaoBaralhoPO configuracao;
  public ArrayList cartas;
  public final HashMap cartasPorId;
  /**
   * Replaced on each buildDeck call, so ranks from an earlier vira do not carry over.
   */
  public AvaliacaoBaralho ordering;

  public DeckManager(
    ConfiguracaoBaralhoPO configuracao
  ) {
    this.configuracao = configuracao;
    this.cartas = new ArrayList();
    this.cartasPorId = new HashMap();
    // Common boxes load first, so cartas lists common cards before manilha cards; an id present in
    // both keeps the manilha box's CartaDTO in cartasPorId.
    this.loadBoxes(configuracao.getCaixaComum());
    this.loadBoxes(configuracao.getCaixaManilhas());
  }

  /**
   * The i parameter lifts this whole batch above earlier batches, and setManilha(z) rewrites the
   * flag of every card placed.
   */
  public final void distributeCards(
    int i,
    List list,
    boolean z
  ) {
    int size = list.size();
    for (int i2 = 0; i2 < size; i2++) {
      // Earlier boxes get higher ranks
      int i3 = (i + size) - i2;
      // Each box passed in needs a non-null card list, or this loop throws NullPointerException.
      for (
        ModeloCartaPO modeloCartaPO : ((CaixaCartasPO) list.get(
        i2)).getCartas()
      ) {
        AvaliacaoBaralho avaliacaoBaralho =
        this.ordering;
        String id = modeloCartaPO.getId();
        Map map = (Map) avaliacaoBaralho.ordemPorId;
        // The first rank given to an id is kept. A repeated id still joins the list for the new
        // rank in idsPorOrdem and is counted in totalCartas.
        if (!map.containsKey(id)) {
          map =
          (Map) avaliacaoBaralho.ordemPorId;
          map.put(id, Integer.valueOf(
                i3));
        }
        if (
          !((Map) avaliacaoBaralho.idsPorOrdem)
            .containsKey(Integer.valueOf(
                i3))
        ) {
          ((Map) avaliacaoBaralho.idsPorOrdem).put(
            Integer.valueOf(i3),
            new ArrayList());
        }
        ((List) ((Map) avaliacaoBaralho.idsPorOrdem).get(
            Integer.valueOf(i3))).add(id);
        // maiorOrdem tracks the highest rank, which is the divisor for the 0–1000 scaling.
        if (i3 >
          avaliacaoBaralho.maiorOrdem) {
          avaliacaoBaralho.maiorOrdem = i3;
        }
        // totalCartas counts every placement, repeats included. The id must exist in cartasPorId, or
        // setManilha throws NullPointerException.
        avaliacaoBaralho.totalCartas++;
        ((CartaDTO) this.cartasPorId.get(
            modeloCartaPO.getId()))
          .setManilha(z);
      }
    }
  }

  /**
   * A null or empty list adds nothing, and a box with a null card list is skipped. A repeated id
   * replaces the earlier cartasPorId entry, while cartas keeps both objects.
   */
  public final void loadBoxes(List list) {
    if (list != null && list.size() > 0) {
      int size = list.size();
      for (int i = 0; i < size; i++) {
        List listaCartas =
        ((CaixaCartasPO) list.get(i)).getCartas();
        if (listaCartas != null) {
          Iterator it = listaCartas.iterator();
          while (it.hasNext()) {
            ModeloCartaPO modeloCartaPO =
            (ModeloCartaPO) it.next();
            CartaDTO dTO =
            new CartaDTO(modeloCartaPO.getTipo(),
            modeloCartaPO.getNaipe());
            this.cartas.add(dTO);
            this.cartasPorId.put(dTO
              .getId(), dTO);
          }
        }
      }
    }
  }

  /**
   * str is the turned card's id and is read only when isManilhaVira is set.
   */
  public final void buildDeck(
    String str
  ) {
    this.ordering =
    new AvaliacaoBaralho();
    ConfiguracaoBaralhoPO
    configuracaoBaralhoPO = this.configuracao;
    List listaManilhas;
    int size;
    if (
      configuracaoBaralhoPO.isManilhaVira()
    ) {
      // An unknown id throws AvatarException here, before any ranking is done.
      CartaDTO obterCartaPorId =
      this.findCardById(str);
      int i = -1;
      int i2 = 0;
      // Finds the first common box of the same type as the turned card; i stays -1 when no box
      // matches.
      while (true) {
        if (i2 <
          configuracaoBaralhoPO.getCaixaComum()
            .size()) {
          if (
            ((CaixaCartasPO)
              configuracaoBaralhoPO
                .getCaixaComum().get(
                  i2)).obterTipoCarta().equals(
                  obterCartaPorId.getTipo())
          ) {
            i = i2;
            break;
          }
          i2++;
        } else {
          break;
        }
      }
      if (i >= 0) {
        // The box before the turned card (wrapping around) holds the manilhas
        if (i == 0) {
          // With ten common boxes, a vira in box 4 makes box 3 the manilha box, and a vira in box
          // 0 makes box 9 the manilha box.
          i = configuracaoBaralhoPO
            .getCaixaComum().size() -
          1;
        } else {
          i--;
        }
        // The other common boxes are ranked from their count down to 1, and their cards get
        // manilha set to false.
        ArrayList arrayList = new ArrayList();
        for (
          int i3 = 0; i3 <
          configuracaoBaralhoPO.getCaixaComum()
            .size(); i3++
        ) {
          if (i3 != i) {
            arrayList.add(
              configuracaoBaralhoPO
                .getCaixaComum().get(i3));
          }
        }
        String obterTipoCarta =
        ((CaixaCartasPO)
          configuracaoBaralhoPO
            .getCaixaComum().get(i))
          .obterTipoCarta();
        // The manilha type becomes four one-card boxes in the order PAUS, COPAS, ESPADAS, OUROS,
        // so PAUS ranks highest of the four and OUROS lowest.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(
          TrucoHelpers
            .createSingleCardBox(
              obterTipoCarta,
              NaipeEnum.PAUS));
        arrayList2.add(
          TrucoHelpers
            .createSingleCardBox(
              obterTipoCarta,
              NaipeEnum.COPAS));
        arrayList2.add(
          TrucoHelpers
            .createSingleCardBox(
              obterTipoCarta,
              NaipeEnum.ESPADAS));
        arrayList2.add(
          TrucoHelpers
            .createSingleCardBox(
              obterTipoCarta,
              NaipeEnum.OUROS));
        this.distributeCards(0,
          arrayList, false);
        size = arrayList.size();
        listaManilhas = arrayList2;
      } else {
        throw new excecoes.AvatarException(
          "Não encontrou a carta vira no baralho!");
      }
    } else {
      // Without vira, the configured manilha boxes go above the whole common list;
      // getCaixaManilhas must not be null, since distributeCards calls size() on it.
      this.distributeCards(0,
          configuracaoBaralhoPO
            .getCaixaComum(),
          false);
      size = configuracaoBaralhoPO
        .getCaixaComum().size();
      listaManilhas =
      configuracaoBaralhoPO
        .getCaixaManilhas();
    }
    // Running last puts every manilha rank above the common ranks: with nine remaining boxes the
    // four manilhas get 13 to 10, and maiorOrdem ends at 13.
    this.distributeCards(size,
      listaManilhas, true);
  }

  /**
   * list holds card ids, and each one needs a rank. Their ranks are scaled to 0–1000 of maiorOrdem:
   * rank 9 with maiorOrdem 13 gives round(692.3) = 692. A card counts as in hand when its id appears in list3; a
   * null list3 means none do.
   */
  public final Ranking evaluateHands(
    List list,
    ArrayList arrayList,
    List list2,
    List list3
  ) {
    Ranking rankingAvaliacaoBaralho;
    AvaliacaoBaralho
    avaliacaoBaralho = this.ordering;
    // Results are keyed by card id, so an id repeated in list keeps only its last evaluation,
    // while arrayList2 holds one scaled rank per entry.
    HashMap hashMap = new HashMap();
    ArrayList arrayList2 = new ArrayList();
    Iterator it = list.iterator();
    while (it.hasNext()) {
      String str = (String) it.next();
      Integer num =
      (Integer)
      ((Map) avaliacaoBaralho.ordemPorId)
        .get(str);
      num.getClass();
      arrayList2.add(
        Integer.valueOf(
          Math.round(
            (num.intValue() *
            1000.0f) /
            avaliacaoBaralho.maiorOrdem)));
    }
    // The second pass starts only after every scaled rank is in arrayList2, so each avaliarCarta
    // call receives the full list.
    Iterator it2 = list.iterator();
    while (true) {
      if (!it2.hasNext()) {
        rankingAvaliacaoBaralho = new Ranking(list2, hashMap);
        break;
      }
      String str2 = (String) it2.next();
      boolean z = false;
      if (list3 != null) {
        Iterator it3 = list3.iterator();
        while (true) {
          if (!it3.hasNext()) {
            break;
          } else if (
            str2.equals(
              ((CartaNaMaoDTO) it3.next())
                .getCartaId())
          ) {
            z = true;
            break;
          }
        }
      }
      // arrayList is not read here and goes straight to CardEvaluator.avaliarCarta.
      hashMap.put(str2, CardEvaluator.avaliarCarta(str2,
          avaliacaoBaralho, arrayList,
          arrayList2, z));
    }
    return rankingAvaliacaoBaralho;
  }

  /**
   * Returns cartas at indexes (i - 1) * 3 to (i - 1) * 3 + 2: i = 1 gives 0 to 2 and i = 6 gives
   * 15 to 17. With exactly 18 cards, i must be 1 to 6, or an IndexOutOfBoundsException follows.
   * The result follows the current order of cartas.
   */
  public final ArrayList dealHand(
    int i
  ) {
    ArrayList arrayList = new ArrayList();
    boolean veririca_tamanho_baralho = true;
    if (this.cartas.size() <
      18) {
      veririca_tamanho_baralho = false;
    }
    if (veririca_tamanho_baralho) {
      int i2 = (i - 1) * 3;
      for (int i3 = 0; i3 < 3; i3++) {
        arrayList.add(
          (CartaDTO)
          this.cartas.get(i2 + i3));
      }
      return arrayList;
    }
    throw new excecoes.AvatarException(
      "Baralho precisa ter pelo menos 18 cartas");
  }

  /**
   * Throws AvatarException, never returning null, for an id not in cartasPorId.
   */
  public final CartaDTO findCardById(
    String str
  ) {
    CartaDTO cartaDTO =
    (CartaDTO)
    this.cartasPorId.get(str);
    if (cartaDTO != null) {
      return cartaDTO;
    }
    throw new excecoes.AvatarException(
      "Carta com id " + str + " não existe no baralho");
  }

  /**
   * hashSet must hold exactly i2 * 3 ids (6 for i2 = 2), or AvatarException is thrown. cartas is
   * shuffled in place, and the first i cards whose ids are not in hashSet are taken; fewer than i
   * such cards throws DeckEmptyException.
   */
  public final ArrayList drawCards(
    int i,
    HashSet hashSet,
    int i2
  ) throws excecoes.DeckEmptyException {
    ArrayList list = new ArrayList();
    int i3 = i2 * 3;
    if (
      hashSet.size() == i3
    ) {
      Collections.shuffle(this.cartas);
      Iterator it = this.cartas.iterator();
      while (it.hasNext()) {
        CartaDTO cartaDTO =
        (CartaDTO) it.next();
        if (
          !hashSet.contains(
            cartaDTO.getId()) &&
          list.size() < i
        ) {
          list.add(cartaDTO);
        }
      }
      if (list.size() < i) {
        throw new excecoes.DeckEmptyException();
      }
      return list;
    }
    throw new excecoes.AvatarException(
      ConstrutorMensagem
        .concat(
          "Precisa receber um conjunto de cartas com ",
          i3, " para avaliar"));
  }

  /**
   * Returns the raw rank from the current ordering; an id not ranked by the last buildDeck gives a
   * null Integer and a NullPointerException.
   */
  public final int getRank(
    String str
  ) {
    AvaliacaoBaralho
    avaliacaoBaralho = this.ordering;
    Integer num =
    (Integer)
    ((Map) avaliacaoBaralho.ordemPorId)
      .get(str);
    return num.intValue();
  }

  public final int getRankOfPlayed(
    CartaJogadaDTO cartaJogadaDTO
  ) {
    // A covered card always counts as rank 0; otherwise its raw, unscaled rank is returned.
    return cartaJogadaDTO.isEncoberta() ? 0
    : this.getRank(cartaJogadaDTO.getId());
  }

  /**
   * Scales like evaluateHands: rank 13 of 13 gives 1000, and rank 1 of 13 gives round(76.9) = 77;
   * a covered card gives 0.
   */
  public final int getNormalizedRank(
    CartaJogadaDTO cartaJogadaDTO
  ) {
    // getRank runs before the covered check, so even a covered card's id must be ranked.
    int rank =
    this.getRank(cartaJogadaDTO.getId());
    if (
      !cartaJogadaDTO.isEncoberta()
    ) {
      AvaliacaoBaralho
      avaliacaoBaralho =
      this.ordering;
      avaliacaoBaralho.getClass();
      return Math.round((rank *
          1000.0f) /
        avaliacaoBaralho.maiorOrdem);
    }
    return 0;
  }
}
