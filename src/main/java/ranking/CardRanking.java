package ranking;

/**
 * Preferencia do jogador sobre a IA: se a IA corre quando a aposta chega a 12.
 */
public final class CardRanking {
    public final boolean correrNoDoze;

    public CardRanking(boolean correrNoDoze) {
        this.correrNoDoze = correrNoDoze;
    }
}
