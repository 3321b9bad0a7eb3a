/*
 * Applies one special card effect read from a parameter map of JSON strings, then decides when the
 * state is complete. The constructor parses the effect and the target seat. The first update
 * applies the effect once, guarded by applied, and later updates only check completion. Effects
 * that start the timer complete when it expires, the two swap effects wait until
 * SpecialCardCallback sets waitingForChoice, and the others complete on that same first update.
 * enter must run first, since it sets waitingForChoice to true and clears timer.started.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import app.truco.view.PartidaView;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import framework.view.Timer;
import excecoes.AvatarException;
import gson.GsonBuilderFactory;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Applies the effect of a special card and waits for its animation to finish.
 */
public final class SpecialCardEffectState extends ControleTimeout {

    public final Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
    public final TipoCartaEspecialEnum effect;
    public final int targetSeat;
    public final Timer timer;
    /**
     * Set only after the whole apply block has run, so an exception thrown inside it leaves
     * applied false.
     */
    public boolean applied;
    /**
     * True after enter. The two swap effects clear it, and SpecialCardCallback sets it again;
     * update may complete only then.
     */
    public volatile boolean waitingForChoice;
    public final Map params;

    public SpecialCardEffectState(Map p) {
        params = p;
        effect = gson.fromJson((String) p.get("55"), TipoCartaEspecialEnum.class);
        // Gson returns null for a missing "62" entry, which then fails when unboxed into the int
        // field.
        targetSeat = gson.fromJson((String) p.get("62"), Integer.class);
        timer = new Timer();
    }

    @Override
    public final void update(PartidaView partidaView) {
        if (!applied) {
            // Swaps the two team scores parsed from "31" and "32", then waits 2000 before
            // completing.
            if (effect.equals(TipoCartaEspecialEnum.O_QUE_E_AQUILO)) {
                final PlacarEquipeDTO placar1 =
                        gson.fromJson((String) params.get("31"), PlacarEquipeDTO.class);
                final PlacarEquipeDTO placar2 =
                        gson.fromJson((String) params.get("32"), PlacarEquipeDTO.class);
                partidaView.inverterPontos(placar1, placar2);
                timer.start(2000);
            } else if (effect.equals(TipoCartaEspecialEnum.SEXTO_SENTIDO)) {
                // Only the player whose seat is targetSeat sees the highlighted cards. No timer is
                // started, so the state completes on this update.
                if (partidaView.getNumVagaJogador() == targetSeat) {
                    final Type t = new CardListTypeToken().getType();
                    final ArrayList<CartaNaMaoDTO> hand =
                            gson.fromJson((String) params.get("56"), t);
                    partidaView.destacarCartasMaiores(hand);
                    partidaView.ativarSextoSentido(targetSeat);
                }
            } else if (effect.equals(TipoCartaEspecialEnum.FICA_CALADO)) {
                // The seat comes from the string under "59"; Integer.valueOf throws
                // NumberFormatException if that string is not a number.
                partidaView.calarJogador(Integer.valueOf((String) params.get("59")));
            } else if (effect.equals(TipoCartaEspecialEnum.ME_IMPRESSIONE)) {
                partidaView.forcarJogarMaiorOuMenor(Integer.valueOf((String) params.get("59")), 1);
            } else if (effect.equals(TipoCartaEspecialEnum.PEGA_LEVE)) {
                partidaView.forcarJogarMaiorOuMenor(Integer.valueOf((String) params.get("59")), -1);
            } else if (effect.equals(TipoCartaEspecialEnum.VISAO_AGUCADA)) {
                // True when targetSeat is not the local player's seat.
                final boolean ladoOposto = partidaView.getNumVagaJogador() != targetSeat;
                final CartaNaMaoDTO hand =
                        gson.fromJson((String) params.get("57"), CartaNaMaoDTO.class);
                if (hand == null) throw new AvatarException(
                        "Parâmetro do estado CARTA_NA_MAO_JOGADOR_ALVO está nulo, mas é está executando uma carta especial do tipo:" +
                                effect.name());
                ArrayList<Integer> cartaUnica = new ArrayList<>();
                cartaUnica.add(hand.getPosicaoNaMao());
                partidaView.vincularCartaNaView(hand.getCartaId(), hand.getCartaTipo(),
                        hand.getCartaNaipe(), hand.isCartaManilha(), hand.getPosicaoNaMao(),
                        hand.getPosicaoJogadorEnum());
                partidaView.mostrarCartasDaPosicao(hand.getPosicaoJogadorEnum(), new SpecialCardCallback(this, 1), cartaUnica, ladoOposto);
                // update returns until this timer expires; after that, the branch below stores the
                // revealed cards.
                timer.start(1000);
            } else if (effect.equals(TipoCartaEspecialEnum.MELHOR_OUTRA)) {
                SpecialCardCallback callback = new SpecialCardCallback(this, 2);
                final Type t = new CardListTypeTokenB().getType();
                final ArrayList<CartaNaMaoDTO> lista =
                        gson.fromJson((String) params.get("64"), t);
                // Exactly one card must arrive under "64"; two entries, for example, throw
                // AvatarException before any animation starts.
                if (lista.size() != 1) throw new AvatarException(
                        "Deveria receber apenas 1 carta para troca na carta especial: " + effect);
                CartaNaMaoDTO hand = lista.get(0);
                CardSwapCallback acaoCarta = new CardSwapCallback(this, lista, hand.getPosicaoJogadorEnum(), partidaView, callback, 0);
                partidaView.moverCartasParaBaralhoDaPosicao(hand.getPosicaoJogadorEnum(),
                        hand.getPosicaoNaMao(), acaoCarta);
                // Cleared after the move is requested, so update waits for callback mode 2 to set
                // it true again.
                waitingForChoice = false;
            } else if (effect.equals(TipoCartaEspecialEnum.MELHOROU_OU_NAO)) {
                SpecialCardCallback callback = new SpecialCardCallback(this, 3);
                final Type t = new CardListTypeTokenC().getType();
                final ArrayList<CartaNaMaoDTO> lista =
                        gson.fromJson((String) params.get("64"), t);
                // Exactly three cards are required, and the first card's position is used for all
                // of them.
                if (lista.size() != 3) throw new AvatarException(
                        "Deveria receber apenas 3 carta para troca na carta especial: " + effect);
                PosicaoJogadorEnum posicaoJogador = lista.get(0).getPosicaoJogadorEnum();
                // Chained swap steps; the last one hands over to the callback
                CardSwapCallback lastStep = new CardSwapCallback(this, lista, posicaoJogador, partidaView, callback, 1);
                CardSwapCallback middleStep = new CardSwapCallback(this, lista, posicaoJogador, partidaView, lastStep, 2);
                // The steps are built last to first so each can be given the next one; only
                // firstStep is handed to the view.
                CardSwapCallback firstStep = new CardSwapCallback(this, lista, posicaoJogador, partidaView, middleStep, 0);
                partidaView.moverCartasParaBaralhoDaPosicao(posicaoJogador, firstStep);
                waitingForChoice = false;
            }
            applied = true;
        }
        // Timer effects wait here. On expiry, VISAO_AGUCADA stores the revealed position's cards
        // and leaves completion to callback mode 0, while O_QUE_E_AQUILO falls through and
        // completes.
        if (timer.started) {
            if (!timer.isExpired()) return;
            if (effect.equals(TipoCartaEspecialEnum.VISAO_AGUCADA)) {
                // The card is parsed again from "57" because the earlier parse was local to the
                // apply block.
                final CartaNaMaoDTO hand =
                        gson.fromJson((String) params.get("57"), CartaNaMaoDTO.class);
                ArrayList<PosicaoJogadorEnum> cartaUnica = new ArrayList<>();
                cartaUnica.add(hand.getPosicaoJogadorEnum());
                partidaView.guardarCartasDaPosicao(cartaUnica, new SpecialCardCallback(this, 0));
                return;
            }
        } else if (effect.equals(TipoCartaEspecialEnum.MELHOR_OUTRA) ||
                effect.equals(TipoCartaEspecialEnum.MELHOROU_OU_NAO)) {
            // Swap effects hold here until waitingForChoice turns true; all other effects reach
            // concluido directly.
            if (!waitingForChoice) return;
        }
        concluido = true;
    }

    @Override
    public final void enter(PartidaView partidaView) {
        waitingForChoice = true;
        timer.started = false;
    }

}
