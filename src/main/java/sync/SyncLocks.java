package sync;

/**
 * Shared monitors. Blocks that synchronize on the same object never run at the same time.
 */
public abstract class SyncLocks {

    public static final Object lockEstado = new Object();
    public static final Object lockMensagem = new Object();
}
