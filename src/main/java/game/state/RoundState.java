package game.state;

import java.util.ArrayList;
import java.util.List;

/**
 * Sinais e comentarios da mao vistos por um jogador; campos preenchidos por RoundSnapshot.build.
 */
public final class RoundState {
    /** Rodada atual (0 a 2). */
    public int rodadaAtual;
    /** Sinais feitos pelos parceiros nesta mao. */
    public List sinaisRecebidos = new ArrayList();
    /** Sinais feitos pelo proprio jogador nesta mao. */
    public List sinaisEnviados = new ArrayList();
    /** Comentarios feitos pelos parceiros nesta mao. */
    public List frasesRecebidas = new ArrayList();
    /** Um parceiro pediu silencio. */
    public boolean sinalSilencio;
    /** Um parceiro falou para correr nesta rodada. */
    public boolean parceiroFalouCorre;
    /** A carta da equipe na mesa e a melhor desta rodada. */
    public boolean bestPlayed;
    /** O jogador tem a maior carta ainda em jogo. */
    public boolean bestKept;
    public boolean opPaus;
    public boolean opCopas;
    public boolean opEspadas;
    public boolean opOuros;
    public boolean myPaus;
    public boolean myCopas;
    public boolean myEspadas;
    public boolean myOuros;
    public boolean maoVoce;
    public boolean mao1;
    public boolean maoEu;
    public boolean maoRuim;
    public int countdownSinalTruco;
    public List sinaisPermitidos;
}
