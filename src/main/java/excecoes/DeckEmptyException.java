package excecoes;

/**
 * Fewer cards are left in the deck than were asked for.
 */
public class DeckEmptyException extends Exception {

    public DeckEmptyException() {
        super();
    }
}
