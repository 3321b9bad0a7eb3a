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

    /** Os sinais de manilha valem para todos, nao so para a equipe. */
    public final boolean sinalManilhaTodos;
    /** Memoria da IA durante a mao. */
    public final MemoriaIA memoria = new MemoriaIA();

    public AiPlayer(TipoPersonagemEnum tp,
                    PosicaoJogadorEnum position,
                    int seatId,
                    boolean runsAtTwelve,
                    ArrayList allowedSignals,
                    boolean sinalManilhaTodos) {
        // The character's name is used as the player name.
        super(tp.nome, position, tp, seatId, allowedSignals, runsAtTwelve);
        this.sinalManilhaTodos = sinalManilhaTodos;
    }

    /** Cria a amostra de tracos do personagem com um valor aleatorio. */
    public final TraitSampler sortearTracos() {
        // Math.random gives a value in [0, 1) for each call, so repeated calls can give different
        // samples.
        return new TraitSampler(CardPicker.forCharacter(character).profile, Math.random());
    }

}
