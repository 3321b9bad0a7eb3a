package desenho;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Drawing steps shared by the card sprites, and the table's drawing switches.
 */
public final class DesenhoCarta {

    /** The player's "pre-draw cards" preference, read when the table screen starts. */
    public static boolean predesenharCartas;
    /** The table keeps the cards that are standing still in a pre-drawn bitmap. */
    public static boolean efeitosAtivos;
    /** Only sprites flagged for redrawing are painted on each frame. */
    public static boolean somenteRedesenhar;

    private DesenhoCarta() {
    }

    /**
     * Fills a rounded card of the given size at pos, in the colour given.
     */
    public static void desenharFundoArredondado(Paint paint, Canvas canvas, int cor, int largura, int altura, Point pos, int arredondamento) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cor);
        canvas.drawRoundRect(new RectF(pos.x, pos.y, pos.x + largura, pos.y + altura), arredondamento, arredondamento, paint);
    }

    /**
     * A glow of the colour around the card: the card shape is painted with a shadow of radius
     * raioPonta. A null colour draws nothing.
     */
    public static void desenharDestaque(Paint paint, Canvas canvas, int largura, int altura, Point pos, float arredondamento, Integer cor, int raioPonta) {
        if (cor == null) {
            return;
        }
        int alpha = paint.getAlpha();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cor);
        paint.setAlpha(alpha);
        paint.setShadowLayer(raioPonta, 0, 0, cor);
        canvas.drawRoundRect(new RectF(pos.x, pos.y, pos.x + largura, pos.y + altura), arredondamento, arredondamento, paint);
        paint.clearShadowLayer();
    }

    /**
     * The card's strength written in white, centred on centro, with the table's icon font. A null
     * strength draws nothing.
     */
    public static void desenharForca(Canvas canvas, Paint paint, Point centro, Integer forca, Typeface typeface, int margem, float espacamento, int alturaTexto) {
        if (forca == null) {
            return;
        }
        Typeface anterior = paint.getTypeface();
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(alturaTexto);
        paint.setColor(Color.WHITE);
        // The baseline goes a third of the text height below the centre, so the digits sit in the
        // middle of the badge.
        canvas.drawText(String.valueOf(forca), centro.x, centro.y + alturaTexto / 3f, paint);
        paint.setTypeface(anterior);
    }

    /**
     * One dot per card of the deck with the same strength, in a row centred below the strength
     * badge (at yAbaixo), or at the card's foot (yBase) when noRodape is set. A count below two
     * draws nothing.
     */
    public static void desenharTotalMesmaForca(Canvas canvas, Paint paint, Point centro, int total, int tamanhoIndicador, int yBase, int margem, int yAbaixo, boolean noRodape) {
        if (total < 2) {
            return;
        }
        float raio = Math.max(1f, tamanhoIndicador / 2f);
        float passo = tamanhoIndicador * 1.5f;
        float inicioX = centro.x - passo * (total - 1) / 2f;
        float y = noRodape ? yBase : yAbaixo;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(noRodape ? Color.WHITE : Color.argb(255, 116, 57, 225));
        for (int i = 0; i < total; i++) {
            canvas.drawCircle(inicioX + i * passo, y, raio, paint);
        }
    }
}
