package noise;

import java.util.Random;

/**
 * Sorteios de uma decisao da IA, todos tirados da mesma semente: cada chance e verdadeira com a
 * probabilidade do seu nome, e as demais marcam a disposicao da IA para sinalizar e blefar.
 */
public final class NoiseSource {
    public final boolean chanceMinima;
    public final boolean chanceMuitoBaixa;
    public final boolean chanceBaixa;
    public final boolean chanceMedia;
    public final boolean chanceAlta;
    public final boolean chanceMuitoAlta;
    /** Vontade de sinalizar, de 0 a 1. */
    public final double intensity;
    public final boolean lowRisk;
    public final boolean signalsCards;
    public final boolean countsEarly;
    public final boolean bluffs;
    public final boolean patient;

    public NoiseSource(double seed) {
        Random rng = new Random(Double.doubleToLongBits(seed) ^ 0x5DEECE66DL);
        chanceMinima = rng.nextDouble() < 0.05;
        chanceMuitoBaixa = rng.nextDouble() < 0.15;
        chanceBaixa = rng.nextDouble() < 0.3;
        chanceMedia = rng.nextDouble() < 0.5;
        chanceAlta = rng.nextDouble() < 0.7;
        chanceMuitoAlta = rng.nextDouble() < 0.9;
        intensity = rng.nextDouble();
        lowRisk = rng.nextDouble() < 0.5;
        signalsCards = rng.nextDouble() < 0.6;
        countsEarly = rng.nextDouble() < 0.4;
        bluffs = rng.nextDouble() < 0.3;
        patient = rng.nextDouble() < 0.5;
    }
}
