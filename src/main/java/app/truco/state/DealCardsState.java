/*
 * Runs the opening deal of a hand as a step machine driven by update and animation callbacks.
 * enter records the vira card, builds three DealStep entries per seat, binds the local player's
 * cards and appends the dealt cards to the JSON history. update then starts one card animation per
 * step, and HandCallback in mode 0 advances step when each animation finishes, so the next update
 * deals the next card. After the last step, update shows the vira card in the center and lowers
 * the cards, and HandCallback in mode 1 marks the state complete.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import app.json.PartidaJsonBuilder;
import app.truco.ui.TableView;
import app.truco.view.PartidaView;
import excecoes.AvatarException;
import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.po.ModeloCartaPO;
import controles.GerenciadorControles;

import java.util.ArrayList;
import java.util.List;

/**
 * Deals three cards to each seat, then shows the vira card and lowers the cards.
 */
public final class DealCardsState extends ControleTimeout {

    public final List seats;
    public final List hand;
    public final CartaDTO topCard;
    /**
     * Built in enter, so enter must run before update. With four seats it holds twelve steps,
     * ordered seat by seat with slots 0, 1 and 2.
     */
    public ArrayList dealSteps;
    public HandCallback callback;
    /**
     * step is advanced by HandCallback outside update, so it is volatile. lastStep remembers the
     * step whose animation was already started, so each step animates only once.
     */
    public volatile int step = 0, lastStep = -1;
    public final PartidaJsonBuilder history;

    public DealCardsState(List seats, List hand, CartaDTO topCard, PartidaJsonBuilder history) {
        this.topCard = topCard;
        this.seats = seats;
        this.hand = hand;
        this.history = history;
    }

    @Override
    public final void update(PartidaView partidaView) {
        if (step < dealSteps.size()) {
            if (lastStep != step) {
                lastStep = step;
                final DealStep deal = (DealStep) dealSteps.get(lastStep);
                partidaView.entregarCarta(deal.seat, deal.cardIndex, callback);
            }
            return;
        }
        // The lowering animation starts only once.
        if (lastStep == step) {
            return;
        }
        // Here step equals dealSteps.size() and lastStep is one less, e.g. 12 and 11 for four
        // seats. Copying step makes the check above return on every later update.
        lastStep = step;
        partidaView.mostrarCartaCentroMesa(true, topCard);
        final GerenciadorControles gc = partidaView.getGerenciadorControles();
        HandCallback acaoAnimacaoCartas = new HandCallback(this, 1);
        ((TableView) gc).animarAbaixarCartas(null, acaoAnimacaoCartas);
    }

    @Override
    public final void enter(PartidaView partidaView) {
        // Sets the vira card
        final ModeloCartaPO vc = topCard;
        if(vc != null) partidaView.definirCartaVira(vc.getId(), vc.getTipo(), vc.getNaipe());
        callback = new HandCallback(this, 0);
        // Deal 3 cards to each seat
        dealSteps = new ArrayList();
        for (final Object e : seats) {
            final PosicaoJogadorEnum pos = (PosicaoJogadorEnum) e;
            dealSteps.add(new DealStep(0, pos));
            dealSteps.add(new DealStep(1, pos));
            dealSteps.add(new DealStep(2, pos));
        }
        // Only the local player's cards are bound, all at the JOGADOR position; a hand dealt covered
        // (mao de ferro) stays face down.
        ((TableView) partidaView.getGerenciadorControles()).maoEncoberta = ((CartaNaMaoDTO) hand.get(0)).isVirada();
        for (final Object e : hand) {
            final CartaNaMaoDTO c = (CartaNaMaoDTO) e;
            partidaView.vincularCartaNaView(c.getCartaId(), c.getCartaTipo(), c.getCartaNaipe(), c.isCartaManilha(), c.getPosicaoNaMao(), PosicaoJogadorEnum.JOGADOR);
        }
        if(history == null) throw new AvatarException("Historico mesa nulo!!!");
        // hand must hold at least three entries, read by index; their card ids become c1 to c3 in
        // the history entry.
        String handOne = ((CartaNaMaoDTO)hand.get(0)).getCartaId();
        String handTwo = ((CartaNaMaoDTO)hand.get(1)).getCartaId();
        String handThree = ((CartaNaMaoDTO)hand.get(2)).getCartaId();
        // Records the dealt cards in the table history
        if (history.umJogo) {
            // Appends a fragment shaped like
            // ,{"distribuindo_cartas":{"c1":"…","c2":"…","c3":"…","v":"…"}}; the leading comma
            // joins it to entries already in the builder.
            StringBuilder builder = history.builder.append(",{\"distribuindo_cartas\":{").append("\"c1\":\"").append(handOne)
                    .append("\",").append("\"c2\":\"").append(handTwo).append("\",").append("\"c3\":\"")
                    .append(handThree).append("\",");
            // Without a vira card, StringBuilder writes the text null, so v becomes "null" in
            // quotes.
            String vira = vc != null ? vc.getId() : null;
            builder.append("\"v\":\"").append(vira).append("\"").append("}}");
        }
    }

}
