/*
 * Keeps one process-wide set of SignalListener objects and hands each signal, with its map, to
 * every registered listener. Registration and dispatch both hold the shared lock, so a listener
 * added from another thread during a dispatch waits until that pass ends.
 */
package app.events;

import br.com.ixsatec.eventos.EventoSinalizador;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public abstract class EventBus {
    public static final Object lock = new Object();
    public static HashSet listeners;

    public static void addListener(SignalListener signalListener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new HashSet();
            }
            listeners.add(signalListener);
        }
    }

    /**
     * Does nothing until addListener has run once, since the set is created lazily. The HashSet
     * keeps one entry per equal listener and gives no fixed delivery order.
     */
    public static void dispatch(EventoSinalizador eventoSinalizador, HashMap map) {
        synchronized (lock) {
            HashSet hashSet = listeners;
            if (hashSet != null) {
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    ((SignalListener) it.next()).onEvent(eventoSinalizador, map);
                }
            }
        }
    }
}
