/*
 * Base for a game-table loop that runs on its own thread. enviarPartida sets up the view, the
 * match JSON builder, the table state and the callback from the configured match. continuar starts
 * the loop thread and resumes the view; pausar, which mostrarMensagem also calls, stops the
 * thread. Each pass of run calls processarRodada only when a session exists but is disconnected
 * and the table isn't paused, then calls atualizarTela. Subclasses supply those two steps.
 */
package app.sala;

import contexto.ContextoEquipe;
import contexto.ContextoNomes;
import contexto.ContextoPosicoes;
import contexto.ContextoPosicoesEquipe;

import app.partida.EstadoMesa;

import statemachine.ControleTimeout;

import app.json.PartidaJsonBuilder;
import app.mesa.MesaCallback;
import app.online.OnlineGameSession;
import app.partida.callbacks.PartidaListener;
import app.truco.view.PartidaView;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public abstract class MesaThread implements Runnable, PartidaListener {

	public PartidaView mesaInterface;

	public Thread thread;

	/**
	 * These flags are volatile because pausar and continuar write them from other threads while
	 * run reads them on every pass. Clearing rodando ends the loop after its current pass.
	 */
	public volatile boolean rodando = false;
	public volatile boolean iniciada = false;
	public volatile boolean pausada = false;

	public ControleTimeout rodada;
	public ContextoPosicoes interfaceSala;
	public PartidaJsonBuilder partida;

	public EstadoMesa motor;
	public ContextoNomes timer;

	public ContextoEquipe estadoJogo;

	public OnlineGameSession controleFila;

	public MesaCallback handler;
	public ContextoPosicoesEquipe mesaCallback;

	public MesaThread() {
	}

	@Override
	public void enviarPartida(PartidaView instanciaMesa, List jogadores, List listaMensagensMesa, PartidaConfiguradaDTO partidaConfiguradaDTO, int idJogador) {
		this.mesaInterface = instanciaMesa;
		this.partida = new PartidaJsonBuilder(partidaConfiguradaDTO, jogadores, listaMensagensMesa);
		// Only the AMISTOSO_ONLINE mode counts as online for the table state.
		boolean online = partidaConfiguradaDTO.getModalidadeJogo().equals(ModalidadeJogo.AMISTOSO_ONLINE);
		this.motor = new EstadoMesa(instanciaMesa, partidaConfiguradaDTO.getModoJogoEnum().getTotalJogadores(), idJogador, online, this.partida);
		this.handler = new MesaCallback(this, 6);
	}

	@Override
	public void mostrarMensagem(String mensagem, boolean abandonar) {
		FirebaseCrashlytics.getInstance().log("fechar MesaThreadImp");
		pausar();
	}

	public final void pausar() {
		FirebaseCrashlytics.getInstance().log("MESA THREAD PAUSE");

		rodando = false;

		// rodando is cleared first so the loop can end on its own. The view is paused only when a
		// live thread was found, so calling pausar with no thread leaves the view as it is.
		if (thread != null && thread.isAlive()) {
			try {
				thread.join(52); //espera a thread morrer por aqui por 52ms
				if (thread.isAlive()) {
					thread.interrupt(); //mata aqui de roça
				}

				if(mesaInterface != null){
					mesaInterface.pausar();
				}
			} catch (InterruptedException exception) {
                FirebaseCrashlytics.getInstance().log("MESA THREAD InterruptedException");
			}
		}
	}

	public final synchronized void continuar() {
		FirebaseCrashlytics.getInstance().log("MesaThread resume");
		rodando = true;

		// A thread starts only when none is alive, so calling again while the loop runs starts no
		// second loop; the screen's resume and the online table's start may call at once, hence
		// synchronized.
		if (thread == null || !thread.isAlive()) {
		    FirebaseCrashlytics.getInstance().log("mesaThread nula ou nao esta alive");
			thread = new Thread(this);
			thread.start();

			if(mesaInterface != null){
                FirebaseCrashlytics.getInstance().log("mesaInterface diferente de null, vai continuar");
                mesaInterface.continuar();
            } else{
                FirebaseCrashlytics.getInstance().log("mesaInterface null!");
            }
		} else {
            FirebaseCrashlytics.getInstance().log("mesaThread está alive");
        }
	}


    @Override
    public final void run() {
        // When iniciada is false the thread ends at once, even though continuar has already
        // resumed the view.
        if (iniciada) {
            while (rodando) {
                if (controleFila != null && !controleFila.isConnected()) {
                    if (!pausada) {
                        // With controleFila null, processarRodada never runs, but atualizarTela
                        // still runs on every pass.
                        processarRodada(mesaInterface);
                    }
                }

                atualizarTela(mesaInterface);

                try {
                    // The sleep limits the loop to roughly 500 passes a second. An interrupt from
                    // pausar lands here, is printed, and the loop then checks rodando again.
                    Thread.sleep(2);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }
            }
        }

    }

    public abstract void processarRodada(PartidaView mesaInterface);

    public abstract void atualizarTela(PartidaView mesaInterface);
}
