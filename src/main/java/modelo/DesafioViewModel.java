package modelo;

import androidx.lifecycle.ViewModel;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import java.util.ArrayList;

/**
 * State of the 473 challenge across its screens: the chosen partner, the bots in the order they
 * are faced (two per phase), the current phase (0 before it starts) and whether the last match was
 * won.
 */
public class DesafioViewModel extends ViewModel {

    public static final int TOTAL_FASES = 3;

    public final ArrayList<TipoPersonagemEnum> personagens = new ArrayList<>();
    public TipoPersonagemEnum parceiroEscolhido;
    public boolean embaralhado;
    public int fase;
    public boolean ganhou;

    public DesafioViewModel() {
        prepararDesafio();
    }

    /**
     * Starts a new challenge: every bot is available again and nothing is played yet.
     */
    public void prepararDesafio() {
        personagens.clear();
        for (TipoPersonagemEnum personagem : TipoPersonagemEnum.values()) {
            if (personagem != TipoPersonagemEnum.JOGADOR) {
                personagens.add(personagem);
            }
        }
        parceiroEscolhido = null;
        embaralhado = false;
        fase = 0;
        ganhou = false;
    }

    public TipoPersonagemEnum personagemNaPosicao(int posicao) {
        return personagens.get(posicao);
    }
}
