package app.acoes;

import animacao.AcaoAnimacaoCartas;

/**
 * Fim da animacao das cartas de um jogador: success quando terminou, error com a mensagem de uma
 * falha.
 */
public abstract class CallbackCartasMao implements AcaoAnimacaoCartas {

    public abstract void success();

    public abstract void error(String mensagem);

    @Override
    public final void executar() {
        success();
    }
}
