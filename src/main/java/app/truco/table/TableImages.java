/*
 * Decodes the table artwork once from resources and keeps it in public final fields: logo, card
 * frames, suit symbols at two sizes, deck and trump images, the board, icons and emblems. It also
 * stores Rect bounds derived from several of those bitmaps. Sizes come from the card size, except
 * the board, which uses the table size; suit and large-frame sizes are fractions of the card
 * width. TableLayoutMetrics takes an instance and reads its bounds rects, so one must be built
 * first. suitBitmap picks between the preloaded suit bitmaps, and static fields hold a shared
 * instance slot and deck settings.
 */
package app.truco.table;

import app.util.MensagemUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import ixsatec.truco.android.R;

public final class TableImages {

    /**
     * Shared mutable slot that this class never assigns; every reader sees whatever instance was
     * last stored there.
     */
    public static TableImages instance;

    /**
     * Static deck settings not assigned by this class and shared by every instance.
     */
    public static TipoBaralhoEnum tipoBaralho;
    public static boolean suitsFlagX;
    public static boolean suitsFlagY;

    static {
        Color.argb(255, 0, 0, 0);
    }

    /**
     * Opaque colors packed as ARGB ints: COLOR_YELLOW is 0xFFFFD200 and COLOR_GREEN is 0xFF82FF00.
     */
    public static final int COLOR_YELLOW = Color.argb(255, 255, 210, 0);
    public static final int COLOR_GREEN  = Color.argb(255, 130, 255, 0);

    public final Typeface typeface;
    public final Bitmap logoBitmap;
    public final Rect   logoBounds;
  
    /**
     * The four large card frames are requested at three quarters of the card width in both
     * dimensions.
     */
    public final Bitmap cardLargeBitmapI;
    public final Bitmap cardLargeBitmapJ;
    public final Bitmap cardLargeBitmapK;
    public final Bitmap cardLargeBitmapL;

    /**
     * Suit symbols come in two sizes, one pair per suit in the order paus, copas, espadas, ouros.
     * The E, F, G and H fields use half the card width and the N, O, P and Q fields use three
     * tenths; suitBitmap chooses between them.
     */
    public final Bitmap cardSmallBitmapE;
    public final Bitmap cardMediumBitmapN;
    public final Bitmap cardSmallBitmapF;
    public final Bitmap cardMediumBitmapO;
    public final Bitmap cardSmallBitmapG;
    public final Bitmap cardMediumBitmapP;
    public final Bitmap cardSmallBitmapH;
    public final Bitmap cardMediumBitmapQ;

    /**
     * Origin-anchored bounds taken from one bitmap of each size: the half-width suit, the large
     * frame and the three-tenths suit. TableLayoutMetrics scales its rects from these widths and
     * heights.
     */
    public final Rect smallCardBounds;
    public final Rect cardBounds;
    public final Rect mediumCardBounds;

    public final Bitmap deckBitmapT;
    public final Bitmap deckBitmapU;
    /**
     * Takes its width from the first deck image and its height from the second.
     */
    public final Rect   deckBounds;

    public final Bitmap trumpBitmapW;
    public final Rect   trumpBounds;
   
    /**
     * The board is the only bitmap sized to tableSize.
     */
    public final Bitmap tableBitmapR;

    /**
     * Icons 01 to 09, all requested at card size.
     */
    public final Bitmap iconBitmapX;
    public final Bitmap iconBitmapY;
    public final Bitmap iconBitmapZ;
    public final Bitmap iconBitmapA;
    public final Bitmap iconBitmapB;
    public final Bitmap iconBitmapC;
    public final Bitmap iconBitmapD;
    public final Bitmap iconBitmapE;
    public final Bitmap iconBitmapF;

    /**
     * Icons 10 to 14, also at card size.
     */
    public final Bitmap iconBitmapG;
    public final Bitmap iconBitmapH;
    public final Bitmap iconBitmapI;
    public final Bitmap iconBitmapJ;
    public final Bitmap iconBitmapK;

    /**
     * The emblem letters do not follow resource order: emblemBitmapQ holds emblema_5 and
     * emblemBitmapP holds emblema_9.
     */
    public final Bitmap emblemBitmapL;
    public final Bitmap emblemBitmapM;
    public final Bitmap emblemBitmapN;
    public final Bitmap emblemBitmapO;
    public final Bitmap emblemBitmapQ;
    public final Bitmap emblemBitmapR;
    public final Bitmap emblemBitmapS;
    public final Bitmap emblemBitmapT;
    public final Bitmap emblemBitmapP;

    /** The flip button drawn beside a card that may be played covered. */
    public final Bitmap iconeGirar;
    /** Bounds of the special card's show and put-away icons. */
    public final Rect rectMostrar;
    public final Rect rectGuardar;

    /**
     * Each final field is assigned exactly once here. The bounds rects are computed only after
     * their bitmaps are loaded, because they read the decoded sizes. With cardSize.x = 100, the
     * large frames are requested at 75x75, the E to H suits at 50x50 and the N to Q suits at
     * 30x30.
     */
    public TableImages(final Resources resources, final Point cardSize, final Point tableSize, final Typeface typeface) {
        this.typeface = typeface;
        logoBitmap    = MensagemUtil.loadBitmap(resources, R.drawable.mesa_logo, cardSize);
        // Unlike the other bounds, logoBounds comes from cardSize itself rather than from the
        // decoded logo's dimensions.
        logoBounds    = new Rect(0, 0, cardSize.x, cardSize.y);

        // Math.round rounds the float products half up: a card width of 5 gives 3, 2 and 4.
        int scaledSize  = Math.round(cardSize.x * 0.5F);
        int scaledSmall = Math.round(cardSize.x * 0.3F);
        int scaledLarge = Math.round(cardSize.x * 0.75F);

        Point largePoint  = new Point(scaledSize,  scaledSize);
        Point hugePoint   = new Point(scaledLarge, scaledLarge);
        Point smallPoint  = new Point(scaledSmall, scaledSmall);

        cardLargeBitmapI = MensagemUtil.loadBitmap(resources, R.drawable.mesa_carta_grande_1, hugePoint);
        cardLargeBitmapJ = MensagemUtil.loadBitmap(resources, R.drawable.mesa_carta_grande_2, hugePoint);
        cardLargeBitmapK = MensagemUtil.loadBitmap(resources, R.drawable.mesa_carta_grande_3, hugePoint);
        cardLargeBitmapL = MensagemUtil.loadBitmap(resources, R.drawable.mesa_carta_grande_4, hugePoint);

        cardSmallBitmapE  = MensagemUtil.loadBitmap(resources, R.drawable.naipe_paus, largePoint);
        cardMediumBitmapN = MensagemUtil.loadBitmap(resources, R.drawable.naipe_paus, smallPoint);
        cardSmallBitmapF  = MensagemUtil.loadBitmap(resources, R.drawable.naipe_copas, largePoint);
        cardMediumBitmapO = MensagemUtil.loadBitmap(resources, R.drawable.naipe_copas, smallPoint);
        cardSmallBitmapG  = MensagemUtil.loadBitmap(resources, R.drawable.naipe_espadas, largePoint);
        cardMediumBitmapP = MensagemUtil.loadBitmap(resources, R.drawable.naipe_espadas, smallPoint);
        cardSmallBitmapH  = MensagemUtil.loadBitmap(resources, R.drawable.naipe_ouros, largePoint);
        cardMediumBitmapQ = MensagemUtil.loadBitmap(resources, R.drawable.naipe_ouros, smallPoint);

        // These must follow the loads above, since they read the decoded bitmaps' actual sizes,
        // which TableLayoutMetrics later divides by.
        smallCardBounds  = new Rect(0, 0, cardSmallBitmapE.getWidth(),  cardSmallBitmapE.getHeight());
        cardBounds       = new Rect(0, 0, cardLargeBitmapI.getWidth(),  cardLargeBitmapI.getHeight());
        mediumCardBounds = new Rect(0, 0, cardMediumBitmapN.getWidth(), cardMediumBitmapN.getHeight());

        deckBitmapT    = MensagemUtil.loadBitmap(resources, R.drawable.mesa_monte_1, cardSize);
        deckBitmapU    = MensagemUtil.loadBitmap(resources, R.drawable.mesa_monte_2, cardSize);
        deckBounds     = new Rect(0, 0, deckBitmapT.getWidth(), deckBitmapU.getHeight());

        trumpBitmapW    = MensagemUtil.loadBitmap(resources, R.drawable.mesa_vira, cardSize);
        trumpBounds     = new Rect(0, 0, trumpBitmapW.getWidth(), trumpBitmapW.getHeight());
        tableBitmapR    = MensagemUtil.loadBitmap(resources, R.drawable.mesa_tabuleiro, tableSize);

        iconBitmapX = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_01, cardSize);
        iconBitmapY = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_02, cardSize);
        iconBitmapZ = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_03, cardSize);
        iconBitmapA = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_04, cardSize);
        iconBitmapB = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_05, cardSize);
        iconBitmapC = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_06, cardSize);
        iconBitmapD = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_07, cardSize);
        iconBitmapE = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_08, cardSize);
        iconBitmapF = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_09, cardSize);

        iconBitmapG = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_10, cardSize);
        iconBitmapH = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_11, cardSize);
        iconBitmapI = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_12, cardSize);
        iconBitmapJ = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_13, cardSize);
        iconBitmapK = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_14, cardSize);

        iconeGirar  = MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_15, cardSize);
        // Only the bounds of these two icons are kept; the decoded bitmaps themselves are not
        // stored in any field.
        rectMostrar = bounds(MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_16, cardSize));
        rectGuardar = bounds(MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_17, cardSize));
        MensagemUtil.loadBitmap(resources, R.drawable.mesa_icone_18, cardSize);

        emblemBitmapL = MensagemUtil.loadBitmap(resources, R.drawable.mesa_emblema_1, cardSize);
        emblemBitmapM = MensagemUtil.loadBitmap(resources, R.drawable.mesa_emblema_2, cardSize);
        emblemBitmapN = MensagemUtil.loadBitmap(resources, R.drawable.mesa_emblema_3, cardSize);
        emblemBitmapO = MensagemUtil.loadBitmap(resources, R.drawable.mesa_emblema_4, cardSize);
        emblemBitmapQ = MensagemUtil.loadBitmap(resources, R.drawable.mesa_emblema_5, cardSize);
        emblemBitmapR = MensagemUtil.loadBitmap(resources, R.drawable.mesa_emblema_6, cardSize);
        emblemBitmapS = MensagemUtil.loadBitmap(resources, R.drawable.mesa_emblema_7, cardSize);
        emblemBitmapT = MensagemUtil.loadBitmap(resources, R.drawable.mesa_emblema_8, cardSize);
        emblemBitmapP = MensagemUtil.loadBitmap(resources, R.drawable.mesa_emblema_9, cardSize);
    }

    /**
     * Rect covering the bitmap's full pixel size with its origin at 0, 0.
     */
    private static Rect bounds(Bitmap bitmap) {
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * reduzido picks the three-tenths bitmap, otherwise the half-width one. Constants other than
     * the four listed return null, and a null naipe throws NullPointerException from the enum
     * switch. Callers must therefore pass a non-null suit and handle a null result.
     */
    public final Bitmap suitBitmap(final NaipeEnum naipe, final boolean reduzido) {
        switch (naipe) {
            case PAUS:     return reduzido ? cardMediumBitmapN : cardSmallBitmapE;
            case COPAS:    return reduzido ? cardMediumBitmapO : cardSmallBitmapF;
            case ESPADAS:  return reduzido ? cardMediumBitmapP : cardSmallBitmapG;
            case OUROS:    return reduzido ? cardMediumBitmapQ : cardSmallBitmapH;
            default:       return null;
        }
    }
}
