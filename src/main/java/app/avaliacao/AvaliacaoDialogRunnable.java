/*
 * Each time it runs, builds and shows the first rating dialog, which asks whether the match was
 * good or bad. The positive button gets an AvaliacaoClickListener with tipo 0 (the liked path) and
 * the negative button one with tipo 1 (the disliked path).
 */
package app.avaliacao;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;

public final class AvaliacaoDialogRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean ganhou;
    public final boolean perdeu;
    public final String texto;
    public final PartidaConfiguradaDTO partida;

    public AvaliacaoDialogRunnable(final PartidaConfiguradaDTO partida, final MainActivity activity, final String texto,
                            final boolean ganhou, final boolean perdeu) {
        this.activity = activity;
        this.ganhou = ganhou;
        this.perdeu = perdeu;
        this.texto = texto;
        this.partida = partida;
    }

    @Override
    public void run() {
        var dialog = new DialogoAlerta(this.activity);
        dialog.setTitle(R.string.titulo_avaliacao);
        dialog.setMessage(R.string.positivo_ou_negativo);
        dialog.setCancelable(false);
        // tipo 1 shows the thanks message if this dialog is cancelled.
        dialog.setOnCancelListener(
                new CancelListener(this.activity, 1));
        // ganhou fills the listener's positiva argument and perdeu its publica argument, following
        // the constructor's parameter order.
        dialog.setPositiveButton(R.string.positivo, new AvaliacaoClickListener(this.ganhou, this.perdeu, this.texto, this.activity,
                this.partida, 0));
        dialog.setNegativeButton(R.string.negativo, new AvaliacaoClickListener(this.ganhou, this.perdeu, this.texto, this.activity,
                this.partida, 1));
        dialog.show();
    }
}
