package game.truco;

import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import jogador.PlayerSlot;

import ranking.CardRanking;

import java.util.ArrayList;
import java.util.List;

/**
 * Estado de um assento na mesa: jogador, cartas na mao e cartas jogadas.
 */
public class SeatPlayer implements PlayerSlot {
    /** Numero da vaga do jogador na mesa. */
    public final int seatId;
    /** Cartas da mao. */
    public volatile ArrayList hand;
    /**
     * Set up empty in the constructor and never reassigned.
     */
    public final ArrayList specialCards;
    public final String name;
    public final PosicaoJogadorEnum position;
    public final TipoPersonagemEnum character;
    public final List allowedSignals;
    /**
     * Not final, unlike the other lists, so the list object itself can be replaced.
     */
    public List knownCards;
    public final ArrayList history;
    /**
     * resetHand sets this back to false at the start of each hand.
     */
    public boolean silenced;
    /** Cartas jogadas, uma por volta. */
    public final ArrayList playedCards = new ArrayList();
    /**
     * resetHand sets this back to 0 at the start of each hand.
     */
    public int cardEffect;
    public final CardRanking cardRanking;
    /** Marcado no jogador indicado pelo pedido de truco aceito. */
    public boolean isTurn;

    /** Cria o estado inicial de um assento. */
    public SeatPlayer(String name,
                          PosicaoJogadorEnum position,
                          TipoPersonagemEnum character,
                          int seatId,
                          ArrayList allowedSignals,
                          boolean runsAtTwelve) {
        this.seatId = seatId;
        // volatile covers only the reference to the list, not changes made to its contents.
        hand = new ArrayList();
        specialCards = new ArrayList();
        this.name = name;
        this.position = position;
        this.character = character;
        this.allowedSignals = allowedSignals;
        this.knownCards = new ArrayList();
        this.history = new ArrayList();
        this.cardRanking = new CardRanking(runsAtTwelve);
    }

    /** Ids das cartas da mao ainda nao jogadas. */
    public final ArrayList getUnplayedIds() {
        ArrayList ids = new ArrayList();
        // Keeps the order of the hand. The result is empty once every card is marked as played.
        for(CartaDTO card : (ArrayList<CartaDTO>)hand) {
            if(card.isJogada())
                continue;
            ids.add(card.getId());
        }
        return ids;
    }
}
