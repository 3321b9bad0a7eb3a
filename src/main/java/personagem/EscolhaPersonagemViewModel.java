package personagem;

import androidx.lifecycle.ViewModel;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws the bot characters of a quick match: after reiniciar each draw gives a different bot, in
 * random order. When every bot has been drawn a new round begins.
 */
public class EscolhaPersonagemViewModel extends ViewModel {

    private final List<TipoPersonagemEnum> personagens = new ArrayList<>();

    /**
     * Shuffles all the bots (every character but the player's own voice) for a new draw.
     */
    public void reiniciar() {
        personagens.clear();
        for (TipoPersonagemEnum personagem : TipoPersonagemEnum.values()) {
            if (personagem != TipoPersonagemEnum.JOGADOR) {
                personagens.add(personagem);
            }
        }
        Collections.shuffle(personagens);
    }

    public TipoPersonagemEnum proximoPersonagem() {
        if (personagens.isEmpty()) {
            reiniciar();
        }
        return personagens.remove(0);
    }
}
