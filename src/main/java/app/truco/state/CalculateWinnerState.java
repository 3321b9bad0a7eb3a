package app.truco.state;

import app.truco.view.PartidaView;

import framework.view.Timer;

import statemachine.ControleTimeout;

/**
 * Fim da mao: uma pausa de um segundo, com os textos dos jogadores limpos, antes de a mao ser
 * somada. ganhou diz se a equipe do jogador da tela ganhou a mao.
 */
public final class CalculateWinnerState extends ControleTimeout {

    public final boolean ganhou;
    public final Timer timer = new Timer();

    public CalculateWinnerState(boolean ganhou) {
        this.ganhou = ganhou;
    }

    @Override
    public final void updateAnimation(PartidaView tableView) {
        if (!timer.started) {
            tableView.limparTextoAcaoJogadores(true);
            timer.start(1000);
        } else if (timer.isExpired()) {
            concluido = true;
        }
    }
}
