package componentes;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ixsatec.truco.android.R;

/**
 * The scoreboard views of the table screen: points, games and falls of each team and the three
 * round indicators, looked up once in the table's view.
 */
public class PlacarComponentes {

    public final TextView textoPontosEquipe1;
    public final TextView textoPontosEquipe2;
    public final TextView textoJogosEquipe1;
    public final TextView textoJogosEquipe2;
    public final TextView textoQuedasEquipe1;
    public final TextView textoQuedasEquipe2;

    public final View indicadorRodada1;
    public final View indicadorRodada2;
    public final View indicadorRodada3;

    /** Background of a round indicator before the round has a result. */
    public final Drawable fundoRodada;

    public PlacarComponentes(View mesaView) {
        textoPontosEquipe1 = mesaView.findViewById(R.id.tx_pontos_nos);
        textoPontosEquipe2 = mesaView.findViewById(R.id.tx_pontos_eles);
        textoJogosEquipe1 = mesaView.findViewById(R.id.tx_jogos_nos);
        textoJogosEquipe2 = mesaView.findViewById(R.id.tx_jogos_eles);
        textoQuedasEquipe1 = mesaView.findViewById(R.id.tx_quedas_nos);
        textoQuedasEquipe2 = mesaView.findViewById(R.id.tx_quedas_eles);
        indicadorRodada1 = mesaView.findViewById(R.id.indicador_rodada_1);
        indicadorRodada2 = mesaView.findViewById(R.id.indicador_rodada_2);
        indicadorRodada3 = mesaView.findViewById(R.id.indicador_rodada_3);
        fundoRodada = ContextCompat.getDrawable(mesaView.getContext(), R.drawable.indicador_rodada_fundo);
    }

    /** A score starts at zero. */
    public void configurarTexto(TextView texto) {
        texto.setText("0");
    }
}
