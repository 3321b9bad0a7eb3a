package avaliacao;

/**
 * Chance de vitoria vista pela IA, de 0 a 1, e em porcentagem.
 */
public final class ProbabilidadeVitoria {
    public final float probabilidade;
    public final int percentual;

    public ProbabilidadeVitoria(float probabilidade) {
        this.probabilidade = Math.max(0f, Math.min(1f, probabilidade));
        this.percentual = Math.round(this.probabilidade * 100);
    }

    public final boolean certezaVitoria() {
        return probabilidade >= 0.995f;
    }

    public final boolean semChance() {
        return probabilidade <= 0.005f;
    }
}
