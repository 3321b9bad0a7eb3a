package eventos;

/**
 * Marks the callback handed with a notice dialog; AdaptadorView reads the state it carries when the
 * notice is confirmed.
 */
public interface AvisoDialogo {
}
