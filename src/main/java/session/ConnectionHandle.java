/*
 * Closeable handle whose close ends an ActionHandler's session: it reads the handler's active
 * stream while holding the handler's lock, then calls finish with true, that stream and null.
 */
package session;

import fluxo.CanalSaida;
import fluxo.EstadoPartida;

import stream.ActiveStream;

import java.io.Closeable;

public final class ConnectionHandle implements Closeable {
    public final ActionHandler session;
    public final EstadoPartida listener;
    public final CanalSaida options;

    public ConnectionHandle(EstadoPartida listener, CanalSaida options, ActionHandler session) {
        this.session = session;
        this.listener = listener;
        this.options = options;
    }

    @Override
    public final void close() {
        ActionHandler session = this.session;
        ActiveStream activeStream;
        // read the current stream under the handler's lock
        synchronized (session.lock) {
            activeStream = session.activeStream;
        }
        // Called after the synchronized block ends, so finish does not run while session.lock is
        // held.
        session.finish(true, activeStream, null);
    }
}
