package statemachine;

import app.truco.view.PartidaView;

/**
 * Estado visual da mesa: a animacao ou a espera que a tela faz para um estado do servidor de
 * decisoes. A mesa chama processar a cada volta do laco; na primeira vez o estado comeca (start ou
 * enter), e em todas ele avanca (updateAnimation ou update). Quando o estado marca concluido ele
 * fica ativo, e so entao a mesa passa ao proximo estado.
 */
public abstract class ControleTimeout {

    /** Marcado pelo estado quando a animacao ou a espera terminou. */
    public volatile boolean concluido;
    /** O estado terminou e a mesa pode seguir. */
    public volatile boolean ativo;
    public boolean iniciado;
    /** A mesa online ja avisou o servidor que terminou o estado, e ele respondeu que todos terminaram. */
    public volatile boolean conectado;
    public PartidaView interfaceMesa;

    public void vincularView(PartidaView view) {
        this.interfaceMesa = view;
    }

    public void processar(PartidaView view) {
        if (!iniciado) {
            iniciado = true;
            start(view);
            enter(view);
            iniciar();
        }
        updateAnimation(view);
        update(view);
        if (concluido) {
            ativo = true;
        }
    }

    /** Inicio do estado, com a tela. */
    public void start(PartidaView view) {
    }

    public void enter(PartidaView view) {
    }

    /** Inicio do estado, depois de start e enter. */
    public void iniciar() {
    }

    /** Um passo da animacao ou da espera. */
    public void updateAnimation(PartidaView view) {
    }

    public void update(PartidaView view) {
    }

    /** Encerra o estado antes de ele terminar, quando a mesa troca de estado. */
    public void encerrar() {
        concluido = true;
        ativo = true;
    }
}
