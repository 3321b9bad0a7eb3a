/*
 * Shows a match-point truco message naming playerName and count for 2000 ms, then completes. The
 * first update sets the message and starts the timer; later updates only check whether it has
 * expired.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import framework.view.Timer;
import app.truco.view.PartidaView;
import ixsatec.truco.android.R;

public final class PlayerMessageState extends ControleTimeout {

    public final String playerName;
    public final int count;
    public final Timer timer;

    public PlayerMessageState(String playerName, int count) {
        super();
        this.count = count;
        this.playerName = playerName;
        timer = new Timer();
    }

    @Override
    public final void updateAnimation(PartidaView tableView) {
        if (!timer.started) {
            // count is turned into a string before being passed as a format argument to the
            // resource.
            tableView.definirMensagemPrincipal(R.string.mesa_trucou_match_point, playerName, String.valueOf(count));
            timer.start(2000);
        } else if (timer.isExpired()) {
            concluido = true;
        }
    }
}
