/*
 * Lays out and draws a speech balloon beside an avatar. The constructor picks the destination
 * rectangle from the player position, origin and avatar size, and derives three candidate font
 * sizes. definirTexto then chooses the largest size that fits and the point where the text is
 * centred. drawFrase draws the balloon bitmap, mirrored for some positions inside save/restore,
 * and then draws the text unmirrored over it.
 */
package ixsatec.truco.android.view.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import framework.view.Sprite;

public class DialogCanvas {


    /**
     * When true the phrase is drawn black; otherwise it is drawn mid grey. The same alpha applies
     * in both cases.
     */
    boolean fraseAcao;

    /* atributos do fundo */
    Bitmap dialog;

    /**
     * src covers the whole balloon bitmap, and dest is where that bitmap is stretched on screen.
     * Both are fixed at construction.
     */
    Rect src;
    RectF dest;


    public DialogCanvas(PosicaoJogadorEnum posicaoJogadorEnum, Bitmap dialog, float sizeAvatar, Point origin2, Typeface typeface, String frase2, boolean fraseAcao) {
        this.posicaoJogadorEnum = posicaoJogadorEnum;
        this.dialog = dialog;
        this.typeface = typeface;
        this.fraseAcao = fraseAcao;


        int width = dialog.getWidth();
        int height = dialog.getHeight();

        //define o bitmap escala local
        src = new Rect(0, 0, width, height);

        // The balloon is three avatar sizes wide and 5/9 of that tall. For example, sizeAvatar 60
        // gives 180 by 100.
        int largura = Math.round(sizeAvatar * 3);
        int altura = Math.round(largura * 0.5555555555555556f);

        // Places the balloon relative to the avatar at origin2. It goes above for JOGADOR, below
        // for FRENTE and both corners, and to one side for ESQUERDA and DIREITA. Any other
        // position leaves dest null, and the dest.height() call further down then throws.
        switch (posicaoJogadorEnum) {

            case JOGADOR :
                dest =  new RectF(origin2.x, origin2.y - altura, origin2.x + largura, origin2.y);
                break;
            case CANTO_DIREITO:
                // Just below the avatar, with the balloon's right edge aligned to the avatar's
                // right edge so it grows leftwards.
                dest =  new RectF(origin2.x + sizeAvatar - largura, origin2.y + sizeAvatar, origin2.x +sizeAvatar, origin2.y + sizeAvatar + altura);
                break;
            case CANTO_ESQUERDO:
                dest =  new RectF(origin2.x, Math.round(origin2.y + sizeAvatar), Math.round(origin2.x + largura), Math.round(origin2.y + sizeAvatar + altura));
                break;
            //topo
            case FRENTE:

                dest =  new RectF(origin2.x, origin2.y +Math.round(sizeAvatar), origin2.x + largura, Math.round((origin2.y + sizeAvatar + altura)));
                break;
            case ESQUERDA:
                // To the right of the avatar, with the balloon's bottom at the avatar's vertical
                // middle. For example, origin (0,0) and size 60 give left 60, top -70, right 240
                // and bottom 30.
                dest =  new RectF(origin2.x + Math.round(sizeAvatar), origin2.y - altura + (Math.round(sizeAvatar / 2)), Math.round((origin2.x +sizeAvatar +largura)), origin2.y+ (Math.round(sizeAvatar / 2)));
                break;
            case DIREITA:
                // The mirror of ESQUERDA: the balloon ends at origin2.x, so it sits to the left of
                // the avatar.
                dest =  new RectF(origin2.x -largura, origin2.y - altura +  (Math.round(sizeAvatar / 2)), origin2.x, origin2.y + (Math.round(sizeAvatar /2)));
                break;
        }

// Tamanhos de fontes
textSizeGrande = Math.round(sizeAvatar / 2);
        // The candidate font sizes are a half, a quarter and a sixth of the avatar size. A size of
        // 60 gives 30, 15 and 10.
        textSizeMedio =  Math.round(sizeAvatar / 4);
        textSizePequeno = Math.round(sizeAvatar / 6);

        // Definir melhor tamanho de fonte para frase
        this.raio = dest.height() * 0.10f;
        // Text may use 90% of the balloon width; for example, 180 leaves 162. raio is set to 10%
        // of the balloon height.
        this.larguraMaximaConsiderandoBordas = dest.width() * 0.90f;

definirTexto(frase2, larguraMaximaConsiderandoBordas, dest);


    }

    /**
     * Measures the phrase at all three sizes, wrapped to the stored width, and compares each
     * result with the balloon height. The large size is chosen only for phrases under 10
     * characters that fit; otherwise medium is chosen if it fits, else small. yMeio centres the
     * measured block vertically: a height of 100 with a measured 40 gives top + 30.
     */
    private void definirTexto(String frase, float maxWidth, RectF maxRect) {

        Paint paint = new Paint();
        paint.setTypeface(this.typeface);
        this.frase = frase;
        float textoGrande = Sprite.medirTexto(frase, textSizeGrande, this.larguraMaximaConsiderandoBordas);
        float textoMedio = Sprite.medirTexto(frase, textSizeMedio, this.larguraMaximaConsiderandoBordas);
        float textoPequeno = Sprite.medirTexto(frase, textSizePequeno, this.larguraMaximaConsiderandoBordas);

        yMeio = maxRect.top;
        if((frase.length()<10) && (textoGrande <= maxRect.height())) {
            this.melhorTamanhoTexto = textSizeGrande;
            yMeio += (float)(maxRect.height() - textoGrande) / 2;

        }else {
            if(textoMedio <= maxRect.height()) {
                this.melhorTamanhoTexto = textSizeMedio;
                yMeio += (float)(maxRect.height() - textoMedio) / 2;
            }else {
                // The small size is taken even if it still exceeds the balloon height.
                this.melhorTamanhoTexto = textSizePequeno;
                yMeio += (float)(maxRect.height() - textoPequeno) / 2;
            }

        }

        this.xMeio = maxRect.left + ((float)maxRect.width() / 2);

    }

    float raio;
    float larguraMaximaConsiderandoBordas;


    /**
     * Fills dest with translucent grey and outlines it with a 2px black stroke. Afterwards the
     * paint is back to FILL style, but it keeps the black colour and stroke width.
     */
    private void drawTextBoxParaAnalise(Canvas canvas, Paint paint, int alpha) {


        /* Preenche a caixa com um cinza transparente */
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(100, 100, 100, 100));
        canvas.drawRect(dest,  paint);

        /* Desenha uma borda preta proxima do avatar */
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setColor(Color.argb(255, 0, 0, 0));

        canvas.drawRect(dest,  paint);

        // Define de volta o estilo
        paint.setStyle(Paint.Style.FILL);

    }

    String frase;
    Typeface typeface;


    /* variaveis de definicao do desenho */
    float yMeio;
    float xMeio;
    private final float textSizeGrande;
    private final float textSizeMedio;
    private final float textSizePequeno;
    float melhorTamanhoTexto;
    float maxWidth;
    PosicaoJogadorEnum posicaoJogadorEnum;


    /**
     *
     * Define a inversao do desenho dos jogadores que ficam na frente ou da direita
     * que sao proximas as bordas da tela
     */
    private void inverterDesenho(Canvas canvas, RectF areaDeTrabalho, boolean inverterX, boolean inverterY) {

        //inverte a borda da caixa de texto
        float sx = inverterX ? -1.0f : 1.0f;
        float sy = inverterY ? -1.0f : 1.0f;

        // Scaling by -1 about the centre of dest mirrors the balloon in place. For example, a dest
        // from x 60 to 240 pivots at 150, so 60 maps to 240.
        float px = areaDeTrabalho.left + ((float) areaDeTrabalho.width() / 2);
        float py = areaDeTrabalho.top + ((float) areaDeTrabalho.height() / 2);

        canvas.scale(sx, sy, px, py);


    }


    /**
     * Only the balloon bitmap is drawn between save and restore, so the mirroring flips the image
     * while the text drawn afterwards stays readable. JOGADOR and ESQUERDA are drawn unflipped.
     * The caller's paint keeps the typeface and colour set here.
     */
    public void drawFrase(Canvas canvas, Paint paint, int alpha) {
        paint.setTypeface(this.typeface);
        canvas.save();

        /* Inverte o desenho se necessario */
        switch (posicaoJogadorEnum) {
            case FRENTE:
            case CANTO_ESQUERDO:
                inverterDesenho(canvas, dest, false, true);
                break;
            case DIREITA:
                inverterDesenho(canvas, dest, true, false);
                break;
            case CANTO_DIREITO:
                inverterDesenho(canvas, dest, true, true);
                break;
        }


        //desenha a janela de texto
        canvas.drawBitmap(dialog, src, dest, paint);
        canvas.restore();


        /* desenha a frase */

        if (fraseAcao) {// frase informativa do jogador (PARCEIRO)
            paint.setColor(Color.argb(alpha, 0, 0, 0));
        } else { // frase do balao de dialogo do usuario (PARCEIRO OU ADVERSARIO)
            paint.setColor(Color.argb(alpha, 100, 100, 100));
        }

        // Uses the size and vertical start chosen in definirTexto, centred on xMeio and wrapped to
        // 90% of the balloon width.
        Sprite.desenharTexto(frase, melhorTamanhoTexto, xMeio, yMeio, larguraMaximaConsiderandoBordas, canvas, paint, alpha);
    }


}
