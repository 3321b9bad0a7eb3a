/*
 * Lists the three endpoint kinds: DADOS, ONLINE and WEBSOCKET.
 */
package ixsatec.truco.enpoint;

public enum TipoEndpoint {
    DADOS,
    ONLINE,
    WEBSOCKET
}
