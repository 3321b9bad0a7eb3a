/*
 * Runs one of three match-point steps, chosen by the constructor. Mode 0 optionally shows the
 * match-point warning and waits on a timer, mode 1 shows every player's name, and mode 2 moves a
 * list of cards to the history. The timer field holds a Timer in modes 0 and 1 but the card list
 * in mode 2, so each step casts it to the type its own constructor stored. The boolean fields are
 * reused per mode as guards, and start prepares modes 1 and 2 before the first update.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import app.mesa.MesaCallback;
import controles.GerenciadorControles;
import excecoes.AvatarException;
import framework.view.Timer;
import sync.ControleSincronia;
import app.truco.ui.TableView;
import app.truco.ui.ViewUpdateTask;
import app.truco.view.PartidaView;

import java.util.List;
import ixsatec.truco.android.R;

public final class MatchPointSequence extends ControleTimeout {
	
	public final Object timer;
	public final int mode;
	public boolean namesShown;
	public boolean matchPointFlag;
	/** Set by the card-lowering animation's callback. */
	public volatile boolean pronto;

	public MatchPointSequence(List historico) {
		mode = 2;
		this.timer = historico;
		// A null list, or one with fewer than two entries, is rejected with AvatarException after
		// it has been stored.
		if (historico == null || historico.size() < 2) {
			throw new AvatarException("Deveria ter pelo menos 2 cartas para mover para o histórico!");
		}
	}

	public MatchPointSequence(boolean flag) {
		mode = 1;
		matchPointFlag = flag;
		timer = new Timer();
	}

	public MatchPointSequence(boolean namesShown, boolean matchPointFlag) {
		mode = 0;
		this.namesShown = namesShown;
		this.matchPointFlag = matchPointFlag;
		timer = new Timer();
	}

	@Override
	public final void updateAnimation(PartidaView tableView) {
		// Any mode other than 0 or 1 falls through to the history move; only the list constructor
		// sets mode 2.
		switch (mode) {
		case 0:
			showMatchPointWarning(tableView);
			break;
		case 1:
			showAllPlayerNames(tableView);
			break;
		default:
			moveCardsToHistory(tableView);
			break;
		}
	}
	
    private void showMatchPointWarning(PartidaView partidaView) {
        synchronized (ControleSincronia.lockMensagem) {
            if (!((Timer) timer).started) {
                // Without the warning the step waits only 10 ms. With namesShown true, it shows
                // the warning and holds it for 3000 ms before completing.
                int delay = 10;
                if (namesShown) {
                	partidaView.mostrarAvisoMatchPoint(matchPointFlag);
                    delay = 3000;
                }
                ((Timer) timer).start(delay);
            } else if (((Timer) timer).isExpired()) {
                concluido = true;
            }
        }
    }

    private void moveCardsToHistory(PartidaView partidaView) {
        synchronized (this) {
            // In this mode matchPointFlag acts as a started guard, cleared by start, so the move
            // is requested once; completion then waits for namesShown to become true.
            if (!matchPointFlag) {
            	matchPointFlag = true;
                MesaCallback onComplete = new MesaCallback(this, 12);
                partidaView.moverCartasParaHistorico((List) timer, onComplete);
            } else if (namesShown) {
                concluido = true;
            }
        }
    }

    private void showAllPlayerNames(PartidaView partidaView) {
        synchronized (ControleSincronia.lockMensagem) {
            // With matchPointFlag set, the names and the match-point message stay up for 1000 ms.
            // Otherwise the names are shown, the cards are lowered once, and completion waits for
            // pronto.
            if (matchPointFlag) {
            	if (!((Timer) timer).started) {                
            		partidaView.mostrarNomesTodosJogadores();         
                    partidaView.definirMensagemPrincipal(R.string.mesa_match_point);
                    ((Timer) timer).start(1000);
                } else if (((Timer) timer).isExpired()) {
                    concluido = true;
                }
            } else {
                if (!namesShown) {
                	namesShown = true;
                	partidaView.mostrarNomesTodosJogadores();  
                    GerenciadorControles tableView = partidaView.getGerenciadorControles();
                    MesaCallback callback = new MesaCallback(this, 13);
                    ((TableView) tableView).animarAbaixarCartas(null, callback);
                }
                TableView tableView = (TableView) (partidaView.getGerenciadorControles());
                // This is posted on every update while waiting, not only the first, so the view is
                // refreshed through the handler each frame.
                tableView.handler.post(new ViewUpdateTask(tableView, 0));
                // The lowering animation reports back through pronto.
                if (pronto) {
                    concluido = true;
                }
            }
        }
    }

	@Override
	public final void start(PartidaView tableView) {
		switch (mode) {
		case 1:
			tableView.fecharAvisoMatchPoint();
			break;
		case 2:
			// Clearing the flag makes the first update start the history move.
			matchPointFlag = false;
			break;
		}
	}
}
