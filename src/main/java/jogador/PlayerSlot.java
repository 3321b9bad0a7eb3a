package jogador;

/**
 * Um assento ocupado na mesa. SeatPlayer (humano) e AiPlayer o implementam; quem le o estado do
 * assento converte para SeatPlayer.
 */
public interface PlayerSlot {
}
