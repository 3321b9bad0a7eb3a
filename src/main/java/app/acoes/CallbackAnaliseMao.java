package app.acoes;

/**
 * Fim da fala ou do texto de um jogador: success quando terminou, error com a mensagem de uma
 * falha.
 */
public abstract class CallbackAnaliseMao implements Runnable {

    public abstract void success(String mensagem);

    public abstract void error(String mensagem);

    @Override
    public final void run() {
        success(null);
    }
}
