package app.truco.state;

import animacao.AcaoAnimacaoCartas;

import app.truco.view.PartidaView;

import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import java.util.List;

/**
 * Um passo da troca das cartas da mao (MELHOROU OU NAO): entrega ao jogador a nova carta da
 * posicao step da lista e, quando a entrega termina, segue para o proximo passo.
 */
public final class CardSwapCallback implements AcaoAnimacaoCartas {

    public final SpecialCardEffectState owner;
    public final List cartas;
    public final PosicaoJogadorEnum posicao;
    public final PartidaView view;
    public final AcaoAnimacaoCartas proximo;
    public final int step;

    public CardSwapCallback(SpecialCardEffectState owner, List cartas, PosicaoJogadorEnum posicao, PartidaView view,
            AcaoAnimacaoCartas proximo, int step) {
        this.owner = owner;
        this.cartas = cartas;
        this.posicao = posicao;
        this.view = view;
        this.proximo = proximo;
        this.step = step;
    }

    @Override
    public final void executar() {
        CartaNaMaoDTO carta = (CartaNaMaoDTO) cartas.get(step);
        view.trocarCartaJogadorDepoisEntregar(carta.getCartaId(), carta.getCartaTipo(), carta.getCartaNaipe(),
                carta.isCartaManilha(), carta.getPosicaoNaMao(), posicao, proximo);
    }
}
