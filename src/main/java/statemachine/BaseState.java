package statemachine;

import app.truco.view.PartidaView;

import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import java.util.List;

/**
 * Estado visual em que o jogador da tela pode agir (jogar, trucar, responder, decidir o match
 * point, jogar carta especial): ao comecar habilita os controles do jogador quando ha acao para
 * ele. Quando ha acao para o jogador, o estado termina so depois que a acao foi enviada (enviada);
 * sem acao para ele, termina logo. Um estado com a sua propria espera (update) decide quando
 * termina.
 */
public abstract class BaseState extends ControleTimeout {

    public PartidaView view;
    /** Estado da mesa online. */
    public boolean enabled;
    /** A mesa online aceitou a acao do jogador (MesaCallback, resposta ACEITO). */
    public volatile boolean aceita;
    public boolean cancelavel;
    public List positions;
    public List jogadores;
    public boolean sent;
    public int retries;
    /** A acao do jogador ja foi enviada neste estado. */
    public volatile boolean enviada;

    public abstract TiposEstadoEnum getStateType();

    /** O jogador da tela tem acao neste estado. */
    public boolean requiresPlayerAction() {
        return false;
    }

    public boolean isCancellable() {
        return cancelavel;
    }

    public ContextoParaJogarDTO getPlayContext() {
        return null;
    }

    public ContextoParaJogarDTO getContext() {
        return getPlayContext();
    }

    public void onEnter() {
    }

    public void start() {
    }

    @Override
    public void iniciar() {
        onEnter();
        start();
    }

    /** Habilita os controles do jogador quando ele tem acao neste estado. */
    public void atualizarTela(PartidaView tela) {
        if (requiresPlayerAction() && getPlayContext() != null) {
            tela.habilitarVezDeJogar(getPlayContext());
        }
    }

    public void atualizarControles(PartidaView tela) {
        if (isCancellable() && getContext() != null) {
            tela.habilitarVezDeJogar(getContext());
        }
    }

    /** O estado foi mostrado ao jogador. */
    public void enviarEstado() {
        sent = true;
    }

    public void iniciarControle() {
        enviarEstado();
    }

    /**
     * Chamado antes de cada envio de acao do jogador (MesaCallback.aoRecuperarErro): a acao ainda nao
     * foi enviada. Os controles ficam como a tela os deixou ao receber o toque.
     */
    public void reiniciar() {
        enviada = false;
    }

    public void tentarNovamente() {
        retries++;
        enviarEstado();
    }

    public void finishTurn() {
        concluido = true;
    }

    public void closeControls() {
        concluido = true;
    }

    public void onExit() {
    }

    public void concluir() {
        onExit();
        concluido = true;
    }

    /** A mesa passou ao proximo estado: fecham-se os controles que este estado abriu ao jogador. */
    @Override
    public void encerrar() {
        if (view != null && (requiresPlayerAction() || isCancellable())) {
            view.desabilitarAcoes(positions != null ? positions : jogadores);
        }
        super.encerrar();
    }

    @Override
    public void update(PartidaView tela) {
        if (!concluido && (enviada || aceita || !(requiresPlayerAction() || isCancellable()))) {
            finishTurn();
        }
    }
}
