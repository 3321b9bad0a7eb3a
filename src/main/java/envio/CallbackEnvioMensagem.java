package envio;

/**
 * Result of sending a match event to the server: the coins and XP the server granted, or the error.
 */
public interface CallbackEnvioMensagem {

    void sucesso(String tokem, long moedasGanhas, long xp);

    void erro(String mensagem, long moedasGanhas, boolean jogouOffline);
}
