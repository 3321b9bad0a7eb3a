/*
 * Draws one playing card on a game table as a sprite, with an optional rotate button beside it,
 * and passes taps on the card or that button to registered callbacks. definirCarta stores the
 * card's data in cartaCanvasDTO and renders its face once into an off-screen bitmap. It picks one
 * of three layouts from the static deck type in TableImages. draw then paints either that bitmap
 * or a card back into the sprite's rect each frame. atualizarMedidas derives the rect, the
 * rotate-button centre and its radius from the sprite's position and size, so it must run again
 * after size or centring changes, while atualizarMedidasQueDependemPosicao alone suffices after a
 * move.
 */
package ixsatec.truco.android.view.carta;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import br.com.ixsatec.truco.dto.CartaCanvasDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;

import framework.view.Sprite;

import desenho.DesenhoCarta;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.GerenciadorMedidas;

import app.truco.table.CoresNaipe;
import app.truco.table.TableImages;
import app.truco.table.TableLayoutMetrics;
import ixsatec.truco.android.R;

public class CartaCanvas extends Sprite {
    private boolean centralizar;
    private GerenciadorMedidas.PosicoesCartasEnum posicaoInicial;
    private OnClickCartaCanvas onClickListener, onClickListenerSalvo;
    private OnClickCartaCanvas onClickVirar;
    private Bitmap frente;
    /**
     * draw reads destaqueSextoSentido and destacado to choose the highlight and mostrarGirar to
     * show the rotate button; bloqueada mirrors the alpha set by setBloqueada.
     */
    private boolean destacado, destaqueSextoSentido, bloqueada, mostrarGirar, animouDerrota;
    /**
     * jogada is volatile, so a write from one thread is seen by readers on another without extra
     * locking.
     */
    private volatile boolean jogada;
    private PosicaoJogadorEnum posicaoJogadorEnum;
    /**
     * Anchor point passed at construction; when centralizar is set, atualizarMedidas treats it as
     * the card's centre and derives pos from it.
     */
    Point posDefinida;
    /**
     * Centre of the rotate button, recomputed from pos; drawGirar and getBoxGirar both build their
     * square from it and radiusBgCircleGirar.
     */
    private Point posicaoBtGirar;
    private Integer corDestaque;
    /**
     * Destination rectangle for the face or back bitmap, from pos to pos plus w and h, rebuilt
     * whenever position-dependent measures are refreshed.
     */
    private Rect rect;
    private int radiusBgCircleGirar;
    TableImages componentes;
    TableLayoutMetrics cartaMedidas;
    int tamanhoSobraDestacada;
    /**
     * Corner radius handed to the highlight drawing, an eighth of the width rounded (w 100 gives
     * 13).
     */
    float corner;
    /**
     * Card data such as id, rank text, suit, strength and flags; its virada flag decides whether
     * draw shows the back or the rendered face.
     */
    public CartaCanvasDTO cartaCanvasDTO;

    public CartaCanvas(TableImages componentes, TableLayoutMetrics cartaMedidas, GerenciadorMedidas.PosicoesCartasEnum posicaoInicial, Point pos,
                       Context context, boolean centralizar, int width, int height, int rotation) {
        // The sprite is named after the starting slot's enum constant.
        super(pos, width, height, posicaoInicial.name());
        this.posicaoInicial = posicaoInicial;
        this.rotation = rotation;
        this.posDefinida = pos;
        this.centralizar = centralizar;
        this.componentes = componentes;
        this.cartaMedidas = cartaMedidas;
        // Runs after centralizar, posDefinida and both table helpers are set, because it reads
        // them to place the card; it does not touch the DTO, which is created only afterwards.
        atualizarMedidas();

        cartaCanvasDTO = new CartaCanvasDTO();
        // A new card starts face down, so draw shows the back until mostrarCarta or
        // setVirada(false).
        cartaCanvasDTO.setVirada(true);
    }

    /**
     * Back-or-face choice for the TRUCO473 deck: a null DTO or a face-down card gets
     * emblemBitmapP, otherwise the face rendered by definirCarta. Both use logoBounds as the
     * source area, so showing a face needs definirCarta to have run first, since frente is only
     * created there.
     */
    private void draw473(Paint paint, Canvas canvas) {
        if (cartaCanvasDTO == null || cartaCanvasDTO.isVirada()) {
            canvas.drawBitmap(componentes.emblemBitmapP, componentes.logoBounds, rect, paint);
        } else {
            canvas.drawBitmap(frente, componentes.logoBounds, rect, paint);
        }
    }

    /**
     * Scales the whole rotate icon into a square of side twice radiusBgCircleGirar centred on
     * posicaoBtGirar, the same square getBoxGirar returns for hit testing.
     */
    private void drawGirar(Canvas canvas, Paint paint) {
        canvas.drawBitmap(componentes.iconeGirar, new Rect(0, 0, componentes.iconeGirar.getWidth(),
                        componentes.iconeGirar.getHeight()), new Rect(posicaoBtGirar.x - radiusBgCircleGirar,
                        posicaoBtGirar.y - radiusBgCircleGirar, posicaoBtGirar.x + radiusBgCircleGirar,
                        posicaoBtGirar.y + radiusBgCircleGirar), paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Back for the other decks: a rounded rectangle in red at the sprite's alpha, rounded by an
     * eighth of the width, under logoBitmap; a face-up card draws the prerendered face as draw473
     * does.
     */
    private void drawPadrao(Paint paint, Canvas canvas) {
        if (cartaCanvasDTO == null || cartaCanvasDTO.isVirada()) {
            int color = Color.argb(alpha, 255, 0, 0);
            int roundX = Math.round(w / 8);
            DesenhoCarta.desenharFundoArredondado(paint, canvas, color, Math.round(w), Math.round(h), pos, roundX);
            canvas.drawBitmap(this.componentes.logoBitmap, this.componentes.logoBounds, rect, paint);
        } else {
            canvas.drawBitmap(frente, componentes.logoBounds, rect, paint);
        }
    }

    /**
     * Stores the card in the DTO and renders its face, leaving the card face down so the face
     * stays hidden until revealed. tipo must be non-null because it is upper-cased here.
     */
    public void definirCarta(String fk, NaipeEnum naipe, String tipo, boolean manilha, Integer forca, int mesmaForca) {
        cartaCanvasDTO.setId(fk);
        cartaCanvasDTO.setTipo(tipo.toUpperCase());
        cartaCanvasDTO.setTotalCartasMesmaForca(mesmaForca);
        cartaCanvasDTO.setForcaCarta(forca);
        cartaCanvasDTO.setVirada(true);
        cartaCanvasDTO.setNaipe(naipe);
        cartaCanvasDTO.setManilha(manilha);

        // Each call allocates a fresh bitmap at the current rounded sprite size, replacing any
        // earlier face; all drawing below goes through this local canvas.
        frente = Bitmap.createBitmap(Math.round(w), Math.round(h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frente);

        // The deck type is static on TableImages, so every card uses the same layout; TRUCO473
        // stacks full-size images and returns early.
        if (TableImages.tipoBaralho.equals(TipoBaralhoEnum.TRUCO473)) {
            CartaCanvasDTO c = cartaCanvasDTO;
            TableImages drawLocal = componentes;
            TableLayoutMetrics ti = cartaMedidas;

            float largura = drawLocal.logoBounds.width();
            float altura = drawLocal.logoBounds.height();
            Point corner = new Point(0, 0);
            // Every layer in this branch is stretched over geral, the full logoBounds area from
            // the origin, so emblem, number icon and text sit on top of one another.
            Rect geral = new Rect(corner.x, corner.y, Math.round(corner.x + largura), Math.round(corner.y + altura));

            Paint paintImagem = new Paint();

            Bitmap iconNaipe;
            NaipeEnum nVal = c.getNaipe();
            boolean flipCarta = c.isManilha();
            Integer forcaCarta = c.getForcaCarta();
            int mesmaForca2 = c.getTotalCartasMesmaForca();

            // A manilha picks its emblem by strength: 14, 13 and 12 each have their own, and any
            // other value gets emblemBitmapQ. A normal card picks by suit instead. forcaCarta is
            // compared with ints, so it must be non-null here.
            if (flipCarta) {
                if (forcaCarta == 14) {
                    iconNaipe = drawLocal.emblemBitmapT;
                } else if (forcaCarta == 13) {
                    iconNaipe = drawLocal.emblemBitmapS;
                } else if (forcaCarta == 12) {
                    iconNaipe = drawLocal.emblemBitmapR;
                } else {
                    iconNaipe = drawLocal.emblemBitmapQ;
                }
                canvas.drawBitmap(iconNaipe, drawLocal.logoBounds, geral, paintImagem);
            } else {

                switch (nVal) {
                    case PAUS://Paus
                        iconNaipe = drawLocal.emblemBitmapL;
                        canvas.drawBitmap(iconNaipe, drawLocal.logoBounds, geral, paintImagem);
                        break;
                    case COPAS:
                        iconNaipe = drawLocal.emblemBitmapM;
                        canvas.drawBitmap(iconNaipe, drawLocal.logoBounds, geral, paintImagem);
                        break;
                    case ESPADAS:
                        iconNaipe = drawLocal.emblemBitmapN;
                        canvas.drawBitmap(iconNaipe, drawLocal.logoBounds, geral, paintImagem);
                        break;
                    case OUROS:
                        iconNaipe = drawLocal.emblemBitmapO;
                        canvas.drawBitmap(iconNaipe, drawLocal.logoBounds, geral, paintImagem);
                        break;
                    default:
                        break;
                }
            }
            Bitmap iconNumero;
            // Overlays the number icon for strengths 1 through 14; other strengths add no icon.
            // The switch unboxes forcaCarta, so a strength is required on this path.
            switch (forcaCarta) {
                case 1:
                    iconNumero = drawLocal.iconBitmapX;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 2:
                    iconNumero = drawLocal.iconBitmapY;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 3:
                    iconNumero = drawLocal.iconBitmapZ;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 4:
                    iconNumero = drawLocal.iconBitmapA;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 5:
                    iconNumero = drawLocal.iconBitmapB;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 6:
                    iconNumero = drawLocal.iconBitmapC;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 7:
                    iconNumero = drawLocal.iconBitmapD;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 8:
                    iconNumero = drawLocal.iconBitmapE;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 9:
                    iconNumero = drawLocal.iconBitmapF;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 10:
                    iconNumero = drawLocal.iconBitmapG;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 11:
                    iconNumero = drawLocal.iconBitmapH;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 12:
                    iconNumero = drawLocal.iconBitmapI;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 13:
                    iconNumero = drawLocal.iconBitmapJ;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                case 14:
                    iconNumero = drawLocal.iconBitmapK;
                    canvas.drawBitmap(iconNumero, drawLocal.logoBounds, geral, paintImagem);
                    break;
                default:
                    break;
            }

            // Centre for the strength text, at half the width and a third of the height:
            // logoBounds 80 by 120 gives (40, 40), since 39.6 rounds up.
            Point center = new Point(Math.round(corner.x + (largura / 2)), Math.round(corner.y + (altura * 0.33f)));
            DesenhoCarta.desenharForca(canvas, paintImagem, center, forcaCarta, drawLocal.typeface, ti.margin, ti.spacing, ti.textHeight);

            // The count of cards sharing this strength is drawn only for non-manilha cards.
            if (!flipCarta) {
                DesenhoCarta.desenharTotalMesmaForca(canvas, paintImagem, center, mesmaForca2, ti.indicatorSize, ti.bottomY, ti.margin, ti.rightX, true);

            }
            return;
        }

        // Spanish deck: a white rounded card with rank text, a bordered inner frame with white
        // stripes that differ per suit, a suit icon and an optional strength badge.
        if (TableImages.tipoBaralho.equals(TipoBaralhoEnum.ESPANHOL)) {
            CartaCanvasDTO c = cartaCanvasDTO;
            TableImages drawLocal = componentes;
            TableLayoutMetrics ti = cartaMedidas;
            float largura = drawLocal.logoBounds.width();
            float altura = drawLocal.logoBounds.height();

            Paint paintImagem = new Paint();
            Point corner = new Point(0, 0);
            Rect geral = new Rect(corner.x, corner.y, Math.round(corner.x + largura), Math.round(corner.y + altura));
            // Letter ranks become numbers for this deck: A to 1, Q to 10, J to 11 and K to 12; any
            // other value, such as a digit, is kept.
            String tipoVal = c.getTipo();
            if (tipoVal.equalsIgnoreCase("A")) {
                tipoVal = "1";
            } else if (tipoVal.equalsIgnoreCase("Q")) {
                tipoVal = "10";
            } else if (tipoVal.equalsIgnoreCase("J")) {
                tipoVal = "11";
            } else if (tipoVal.equalsIgnoreCase("K")) {
                tipoVal = "12";
            }
            NaipeEnum nVal = c.getNaipe();
            boolean flipCarta = c.isCartaVira();
            boolean flipManilha = c.isManilha();
            Integer forcaCarta = c.getForcaCarta();
            int mesmaForca2 = c.getTotalCartasMesmaForca();

            // White background over the full logoBounds area, with ti.cardWidth in the last
            // argument, the slot drawPadrao fills with its corner rounding.
            DesenhoCarta.desenharFundoArredondado(paintImagem, canvas, Color.WHITE, Math.round(largura), Math.round(altura), corner, ti.cardWidth);

            // Without a suit only the blank background is drawn.
            if (nVal != null) {

                // A rank of "c" skips the icon, frame and stripes but still gets its rank text and
                // strength badge below.
                if (!tipoVal.equalsIgnoreCase("c")) {
                    Bitmap iconNaipe = null;
                    // Icone do naipe escolhido pela ordem da constante no enum
                    switch (nVal.ordinal()) {
                        case 0:
                            iconNaipe = drawLocal.cardLargeBitmapI;
                            break;
                        case 1:
                            iconNaipe = drawLocal.cardLargeBitmapJ;
                            break;
                        case 2:
                            iconNaipe = drawLocal.cardLargeBitmapK;
                            break;
                        case 3:
                            iconNaipe = drawLocal.cardLargeBitmapL;
                            break;
                        // A suit ordinal above 3 leaves iconNaipe null, so no icon is drawn later.
                        default:
                            break;
                    }

                    Paint paintBorda = new Paint();
                    // Frame inset is an eighth of the logo width times 0.6: for width 80,
                    // parteCarta is 10 and start is 6, so geral2 is (6, 6, 74, height minus 6), 68
                    // wide.
                    float parteCarta = Math.round(drawLocal.logoBounds.width() / 8);
                    int start = Math.round(parteCarta * 0.6f);
                    int end = Math.round(parteCarta * 1.4f);
                    Rect geral2 = new Rect(start, start, drawLocal.logoBounds.width() - start, drawLocal.logoBounds.height() - start);

                    paintBorda.setColor(Color.BLACK);
                    paintBorda.setStyle(Paint.Style.STROKE);
                    paintBorda.setStrokeWidth(1);

                    // Each suit splits the frame width into equal parts and outlines alternate
                    // parts in white at 2 pixels over the full inset height. PAUS uses 7 parts
                    // outlined at 1, 3 and 5, COPAS 3 parts at 1, ESPADAS 5 parts at 1 and 3, and
                    // OUROS only the black frame. Width 68 under PAUS gives parts of 10 and
                    // outlines at x 16 to 26, 36 to 46 and 56 to 66.
                    switch (nVal) {
                        case PAUS:
                            canvas.drawRect(geral2, paintBorda);

                            int larguraParte = Math.round(geral2.width() / 7f);

                            Rect partePauArea1 = new Rect(geral2.left + larguraParte, start, geral2.left + (larguraParte * 2), drawLocal.logoBounds.height() - start);
                            paintBorda.setStrokeWidth(2);
                            paintBorda.setColor(Color.WHITE);
                            canvas.drawRect(partePauArea1, paintBorda);

                            Rect partePsuArea3 = new Rect(geral2.left + (larguraParte * 3), start, geral2.left + (larguraParte * 4), drawLocal.logoBounds.height() - start);
                            paintBorda.setStrokeWidth(2);
                            paintBorda.setColor(Color.WHITE);
                            canvas.drawRect(partePsuArea3, paintBorda);

                            Rect partePsuArea5 = new Rect(geral2.left + (larguraParte * 5), start, geral2.left + (larguraParte * 6), drawLocal.logoBounds.height() - start);
                            paintBorda.setStrokeWidth(2);
                            paintBorda.setColor(Color.WHITE);
                            canvas.drawRect(partePsuArea5, paintBorda);
                            break;
                        case COPAS:
                            canvas.drawRect(geral2, paintBorda);

                            int larguraParte2 = Math.round(geral2.width() / 3f);
                            Rect parteCopaArea1 = new Rect(geral2.left + larguraParte2, start, geral2.left + (larguraParte2 * 2), drawLocal.logoBounds.height() - start);
                            paintBorda.setStrokeWidth(2);
                            paintBorda.setColor(Color.WHITE);
                            canvas.drawRect(parteCopaArea1, paintBorda);
                            break;
                        case ESPADAS:
                            canvas.drawRect(geral2, paintBorda);
                            int larguraParte3 = Math.round(geral2.width() / 5f);
                            Rect parteEspadaArea1 = new Rect(geral2.left + larguraParte3, start, geral2.left + (larguraParte3 * 2), drawLocal.logoBounds.height() - start);
                            paintBorda.setStrokeWidth(2);
                            paintBorda.setColor(Color.WHITE);
                            canvas.drawRect(parteEspadaArea1, paintBorda);

                            Rect parteEspadaArea3 = new Rect(geral2.left + (larguraParte3 * 3), start, geral2.left + (larguraParte3 * 4), drawLocal.logoBounds.height() - start);
                            paintBorda.setStrokeWidth(2);
                            paintBorda.setColor(Color.WHITE);
                            canvas.drawRect(parteEspadaArea3, paintBorda);
                            break;
                        case OUROS:
                            canvas.drawRect(geral2, paintBorda);
                            break;
                        default:
                            break;
                    }
                    // With suitsFlagX the icon goes from mediumCardBounds into leftRect for the
                    // vira card and middleRect otherwise; without it, it is drawn from cardBounds
                    // into topRect.
                    if (iconNaipe != null) {
                        if (TableImages.suitsFlagX) {
                            canvas.drawBitmap(iconNaipe, drawLocal.mediumCardBounds, flipCarta ? ti.leftRect : ti.middleRect, paintImagem);
                        } else {
                            canvas.drawBitmap(iconNaipe, drawLocal.cardBounds, ti.topRect, paintImagem);
                        }
                    }
                }
                paintImagem.setTextAlign(Paint.Align.LEFT);
                paintImagem.setTextSize(ti.indicatorOffset);
                paintImagem.setColor(Color.BLACK);
                // The rank text sits ti.cardWidth lower than in the default layout, at
                // indicatorTop plus cardWidth.
                canvas.drawText(tipoVal, corner.x + ti.cardWidth, corner.y + ti.indicatorTop + ti.cardWidth, paintImagem);

                // Strength badge order: a filled circle of radius textHeight at centerPoint, then
                // the same-strength count, then the trump overlay for a manilha, then the strength
                // last, so it stays above the overlay.
                if (TableImages.suitsFlagX && forcaCarta != null) {
                    paintImagem.setColor(Color.argb(255, 116, 57, 225));
                    canvas.drawCircle(ti.centerPoint.x, ti.centerPoint.y, ti.textHeight, paintImagem);
                    DesenhoCarta.desenharTotalMesmaForca(canvas, paintImagem, ti.centerPoint, mesmaForca2, ti.indicatorSize, ti.bottomY, ti.margin, ti.rightX, false);
                    if (flipManilha && (TableImages.suitsFlagY || TableImages.tipoBaralho.equals(TipoBaralhoEnum.TRUCO473))) {
                        canvas.drawBitmap(drawLocal.trumpBitmapW, drawLocal.trumpBounds, geral, paintImagem);
                    }

                    DesenhoCarta.desenharForca(canvas, paintImagem, ti.centerPoint, forcaCarta, drawLocal.typeface, ti.margin, ti.spacing, ti.textHeight);
                } else {
                    // Without the badge, the trump overlay still marks a manilha, but only when
                    // suitsFlagY is set.
                    if (flipManilha && TableImages.suitsFlagY) {
                        canvas.drawBitmap(drawLocal.trumpBitmapW, drawLocal.trumpBounds, geral, paintImagem);
                    }
                }
            }
        } else {
            // Default layout: a white rounded card with suit-coloured rank text, upright and
            // reversed suit icons, a full-card image for rank "c", and the same strength badge as
            // the Spanish layout.
            CartaCanvasDTO c = cartaCanvasDTO;
            TableImages drawLocal = componentes;
            TableLayoutMetrics ti = cartaMedidas;

            float largura = drawLocal.logoBounds.width();
            float altura = drawLocal.logoBounds.height();
            Paint paintImagem = new Paint();
            Point corner = new Point(0, 0);
            Rect geral = new Rect(corner.x, corner.y, Math.round(corner.x + largura), Math.round(corner.y + altura));
            String tipoVal = c.getTipo();
            NaipeEnum nVal = c.getNaipe();
            boolean flipCarta = c.isCartaVira();
            boolean flipManilha = c.isManilha();
            Integer forcaCarta = c.getForcaCarta();
            int mesmaForca2 = c.getTotalCartasMesmaForca();

            DesenhoCarta.desenharFundoArredondado(paintImagem, canvas, Color.WHITE, Math.round(largura), Math.round(altura), corner, ti.cardWidth);

            // Both rank and suit are needed, otherwise only the background is drawn; the rank is
            // the upper-cased string from definirCarta, so "c" matches through equalsIgnoreCase.
            if (tipoVal != null && nVal != null) {
                paintImagem.setTextAlign(Paint.Align.LEFT);
                paintImagem.setTextSize(ti.indicatorOffset);
                paintImagem.setColor(CoresNaipe.corDoNaipe(nVal));

                if (!tipoVal.equalsIgnoreCase("c")) {
                    canvas.drawText(tipoVal, corner.x + ti.cardWidth, corner.y + ti.indicatorTop, paintImagem);
                }

                Bitmap iconNaipe = null, iconNaipeRev = null;
                if (!tipoVal.equalsIgnoreCase("c")) {
                    // Icons come from TableImages by suit; the call with true fills iconNaipeRev.
                    iconNaipe = drawLocal.suitBitmap(nVal, false);
                    iconNaipeRev = drawLocal.suitBitmap(nVal, true);
                }

                if (iconNaipe != null) {
                    // With suitsFlagX only the reversed icon is drawn, in leftRect for the vira
                    // and middleRect otherwise; without it the reversed icon goes to rightRect and
                    // the upright one, from smallCardBounds, to bottomRect.
                    if (TableImages.suitsFlagX) {
                        canvas.drawBitmap(iconNaipeRev, drawLocal.mediumCardBounds, flipCarta ? ti.leftRect : ti.middleRect, paintImagem);
                    } else {
                        canvas.drawBitmap(iconNaipeRev, drawLocal.mediumCardBounds, ti.rightRect, paintImagem);
                        canvas.drawBitmap(iconNaipe, drawLocal.smallCardBounds, ti.bottomRect, paintImagem);
                    }

                } else if (tipoVal.equalsIgnoreCase("c")) {
                    // For rank "c", COPAS and OUROS use deckBitmapU and the other suits
                    // deckBitmapT, stretched over the whole card.
                    Bitmap bCuringa = nVal == NaipeEnum.COPAS || nVal == NaipeEnum.OUROS ? drawLocal.deckBitmapU : drawLocal.deckBitmapT;
                    canvas.drawBitmap(bCuringa, drawLocal.deckBounds, geral, paintImagem);
                }

                // Same badge order as the Spanish layout: circle, count, optional trump overlay,
                // then the strength on top.
                if (TableImages.suitsFlagX && forcaCarta != null) {
                    paintImagem.setColor(Color.argb(255, 116, 57, 225));
                    canvas.drawCircle(ti.centerPoint.x, ti.centerPoint.y, ti.textHeight, paintImagem);
                    DesenhoCarta.desenharTotalMesmaForca(canvas, paintImagem, ti.centerPoint, mesmaForca2, ti.indicatorSize, ti.bottomY, ti.margin, ti.rightX, false);
                    if (flipManilha && (TableImages.suitsFlagY || TableImages.tipoBaralho.equals(TipoBaralhoEnum.TRUCO473))) {
                        canvas.drawBitmap(drawLocal.trumpBitmapW, drawLocal.trumpBounds, geral, paintImagem);
                    }

                    DesenhoCarta.desenharForca(canvas, paintImagem, ti.centerPoint, forcaCarta, drawLocal.typeface, ti.margin, ti.spacing, ti.textHeight);
                } else {
                    if (flipManilha && TableImages.suitsFlagY) {
                        canvas.drawBitmap(drawLocal.trumpBitmapW, drawLocal.trumpBounds, geral, paintImagem);
                    }
                }
            }
        }
    }

    @Override
    public void atualizarMedidas() {
        // When centring, posDefinida is the card's centre: w 100 and h 150 at (500, 400) put pos
        // at (450, 325). Without centring, pos is left as it is.
        if (centralizar) {
            pos.x = Math.round(posDefinida.x - (w / 2f));
            pos.y = Math.round(posDefinida.y - (h / 2f));
        }

        // The rotate-button radius is a quarter of the width, 25 for w 100, so the button square
        // spans 50 pixels.
        radiusBgCircleGirar = Math.round(w / 4);

        tamanhoSobraDestacada = Math.round(w / 2f);
        corner = Math.round(w / 8f);

        // Position-dependent measures are rebuilt last because they read the radius computed
        // above.
        atualizarMedidasQueDependemPosicao();
    }

    @Override
    public void atualizarMedidasQueDependemPosicao() {
        // Continuing the example: rect becomes (450, 325, 550, 475) and the button centre (575,
        // 375), so the button square (550, 350, 600, 400) touches the card's right edge and starts
        // 25 below its top.
        rect = new Rect(pos.x, pos.y, Math.round(pos.x + w), Math.round(pos.y + h));
        posicaoBtGirar = new Point(Math.round(pos.x + w + radiusBgCircleGirar), pos.y + (radiusBgCircleGirar * 2));
    }

    @Override
    public void draw(Canvas canvas) {
        // A hidden sprite draws nothing, not even its highlight.
        if (!visivel) return;
        boolean rotation = false;
        // Rotation pivots on the top-left corner pos, not the centre; save and the matching
        // restore keep it from carrying over to later drawing on the same canvas.
        if (this.rotation != 0) {
            rotation = true;
            canvas.save();
            canvas.rotate(this.rotation, this.pos.x, this.pos.y);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // alpha drops to 100 while setBloqueada(true) is in force, dimming highlight, card and
        // button together.
        paint.setAlpha(alpha);

        // The highlight is painted before the card so the card covers its middle; the sixth-sense
        // highlight takes precedence over destacado and always uses the yellow constant, while
        // destacado uses corDestaque as given.
        if (destaqueSextoSentido) {
            int radiusPonta = Math.round(w / 2f);
            DesenhoCarta.desenharDestaque(paint, canvas, Math.round(w), Math.round(h), pos, corner, TableImages.COLOR_YELLOW, radiusPonta);
        } else if (destacado) {
            int radiusPonta = Math.round(w / 2f);
            DesenhoCarta.desenharDestaque(paint, canvas, Math.round(w), Math.round(h), pos, corner, corDestaque, radiusPonta);
        }

        if (TableImages.tipoBaralho.equals(TipoBaralhoEnum.TRUCO473)) {
            draw473(paint, canvas);
        } else {
            drawPadrao(paint, canvas);
        }

        // The rotate button is drawn last, still inside the rotation.
        if (mostrarGirar) {
            drawGirar(canvas, paint);
        }
        if (rotation) {
            canvas.restore();
        }
    }

    /**
     * Hit box for the rotate button, the same square drawGirar fills; it is computed in unrotated
     * coordinates, without the rotation applied in draw.
     */
    public Rect getBoxGirar() {
        return new Rect(posicaoBtGirar.x - radiusBgCircleGirar,
                posicaoBtGirar.y - radiusBgCircleGirar,
                posicaoBtGirar.x + radiusBgCircleGirar,
                posicaoBtGirar.y + radiusBgCircleGirar);
    }

    /**
     * Reports strength only for a face-up card with a strength set; a face-down card or a missing
     * strength both give 0, so a hidden card's strength cannot be read through this method.
     */
    public int getForcaCarta() {
        if (!cartaCanvasDTO.isVirada()) {
            Integer forca = cartaCanvasDTO.getForcaCarta();
            if (forca != null) {
                return forca;
            }
        }
        return 0;
    }

    public NaipeEnum getNaipe() {
        return cartaCanvasDTO.getNaipe();
    }

    public OnClickCartaCanvas getOnClickListener() {
        return onClickListener;
    }

    public OnClickCartaCanvas getOnClickListenerSalvo() {
        return onClickListenerSalvo;
    }

    public GerenciadorMedidas.PosicoesCartasEnum getPosicaoInicial() {
        return posicaoInicial;
    }

    public PosicaoJogadorEnum getPosicaoJogadorEnum() {
        return posicaoJogadorEnum;
    }

    public String getTipo() {
        return cartaCanvasDTO.getTipo();
    }

    public void guardarCarta() {
        setVirada(true);
    }

    public boolean isAnimouDerrota() {
        return animouDerrota;
    }

    public boolean isBloqueada() {
        return bloqueada;
    }

    public boolean isJogada() {
        return jogada;
    }

    public boolean isMostrarGirar() {
        return mostrarGirar;
    }

    public boolean isVirada() {
        return cartaCanvasDTO.isVirada();
    }

    /**
     * Resets the card for reuse: face down, both highlights off with the colour cleared, not
     * played and no defeat animation. The face bitmap, listeners, lock and rotate-button flag keep
     * their values.
     */
    public void limpar() {
        cartaCanvasDTO.setVirada(true);
        setDestacado(false, null);
        setDestaqueSextoSentido(false);
        jogada = false;
        animouDerrota = false;
    }

    public void mostrarCarta() {
        setVirada(false);
    }

    public void mostrarGirarCarta() {
        // redesenhar is set only on a real change, so repeated calls do not force extra redraws.
        if (!mostrarGirar) {
            redesenhar = true;
            mostrarGirar = true;
        }
        getId();
    }

    public Point obterMeioCarta() {
        int meioX = Math.round(pos.x + (w / 2f));
        int meioY = Math.round(pos.y + (h / 2f));
        return new Point(meioX, meioY);
    }

    public void ocultarGirarCarta() {
        // Like mostrarGirarCarta, this requests a redraw only when the button was actually
        // showing.
        if (mostrarGirar) {
            mostrarGirar = false;
            redesenhar = true;
        }
        getId();
    }

    public void setAnimouDerrota(boolean man) {
        this.animouDerrota = man;
    }

    public void setBloqueada(boolean flag) {
        bloqueada = flag;
        // Locking also dims the card: alpha 100 while locked, fully opaque 255 when unlocked.
        alpha = flag ? 100 : 255;
    }

    public void setDestacado(boolean flag, Integer cor) {
        // cor may be null when flag is false; with flag true, draw passes cor to the highlight.
        destacado = flag;
        corDestaque = cor;
    }

    public void setDestaqueSextoSentido(boolean val) {
        destaqueSextoSentido = val;
    }

    public void setJogada(boolean jogada) {
        this.jogada = jogada;
    }

    public void setOnClickListener(OnClickCartaCanvas onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnClickListenerSalvo(OnClickCartaCanvas onClickListener) {
        this.onClickListenerSalvo = onClickListener;
    }

    public void setOnClickListenerVirarCarta(OnClickCartaCanvas onClickListener) {
        this.onClickVirar = onClickListener;
    }

    public void setPosicaoJogadorEnum(PosicaoJogadorEnum val) {
        posicaoJogadorEnum = val;
    }

    public void setVirada(boolean flag) {
        cartaCanvasDTO.setVirada(flag);
    }

    public void tocarSomVirar(Context context) {
        // Plays one of two card-turning sounds through the app's shared sound player.
        Truco.getSom().playRandom(context, R.raw.som_carta_girando, R.raw.som_carta_girando2);
    }

    /**
     * Toque na carta.
     * @param point Ponto onde foi clicado.
     */
    public boolean tocou(Point point) {
        // The touch point is not used: the whole touch goes to the listener with the card's hand
        // index from its starting slot, and true reports that a listener took it.
        if (onClickListener != null) {
            onClickListener.onClick(this, this.posicaoInicial.getPosicaoNaMao());
            return true;
        }
        return false;
    }

    /**
     * Tocou no botao girar
     * @param point Ponto onde foi clicado.
     */
    public void tocouGirar(Point point) {
        // Same forwarding for the rotate button, through the listener set by
        // setOnClickListenerVirarCarta; without one the tap is ignored.
        if (onClickVirar != null) {
            onClickVirar.onClick(this, this.posicaoInicial.getPosicaoNaMao());
        }
    }

    /**
     * Callback for card and rotate-button taps; indiceUsado is the hand position taken from the
     * card's starting slot.
     */
    public interface OnClickCartaCanvas {
        void onClick(CartaCanvas carta, int indiceUsado);
    }
}
