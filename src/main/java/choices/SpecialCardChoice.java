package choices;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;

/**
 * Carta especial que a IA escolheu jogar: a posicao na lista de cartas especiais do jogador, o
 * tipo, a vaga alvo (0 sem alvo) e a prioridade da escolha.
 */
public final class SpecialCardChoice {
    public final int posicaoMao;
    public final TipoCartaEspecialEnum tipo;
    public int vagaAlvo;
    public int priority;

    public SpecialCardChoice(int posicaoMao, TipoCartaEspecialEnum tipo) {
        this.posicaoMao = posicaoMao;
        this.tipo = tipo;
    }
}
