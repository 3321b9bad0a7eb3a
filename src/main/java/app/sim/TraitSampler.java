/*
 * Draws one simulated player's boolean traits from a Random seeded with the bits of seed, so the
 * same seed and config give the same traits. The second group of fields repeats these values under
 * other names.
 */
package app.sim;

import simulation.SimulationConfig;

import noise.NoiseSource;

import java.util.Random;

public final class TraitSampler {
    public final boolean aggressive;
    public final boolean cautious;
    public final boolean bluffing;
    public final boolean fast;
    public final boolean rare;
    public final boolean chatty;
    public final boolean hesitant;
    public final NoiseSource noise;
    /** The same traits under the names the AI code reads them by. */
    public final boolean blefador;
    public final boolean blefando;
    public final boolean confiante;
    public final boolean conservador;
    public final boolean medroso;
    public final boolean bold;
    public final boolean confident;
    public final boolean smiles;
    public final boolean showsSpecials;
    public final NoiseSource traits;

    public TraitSampler(SimulationConfig config, double seed) {
        var rng = new Random(Double.doubleToLongBits(seed));
        noise = new NoiseSource(seed);
        // Each draw consumes the shared stream in field order, so reordering these lines changes
        // later traits for the same seed.
        aggressive = rng.nextFloat() < config.aggressiveChance;
        cautious = rng.nextFloat() < config.cautiousChance;
        bluffing = rng.nextFloat() < config.bluffingChance;
        fast = rng.nextFloat() < config.fastChance;
        // The second draw runs only when the first passes, so the number of draws varies. With
        // rareChance 0.5, rare comes out true about 0.5 × 0.4 = 20% of the time.
        rare = rng.nextFloat() < config.rareChance && rng.nextFloat() > 0.6;
        chatty = rng.nextFloat() < config.fastChance && rng.nextFloat() < config.hesitantChance;
        hesitant = rng.nextFloat() < config.hesitantChance;
        blefador = bluffing;
        blefando = rare;
        confiante = confident = fast;
        conservador = !aggressive;
        medroso = hesitant;
        bold = aggressive;
        smiles = chatty;
        showsSpecials = rare;
        traits = noise;
    }
}
