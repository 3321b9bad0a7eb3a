package table;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import ixsatec.truco.android.view.GerenciadorMedidas;
import ixsatec.truco.android.view.carta.CartaCanvas;
import ixsatec.truco.android.view.mesa.ComponentesMesa;

import sync.ControleSincronia;

/**
 * The table's pre-drawn layers: the table and its background, the players' bases, and the cards
 * that are standing still (the effects layer). Each frame copies these bitmaps instead of drawing
 * their contents again.
 */
public class MesaPreDesenhos {

    public Rect areaTopo;
    public Bitmap bitmapMesaBase;
    public Bitmap bitmapJogadores;
    public Bitmap bitmapEfeitos;

    final Resources resources;
    final GerenciadorMedidas gerenciadorMedidas;

    public MesaPreDesenhos(Resources resources, GerenciadorMedidas gerenciadorMedidas) {
        this.resources = resources;
        this.gerenciadorMedidas = gerenciadorMedidas;
    }

    /**
     * Redraws the effects layer with every card on the stage that is not flagged to be redrawn on
     * each frame; the flagged (moving) ones are left to the frame itself.
     */
    public void desenharEfeitos(int largura, int altura, ComponentesMesa componentesMesa) {
        if (bitmapEfeitos == null || bitmapEfeitos.getWidth() != largura || bitmapEfeitos.getHeight() != altura) {
            bitmapEfeitos = Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmapEfeitos);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        synchronized (ControleSincronia.lockPalco) {
            for (CartaCanvas cartaCanvas : componentesMesa.getCartasNoPalco()) {
                if (!cartaCanvas.isRedesenhar()) {
                    cartaCanvas.draw(canvas);
                }
            }
        }
    }
}
