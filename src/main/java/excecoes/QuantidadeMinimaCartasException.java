package excecoes;

/**
 * Removing the card would leave the deck configuration with fewer cards than a match needs.
 */
public class QuantidadeMinimaCartasException extends Exception {

    public QuantidadeMinimaCartasException() {
        super();
    }
}
