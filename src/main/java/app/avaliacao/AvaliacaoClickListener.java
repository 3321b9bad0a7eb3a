/*
 * Reacts to a press on the like-or-dislike rating dialog. With tipo 0 it registers a liked rating
 * at once through AvaliacaoService. With any other tipo it builds a disliked rating and opens a
 * second dialog listing the reasons. Item picks in that dialog go to MotivoClickListener, and its
 * cancel goes to CancelListener.
 */
package app.avaliacao;

import android.content.DialogInterface;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.R;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.pesquisas.AvaliacaoPartidaDTO;

import servico.AvaliacaoService;

public final class AvaliacaoClickListener implements DialogInterface.OnClickListener {
    public final int tipo;
    public final boolean positiva;
    public final boolean publica;
    public final String texto;
    public final MainActivity activity;
    public final PartidaConfiguradaDTO partida;

    public AvaliacaoClickListener(boolean positiva, boolean publica, String texto, MainActivity activity, final PartidaConfiguradaDTO partida, int tipo) {
        this.tipo = tipo;
        this.positiva = positiva;
        this.publica = publica;
        this.texto = texto;
        this.activity = activity;
        this.partida = partida;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AvaliacaoDialogRunnable passes 0 for the positive button and 1 for the negative one;
        // every value other than 0 takes the dislike path.
        switch (this.tipo) {
            case 0: {
                AvaliacaoService.registrarAvaliacao(this.activity,
                        new AvaliacaoPartida(AvaliacaoPartidaDTO.TipoAvaliacaoEnum.AVALIOU_GOSTOU, this.positiva,
                                this.publica, this.texto), this.partida);
                break;
            }
            default: {
                AvaliacaoPartida avaliacao = new AvaliacaoPartida(AvaliacaoPartidaDTO.TipoAvaliacaoEnum.AVALIOU_NAO_GOSTOU,
                        this.positiva, this.publica, this.texto);
                // The dislike path does not register here; it posts the rating and partida to the
                // UI thread for the next step: the list of reasons (R.array.motivos).
                this.activity.runOnUiThread(() -> {
                    DialogoAlerta dialogo = new DialogoAlerta(this.activity);
                    dialogo.setTitle(R.string.titulo_avaliacao);
                    // opcao 1 makes MotivoClickListener turn the picked position into a reason
                    // enum instead of using the label text.
                    dialogo.setItems(R.array.motivos, new MotivoClickListener(avaliacao, this.activity, this.partida, 1));
                    // Cancelling the reasons dialog only shows the thanks message, so no rating is
                    // registered on that path.
                    dialogo.setOnCancelListener(new CancelListener(this.activity, 2));
                    dialogo.show();
                });
                break;
            }
        }
    }
}
