package app.websocket;

/**
 * Timing for one message group, keyed by the group counter.
 */
public final class PingRecord {
    public String tag;
    public Long sentTime; // Momento em que o pedido de ping foi enviado
    public Long pingTime; // Ping em milissegundos
}
