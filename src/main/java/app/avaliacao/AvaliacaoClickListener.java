package app.avaliacao;

import android.content.DialogInterface;

import androidx.emoji2.text.m_2;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.pesquisas.AvaliacaoPartidaDTO;

import servico.AvaliacaoService;

/**
 * tipo 0 stands for the positive button and any other value for the negative one; positiva,
 * publica and texto go straight into the new AvaliacaoPartida.
 */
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
                // UI thread for the next step.
                this.activity.runOnUiThread(
                        new m_2(this.activity, 15, avaliacao, this.partida));
                break;
            }
        }
    }
}
