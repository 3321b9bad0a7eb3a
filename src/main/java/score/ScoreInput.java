package score;

/**
 * Dados da mesa para a IA: jogadores, manilha fixa, numero da mao e se os sinais estao ligados.
 */
public final class ScoreInput {
    public int playerCount;
    public boolean manilhaFixed;
    public int handNumber;
    public boolean signalsEnabled;
}
