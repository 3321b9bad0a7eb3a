package game.truco;

public final class PlayStats {

    public boolean pending;
    public boolean resolved;
    public int totalGames =0;
    public int wins=0;
    public int successes =0;
    public int failures =0;
    /** Pediu truco ou aumentou nesta mao; zerados a cada mao. */
    public boolean trucouNaMao;
    public boolean desafiouNaMao;
    /** Maos jogadas, pedidos de truco e aumentos feitos, e os que a equipe perdeu. */
    public int totalMaos;
    public int requestCount;
    public int apostasPerdidas;

    /** Taxa de sucesso (default 0.5 if no data). */
    public final float successRate() {
        // The denominator is successes plus failures, not totalGames. With both zero the rate falls
        // back to 0.5.
        int t = successes + failures;
        return t > 0 ? (float) successes / t : 0.5f;
    }

    /** Parte das apostas feitas que a equipe perdeu; 0 sem apostas. */
    public final float taxaBlefe() {
        return requestCount > 0 ? (float) apostasPerdidas / requestCount : 0f;
    }

    /** Apostas feitas por mao jogada; 0 sem maos. */
    public final float taxaTrucoExcessivo() {
        return totalMaos > 0 ? (float) requestCount / totalMaos : 0f;
    }

    /** Win rate (default 0.5 if no data). */
    public final float winRate() {
        return totalGames > 0 ? (float) wins / totalGames : 0.5f;
    }
}
