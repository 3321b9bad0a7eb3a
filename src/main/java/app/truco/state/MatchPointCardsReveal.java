/*
 * Reveals the hands shown at match point and records them in the match history. start binds every
 * card in cards to the view. When history.umJogo is set, it then appends a JSON entry listing
 * those cards; a null history raises AvatarException. updateAnimation flips the other players'
 * cards only when playerIndex equals turnIndex, and then completes once pronto is set; otherwise
 * it completes on the first update.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import app.mesa.MesaCallback;
import excecoes.AvatarException;
import app.json.PartidaJsonBuilder;
import app.truco.view.PartidaView;

import java.util.ArrayList;
import java.util.List;

public final class MatchPointCardsReveal extends ControleTimeout {

	public final List cards;
	public final int playerIndex;
	public final int turnIndex;
	public boolean revealed;
	/** Set by the reveal animation's callback. */
	public volatile boolean pronto;
	public final PartidaJsonBuilder history;

	public MatchPointCardsReveal(List cards, int playerIndex, int turnIndex, PartidaJsonBuilder history) {
		super();
		this.cards = cards;
		this.playerIndex = playerIndex;
		this.turnIndex = turnIndex;
		revealed = false;
		this.history = history;
	}

	@Override
	public final void start(PartidaView tableView) {

		tableView.fecharAvisoMatchPoint();

		// Binding runs before the history check, so the view already holds the cards when a null
		// history aborts start.
		for (int i = 0; i < cards.size(); i++) {
			CartaNaMaoDTO cartaNaMaoDTO = (CartaNaMaoDTO) cards.get(i);
			tableView.vincularCartaNaView(cartaNaMaoDTO.getCartaId(), cartaNaMaoDTO.getCartaTipo(), cartaNaMaoDTO.getCartaNaipe(), cartaNaMaoDTO.isCartaManilha(), cartaNaMaoDTO.getPosicaoNaMao(),
					cartaNaMaoDTO.getPosicaoJogadorEnum());
		}

		if (history == null) {
			throw new AvatarException("Historico mesa nulo!!!");
		}
		// The JSON entry is written only for umJogo histories with a non-null card list.
		if (history.umJogo && cards != null) {
			// history json
			StringBuilder builder = history.builder;
			// The leading comma means the builder must already hold an earlier JSON element. For
			// cards v2-c0=15 and v1-c1=7 the result is
			// ,{"mostrar_cartas_matchpoint":{"v2-c0":"15","v1-c1":"7"}}.
			builder.append(",");
			builder.append("{\"mostrar_cartas_matchpoint\":{");
			// Each entry maps slot and hand position to the card id. For example, slot 2, position
			// 0, card 15 gives "v2-c0":"15"; entries are separated by commas.
			for (int i = 0; i < cards.size(); i++) {
				CartaNaMaoDTO carta = (CartaNaMaoDTO) cards.get(i);
				builder.append("\"v");
				builder.append(carta.getVagaJogador());
				builder.append("-c");
				builder.append(carta.getPosicaoNaMao());
				builder.append("\":\"");
				builder.append(carta.getCartaId());
				builder.append("\"");
				if (i < cards.size() - 1) {
					builder.append(",");
				}
			}
			builder.append("}}");
		}
	}

	@Override
	public final void updateAnimation(PartidaView tableView) {
		if (playerIndex == turnIndex) {
			// Anima o virar as cartas
			if (!revealed) {
				// Collects each distinct player position once, in the order of its first
				// appearance in cards.
				ArrayList players = new ArrayList();
				for (int i = 0; i < cards.size(); i++) {
					CartaNaMaoDTO carta = (CartaNaMaoDTO) cards.get(i);
					if (!players.contains(carta.getPosicaoJogadorEnum())) {
						players.add(carta.getPosicaoJogadorEnum());
					}
				}
				// JOGADOR is dropped so only the other positions are flipped; if it is absent, the
				// list is unchanged.
				players.remove(PosicaoJogadorEnum.JOGADOR);
				tableView.mostrarCartasDeOutrosJogadores(players, new MesaCallback(this, 11));
				// revealed keeps the reveal to one call; the state completes once the reveal
				// animation reports back (pronto).
				revealed = true;
			} else if (pronto) {
				concluido = true;
			}
		} else {
			// When playerIndex differs from turnIndex, nothing is animated and the state ends on
			// this first update.
			concluido = true;
		}
	}
}
