package app.truco.table;

import java.util.HashMap;

/**
 * Pacote bruto para transportar duas HashMaps primárias.
 */
public final class DualHashMapHolder {

    public final HashMap first;
    public final HashMap second;

    /**
     * Both maps start empty and are raw types. The references are final, but the maps stay
     * mutable.
     */
    public DualHashMapHolder() {
        this.first  = new HashMap();
        this.second = new HashMap();
    }
}
