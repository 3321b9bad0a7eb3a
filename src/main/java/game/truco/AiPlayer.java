package game.truco;

import app.sim.TraitSampler;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import personagem.CardPicker;

import java.util.ArrayList;

/**
 * Jogador IA. Herda o estado do assento e traduz o personagem escolhido em
 * uma amostra de tracos via {@link CardPicker}.
 */
public final class AiPlayer extends SeatPlayer {

    public final boolean chooseRandom;
    /** Memoria da IA durante a mao. */
    public final MemoriaIA rank = new MemoriaIA();

    public AiPlayer(TipoPersonagemEnum tp,
                    PosicaoJogadorEnum position,
                    int seatId,
                    boolean swapRankings,
                    ArrayList companions,
                    boolean pickRandom) {
        // The character's name is used as the player name.
        super(tp.nome, position, tp, seatId, companions, swapRankings);
        this.chooseRandom = pickRandom;
    }

    /** Cria a amostra de tracos do personagem com um valor aleatorio. */
    public final TraitSampler pickRandom() {
        // Math.random gives a value in [0, 1) for each call, so repeated calls can give different
        // samples.
        return new TraitSampler(CardPicker.forCharacter(character).profile, Math.random());
    }

}
