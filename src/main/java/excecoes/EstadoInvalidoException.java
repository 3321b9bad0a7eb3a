package excecoes;

/**
 * A mesa local chegou a um estado sem proximo estado definido.
 */
public class EstadoInvalidoException extends RuntimeException {

    public EstadoInvalidoException(String mensagem) {
        super(mensagem);
    }
}
