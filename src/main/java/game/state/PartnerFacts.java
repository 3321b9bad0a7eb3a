package game.state;

/**
 * O que o jogador sabe das cartas especiais em jogo e do parceiro; campos preenchidos por
 * RoundSnapshot.build.
 */
public final class PartnerFacts {
    /** Prioridades de uma carta especial escolhida. */
    public final int priorityWeak = 1;
    public final int priorityNormal = 2;
    public final int priorityStrong = 3;

    /** O jogador esta calado (FICA CALADO). */
    public boolean trucoBlocked;
    /** Efeito sobre o jogador: 1 joga a maior carta, -1 a menor, 0 nenhum. */
    public int ourState;
    /** O mesmo efeito, sobre o parceiro. */
    public int partnerState;
    public boolean hasKnownCards;
    public int rightSeat;
    public int leftSeat;
    public int rightOfRightSeat;
    public boolean teamHasPending;
    public int rightTrucoCount;
    public boolean rightHasPending;
    public int otherTrucoCount;
    /** Algum adversario ja esta calado. */
    public boolean silentUsed;
    /** O adversario da direita ja esta sob efeito de carta especial. */
    public boolean leadUsed;
    /** Um parceiro pediu truco nesta mao. */
    public boolean parceiroTrucou;
    /** Forca (0 a 1000) da carta do parceiro nesta rodada, 0 se ele nao jogou. */
    public int parceiroValor;
}
