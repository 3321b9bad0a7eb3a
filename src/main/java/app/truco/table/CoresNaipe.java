package app.truco.table;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import app.util.MensagemUtil;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;

import ixsatec.truco.android.R;

/**
 * Suit images and colours of the small card models on the deck setup screens: the French suits,
 * the Spanish suits and the two-colour joker images. One shared instance is built with the size
 * of the first view that needs it.
 */
public final class CoresNaipe {

    public static CoresNaipe instancia;

    /** Colour of the rank text on Spanish cards. */
    public static final int corTipo = Color.BLACK;

    public final Bitmap francesPaus;
    public final Bitmap francesCopas;
    public final Bitmap francesEspadas;
    public final Bitmap francesOuros;

    public final Bitmap espanholPaus;
    public final Bitmap espanholCopas;
    public final Bitmap espanholEspadas;
    public final Bitmap espanholOuros;

    /** Joker for the red suits (copas, ouros) and for the black ones (paus, espadas). */
    public final Bitmap coloridoCopasOuros;
    public final Bitmap coloridoPausEspadas;

    /**
     * The suit images are squares of half the model's height, drawn after the rank text; the
     * jokers fill the model.
     */
    public CoresNaipe(Resources resources, Point dimensoes) {
        int lado = Math.max(1, Math.min(dimensoes.x, dimensoes.y) / 2);
        Point naipe = new Point(lado, lado);
        francesPaus = MensagemUtil.loadBitmap(resources, R.drawable.naipe_paus, naipe);
        francesCopas = MensagemUtil.loadBitmap(resources, R.drawable.naipe_copas, naipe);
        francesEspadas = MensagemUtil.loadBitmap(resources, R.drawable.naipe_espadas, naipe);
        francesOuros = MensagemUtil.loadBitmap(resources, R.drawable.naipe_ouros, naipe);

        espanholPaus = MensagemUtil.loadBitmap(resources, R.drawable.mesa_carta_grande_1, naipe);
        espanholCopas = MensagemUtil.loadBitmap(resources, R.drawable.mesa_carta_grande_2, naipe);
        espanholEspadas = MensagemUtil.loadBitmap(resources, R.drawable.mesa_carta_grande_3, naipe);
        espanholOuros = MensagemUtil.loadBitmap(resources, R.drawable.mesa_carta_grande_4, naipe);

        Point curinga = new Point(Math.max(1, dimensoes.x - 20), Math.max(1, dimensoes.y - 2));
        coloridoCopasOuros = MensagemUtil.loadBitmap(resources, R.drawable.mesa_monte_2, curinga);
        coloridoPausEspadas = MensagemUtil.loadBitmap(resources, R.drawable.mesa_monte_1, curinga);
    }

    /** Copas and ouros are red; paus and espadas black. */
    public static int corDoNaipe(NaipeEnum naipe) {
        if (NaipeEnum.COPAS.equals(naipe) || NaipeEnum.OUROS.equals(naipe)) {
            return Color.RED;
        }
        return Color.BLACK;
    }
}
