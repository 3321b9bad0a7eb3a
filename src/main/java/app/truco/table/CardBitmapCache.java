/*
 * Preloads the bitmaps used for player avatars and table signals, decoded through
 * MensagemUtil.loadBitmap at one shared size, and offers loaders that cut a round head region out
 * of full avatar artwork. The constructor fills every final field once; after that only the
 * contents of playerCache can change, and it starts empty. The static cropCircle and circleMask do
 * the pixel work: cropCircle optionally runs circleMask first, then enlarges a square around a
 * fractional center and clips it to a circle. loadAvatarBitmap, loadCoberturaBitmap and
 * loadOculosBitmap decode a resource, pass it through cropCircle with their own center and radius,
 * and scale the result to size.
 */
package app.truco.table;

import app.util.MensagemUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;

import ixsatec.truco.android.aplicacao.Truco;

import avatar.AvatarImageFactory;

import java.util.HashMap;

import servico.AvaliacaoService;
import ixsatec.truco.android.R;

/**
 * Agrupa e gerencia bitmaps pré-carregados.
 */
public final class CardBitmapCache {

    /**
     * Target width and height for the avatar and signal bitmaps, and for every crop returned by
     * the load methods.
     */
    public final Point size;
    /**
     * One entry per TiposSinaisEnum constant, each resolved to a drawable by
     * AvaliacaoService.getSinalResourceId.
     */
    public final HashMap<TiposSinaisEnum, Bitmap> signalBitmaps;
    public final Bitmap malandroBitmap;
    public final Bitmap masterBitmap;
    public final Bitmap professoraBitmap;
    public final Bitmap pescadorBitmap;
    public final Bitmap mineirinhaBitmap;
    public final Bitmap julioBitmap;
    public final Bitmap faustoBitmap;
    public final Bitmap cantoraBitmap;
    public final Bitmap haloSextoSentidoBitmap;
    public final Bitmap balaoJogadorBitmap;
    public final Bitmap balaoAdversarioBitmap;
    public final Bitmap haloVezBitmap;
    public final Bitmap jogarMenorBitmap;
    public final Bitmap jogarMaiorBitmap;
    public final Bitmap indicadorBotBitmap;
    public final Bitmap fundoBotaoBitmap;
    public final Bitmap caladoBitmap;
    public final Bitmap ninjaBitmap;
    public final Bitmap atletaBitmap;
    /**
     * Raw HashMap that the constructor creates empty, so its keys and values are unchecked.
     */
    public final HashMap playerCache;

    public CardBitmapCache(final Resources resources, final Point size) {
        this.size = size;

        signalBitmaps = new HashMap<>();
        // Iterating values() gives the map a key for every signal constant, so a lookup by any
        // constant finds an entry.
        for (TiposSinaisEnum sinal : TiposSinaisEnum.values()) {
            int resId = AvaliacaoService.getSinalResourceId(sinal);
            signalBitmaps.put(sinal, MensagemUtil.loadBitmap(resources, resId, size));
        }

        malandroBitmap       = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_malandro, size);
        masterBitmap      = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_master, size);
        pescadorBitmap   = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_pescador, size);
        professoraBitmap      = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_professora, size);
        mineirinhaBitmap    = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_mineirinha, size);

        julioBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_julio, size);
        faustoBitmap          = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_fausto, size);
        cantoraBitmap          = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_cantora, size);
        caladoBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_calado, size);
        ninjaBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_ninja, size);
        atletaBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_bot_atleta, size);
        fundoBotaoBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_fundo_botao, size);
        MensagemUtil.loadBitmap(resources, R.drawable.avatar_halo_vez, size);

        indicadorBotBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_indicador_bot, size);
        jogarMenorBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_jogar_menor, size);
        jogarMaiorBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_jogar_maior, size);
        haloSextoSentidoBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_halo_sexto_sentido, size);
        // The two speech balloons are loaded with null in place of size, unlike the other bitmaps
        // here.
        balaoJogadorBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.balao_fala_jogador, null);
        balaoAdversarioBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.balao_fala_adversario, null);
        haloVezBitmap         = MensagemUtil.loadBitmap(resources, R.drawable.avatar_halo_vez, size);
        playerCache          = new HashMap<>();
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the source, or of its masked copy. crop gives the
     * center as fractions of width and height, and factorSize gives the half-side of a square as a
     * fraction of width. That square is stretched over the whole output, and only the pixels
     * inside a centered circle of radius 0.45 times height survive. Example: a 400x600 source with
     * crop (0.5, 0.2) and factor 0.17 gives center (200, 120), radius 68 and source square (132,
     * 52)-(268, 188). That square is stretched to 400x600 and clipped to a circle of radius 270 at
     * (200, 300).
     */
    public static Bitmap cropCircle(Bitmap source, PointF crop, float factorSize, boolean aplicarMascara) {
        Bitmap mascarado = aplicarMascara ? circleMask(source) : source;
        Point center = new Point(
                Math.round(crop.x * mascarado.getWidth()),
                Math.round(crop.y * mascarado.getHeight())
        );
        int radius = Math.round(factorSize * mascarado.getWidth());

        Bitmap output = Bitmap.createBitmap(mascarado.getWidth(), mascarado.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        int radiusCircle = Math.round(mascarado.getHeight() * 0.45F);
        canvas.drawCircle(output.getWidth() / 2, output.getHeight() / 2, radiusCircle, paint);
        // The opaque circle is drawn first and SRC_IN is set after it, so the next drawBitmap
        // keeps source pixels only where the circle has alpha and leaves the rest transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Recorte quadrado em volta do centro, ampliado para o bitmap inteiro
        Rect rectSrc = new Rect(
                center.x - radius, center.y - radius,
                center.x + radius, center.y + radius
        );
        Rect rectDest = new Rect(0, 0, mascarado.getWidth(), mascarado.getHeight());
        canvas.drawBitmap(mascarado, rectSrc, rectDest, paint);
        return output;
    }

    /**
     * Copies the bitmap into one of the same size and config, keeping only a circle whose radius
     * is a tenth of the height. That circle is centered horizontally and sits two radii from the
     * top, which is 20% of the height, the same vertical fraction loadAvatarBitmap crops around.
     * For a 600-pixel-tall image the radius is 60 and the center y is 120.
     */
    public static Bitmap circleMask(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        int radius = Math.round(bitmap.getHeight() * 0.1F);
        canvas.drawCircle(bitmap.getWidth() / 2, radius * 2, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Decodes at full resolution from the application context's resources rather than from the
     * Resources given to the constructor. It crops around (0.5, 0.2) with a half-side of 17% of
     * the width, then scales with filtering, so every result is exactly size.x by size.y.
     */
    public final Bitmap loadAvatarBitmap(int resId, boolean aplicarMascara) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                Truco.getAppContext().getResources(),
                resId
        );
        Bitmap cropped = cropCircle(bitmap, new PointF(0.5F, 0.2F), 0.17F, aplicarMascara);
        return Bitmap.createScaledBitmap(cropped, size.x, size.y, true);
    }

    public final Bitmap loadCoberturaBitmap(final int idCobertura, final boolean recorte) {
        // A value of 0 means no covering and returns null, so callers must accept null.
        if (idCobertura == 0) return null;

        // AvatarImageFactory maps the covering id to the drawable that is decoded on either
        // branch.
        int resId = AvatarImageFactory.obterRecursoCobertura(idCobertura);

        if (recorte) {
            Bitmap bitmap = BitmapFactory.decodeResource(
                    Truco.getAppContext().getResources(), resId
            );
            // recorte uses a higher, tighter crop without the mask. Otherwise the avatar crop is
            // used, also without the mask.
            Bitmap cropped = cropCircle(bitmap, new PointF(0.5F, 0.12F), 0.1F, false);
            return Bitmap.createScaledBitmap(cropped, size.x, size.y, true);
        } else {
            return loadAvatarBitmap(resId, false);
        }
    }

    /**
     * Follows the same steps as loadCoberturaBitmap but with glasses resources from
     * AvatarImageFactory; ids other than 0 go to the factory unchecked.
     */
    public final Bitmap loadOculosBitmap(final int idOculos, final boolean recorte) {
        // A value of 0 means no glasses and returns null, so callers must accept null.
        if (idOculos == 0) return null;

        int resId = AvatarImageFactory.obterRecursoOculos(idOculos);

        if (recorte) {
            Bitmap bitmap = BitmapFactory.decodeResource(
                    Truco.getAppContext().getResources(), resId
            );
            // The glasses crop centers at 18% of the height with a half-side of 7% of the width,
            // the tightest of the three crops, and skips the mask. Example: a 400x600 image gives
            // center (200, 108) and source square (172, 80)-(228, 136).
            Bitmap cropped = cropCircle(bitmap, new PointF(0.5F, 0.18F), 0.07F, false);
            return Bitmap.createScaledBitmap(cropped, size.x, size.y, true);
        } else {
            return loadAvatarBitmap(resId, false);
        }
    }
}
