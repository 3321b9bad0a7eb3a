package geral;

/**
 * Carries the receiver of a connection-time measurement (MedicaoPing) to the code that delivers
 * the measured time; tipo tells which kind of receiver it is.
 */
public final class Despachante {

    public final Object receptor;
    public final int tipo;

    public Despachante(Object receptor, int tipo) {
        this.receptor = receptor;
        this.tipo = tipo;
    }
}
