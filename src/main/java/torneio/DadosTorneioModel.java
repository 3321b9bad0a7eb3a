package torneio;

import androidx.lifecycle.ViewModel;

import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * State of a tournament across its screens. Four sides play: the player's side meets the first
 * opponents (adversarios 0 and 1; in INDIVIDUAL only 0) in the first phase while the other sides
 * play each other, and the side that wins there is the final opponent. fase is 0 before the first
 * match, 1 after it and 2 after the final; classificado tells whether the last match was won.
 * The ticket price is kept once known.
 */
public class DadosTorneioModel extends ViewModel {

    public int fase;
    public boolean classificado;
    public ModoJogoEnum modoJogo;
    public int precoIngresso;

    private final List<TipoPersonagemEnum> adversarios = new ArrayList<>();
    private TipoPersonagemEnum parceiro;
    private boolean finalComSegundoGrupo;
    private final Random sorteio = new Random();

    public DadosTorneioModel() {
        carregar();
    }

    /**
     * A new tournament: the bots are drawn in a new order and nothing is played yet.
     */
    public void carregar() {
        adversarios.clear();
        for (TipoPersonagemEnum personagem : TipoPersonagemEnum.values()) {
            if (personagem != TipoPersonagemEnum.JOGADOR) {
                adversarios.add(personagem);
            }
        }
        Collections.shuffle(adversarios);
        parceiro = null;
        finalComSegundoGrupo = sorteio.nextBoolean();
        fase = 0;
        classificado = false;
    }

    /**
     * Sets the mode and the player's partner (null in INDIVIDUAL); the partner is not drawn as an
     * opponent. The draw itself is kept, so the screens show the same opponents every time.
     */
    public void configurarTorneio(ModoJogoEnum modoJogo, TipoPersonagemEnum parceiro) {
        this.modoJogo = modoJogo;
        this.parceiro = parceiro;
        adversarios.remove(parceiro);
    }

    /**
     * Ends the tournament; the next one starts from the first phase.
     */
    public void encerrarTorneio() {
        fase = 0;
        classificado = false;
    }

    public TipoPersonagemEnum getParceiro() {
        return parceiro;
    }

    public TipoPersonagemEnum getAdversario(int posicao) {
        return adversarios.get(posicao);
    }

    /**
     * The pair met in the doubles final: the winners of the other first-phase match (adversarios 2
     * and 3 against 4 and 5).
     */
    public TipoPersonagemEnum getAdversarioFinal1() {
        return adversarios.get(finalComSegundoGrupo ? 4 : 2);
    }

    public TipoPersonagemEnum getAdversarioFinal2() {
        return adversarios.get(finalComSegundoGrupo ? 5 : 3);
    }

    /**
     * The opponent met in the individual final: the winner of adversarios 1 against 2.
     */
    public TipoPersonagemEnum getAdversarioFinalIndividual() {
        return adversarios.get(finalComSegundoGrupo ? 2 : 1);
    }
}
