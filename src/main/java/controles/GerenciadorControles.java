package controles;

/**
 * Os controles do jogador na mesa (botoes de truco, aceitar, correr e as cartas da mao). TableView
 * o implementa.
 */
public interface GerenciadorControles {
}
