package app.websocket;

import java.util.HashMap;
import java.util.Map;

/**
 * Timing of the message groups sent over the WebSocket, keyed by group number. The map is also
 * the lock its readers take.
 */
public final class PingTracker {
    public final Map<Long, PingRecord> registros = new HashMap<>();

    /** Records when the group was sent, and the recurso it carried. */
    public final void registrarEnvio(long grupo, long enviadoEm, String recurso) {
        PingRecord record = new PingRecord();
        record.sentTime = enviadoEm;
        record.tag = recurso;
        synchronized (registros) {
            registros.put(grupo, record);
        }
    }

    /** Records the ping of a group whose reply came back. */
    public final void registrarPing(Long grupo, long ping) {
        synchronized (registros) {
            PingRecord record = registros.get(grupo);
            if (record != null) {
                record.pingTime = ping;
            }
        }
    }

    /** The recurso sent in the group, or null when the group was not sent. */
    public final String obterRecurso(long grupo) {
        synchronized (registros) {
            PingRecord record = registros.get(grupo);
            return record != null ? record.tag : null;
        }
    }
}
