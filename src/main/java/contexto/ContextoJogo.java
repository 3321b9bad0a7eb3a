package contexto;

/**
 * A mesa de uma partida, vista pelos estados, pela IA e pelos ouvintes. MatchTable a implementa.
 */
public interface ContextoJogo {
}
