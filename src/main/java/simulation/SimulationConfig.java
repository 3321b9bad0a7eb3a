/*
 * Holds six trait chances for one bot character, fixed when the object is built.
 */
package simulation;

/**
 * Chances de cada traco de personalidade de um personagem da IA.
 */
public final class SimulationConfig {
    public final float aggressiveChance;
    public final float cautiousChance;
    public final float bluffingChance;
    public final float fastChance;
    public final float rareChance;
    public final float hesitantChance;

    /**
     * Each value is stored exactly as passed: nothing here checks that it lies between 0 and 1 or
     * that the six add up to any total.
     */
    public SimulationConfig(float aggressiveChance, float cautiousChance, float bluffingChance, float fastChance,
            float rareChance, float hesitantChance) {
        this.aggressiveChance = aggressiveChance;
        this.cautiousChance = cautiousChance;
        this.bluffingChance = bluffingChance;
        this.fastChance = fastChance;
        this.rareChance = rareChance;
        this.hesitantChance = hesitantChance;
    }
}
