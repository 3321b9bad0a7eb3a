package sync;

/**
 * Shared monitors. Blocks that synchronize on the same object never run at the same time.
 * lock, trava, TRAVA, LOCK, lockPalco, TAG and bloqueio are one monitor under the names the
 * callers use, so code taking two of these names can never take them in opposite orders.
 * An instance is a view's semaphore: ocupado is true while an animation holds the table.
 */
public class ControleSincronia {

    public static final Object lockEstado = new Object();
    public static final Object lockMensagem = new Object();

    public static final Object lock = new Object();
    public static final Object trava = lock;
    public static final Object TRAVA = lock;
    public static final Object LOCK = lock;
    public static final Object lockPalco = lock;
    public static final Object TAG = lock;
    public static final Object bloqueio = lock;

    public volatile boolean ocupado;
}
