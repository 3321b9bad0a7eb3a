package animacao;

/**
 * Chamado quando uma animacao de cartas da mesa termina.
 */
public interface AcaoAnimacaoCartas {

    void executar();
}
