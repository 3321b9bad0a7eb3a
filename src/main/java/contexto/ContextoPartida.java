package contexto;

/**
 * O despachante da mesa (MesaCallback), que mostra ao jogador as falhas ao enviar uma acao.
 */
public interface ContextoPartida {
}
