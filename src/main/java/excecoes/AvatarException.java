package excecoes;

/**
 * A broken game or table invariant; unchecked.
 */
public class AvatarException extends RuntimeException {

    public AvatarException(String message) {
        super(message);
    }
}
