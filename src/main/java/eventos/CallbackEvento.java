package eventos;

/**
 * Result of a server event request (account update, password reset, account delete).
 */
public interface CallbackEvento {

    void aposLancarEventoComErro(String mensagemErro, long valor, boolean semConexao);

    void aposLancarEventoComSucesso(String mensagem, long valor);
}
