package servidor;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

/**
 * Stand-in for the game's server: one endpoint's handler. It computes the reply from the request
 * and the server's state; null sends no reply (over the WebSocket only).
 */
public interface Tratador {

    Mensagem tratar(Pedido pedido);
}
