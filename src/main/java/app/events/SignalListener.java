/*
 * Callback that EventBus.dispatch calls with each signal and its parameter map.
 */
package app.events;

import br.com.ixsatec.eventos.EventoSinalizador;

import java.util.HashMap;

public interface SignalListener {
    void onEvent(EventoSinalizador eventoSinalizador, HashMap map);
}
