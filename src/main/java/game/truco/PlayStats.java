package game.truco;

public final class PlayStats {

    public boolean pending;
    public boolean resolved;
    public int totalGames =0;
    public int wins=0;
    public int successes =0;
    public int failures =0;

    /** Taxa de sucesso (default 0.5 if no data). */
    public final float successRate() {
        // The denominator is wins plus failures, not totalGames. With both zero the rate falls
        // back to 0.5.
        int t = wins + failures;
        return t > 0 ? (float) successes / t : 0.5f;
    }

    /** Win rate (default 0.5 if no data). */
    public final float winRate() {
        return totalGames > 0 ? (float) wins / totalGames : 0.5f;
    }
}
