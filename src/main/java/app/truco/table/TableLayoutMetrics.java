/*
 * Derives pixel positions and sizes for table elements from the screen size, the card-strength
 * indicator preference and the bounds rects of a TableImages instance. All the work happens once
 * in the constructor, which fills public final fields. The values do not follow later changes to
 * the screen or to the preference. Most measures start from cardWidth, one eighth of the screen
 * width, and the card rects scale TableImages bounds to a fraction of the screen height.
 */
package app.truco.table;

import android.graphics.Point;
import android.graphics.Rect;

import ixsatec.truco.android.aplicacao.Truco;

/**
 * Calcula todas as métricas de posicionamento e tamanho
 * dos elementos da mesa.
 */
public final class TableLayoutMetrics {

    public final int cardWidth;
    public final int indicatorSize;
    public final int textHeight;
    public final int margin;
    public final int rightX;
    public final int bottomY;
    public final float spacing;

    public final Point centerPoint;
    public final Rect leftRect;
    public final Rect middleRect;
    public final Rect rightRect;
    public final Rect bottomRect;
    public final Rect topRect;

    public final float indicatorTop;
    public final float indicatorOffset;

    /**
     * Example for 1080x1920 with the indicator shown: cardWidth 135, textHeight 302, indicatorSize
     * 33, centerPoint (540, 1348), bottomY 1695, rightX 1716, indicatorOffset 324, indicatorTop
     * 459, margin 108, spacing 453.
     */
    public TableLayoutMetrics(TableImages tableImages, int screenWidth, int screenHeight) {

        boolean mostrarIndicador =
                Truco.getPreferenciasJogoPersiste().isMostrarIndicadorForcaCartas();

        Point basePoint = new Point(0, 0);

        // screenWidth / 8 is integer division, so the fraction is dropped before Math.round: both
        // 1000 and 1003 give 125.
        int width1 = Math.round(screenWidth / 8);
        this.cardWidth = width1;

        this.textHeight = Math.round(screenWidth * 0.28f);

        // Nunca menor que 1
        int width2 = Math.round(this.cardWidth / 4);
        // A cardWidth under 4, meaning a screen narrower than 32 pixels, would give 0 here without
        // the clamp.
        if (width2 < 1) {
            width2 = 1;
        }
        this.indicatorSize = width2;

        new Point(Math.round(basePoint.x + (screenWidth / 2)),
                Math.round(basePoint.y + ((float) screenHeight * 0.33f)));

        int cw2 = Math.round(this.cardWidth * 2);
        // The center sits half a screen across and, vertically, above the bottom by textHeight
        // plus two card widths.
        Point point2 = new Point(Math.round(basePoint.x + (screenWidth / 2)),
                Math.round(((basePoint.y + screenHeight) - this.textHeight) - cw2));
        this.centerPoint = point2;

        int iy = this.indicatorSize;
        this.bottomY = (Math.round(screenHeight * 0.9f) + basePoint.y) - iy;
        // rightX is computed from centerPoint's y value plus textHeight and two indicator sizes.
        this.rightX = point2.y + this.textHeight + (iy * 2);

        float widthThing;
        // With the indicator shown, the offset drops to 30% of the width and indicatorTop adds one
        // card width below it; otherwise both equal half the width. At 1080 wide that gives 324
        // and 459, or 540 and 540.
        if (mostrarIndicador) {
            widthThing = screenWidth * 0.3f;
        } else {
            widthThing = screenWidth * 0.5f;
        }
        this.indicatorOffset = widthThing;

        if (mostrarIndicador) {
            this.indicatorTop = widthThing + this.cardWidth;
        } else {
            this.indicatorTop = widthThing;
        }

        double bounds = screenHeight * 0.2;

        int rectBotton = tableImages.mediumCardBounds.right;
        // The factor makes leftCardWidth about 20% of the screen height, and the height keeps the
        // bitmap's aspect ratio. With 30x30 bounds and a height of 1920, the factor is 12.8 and
        // the card is 384x384. The bounds width must be nonzero.
        float factor1 = (float) bounds / rectBotton;

        int leftCardWidth = Math.round(rectBotton * factor1);
        int leftCardHeight = Math.round(tableImages.mediumCardBounds.bottom * factor1);
        int leftIconX = Math.round(screenWidth - leftCardWidth - this.cardWidth);
        // middleRect sits one card width from the right edge and one and a half card widths from
        // the top; cardWidth / 2 is integer division.
        int leftIconY = Math.round((this.cardWidth / 2) + this.cardWidth);

        float indTop = this.indicatorTop;

        this.leftRect = new Rect(
                basePoint.x + this.cardWidth,
                basePoint.y + (int) (indTop + this.cardWidth),
                basePoint.x + (int) (this.cardWidth + (float) leftCardWidth),
                basePoint.y + (int) (indTop + this.cardWidth + (float) leftCardHeight));

        this.middleRect = new Rect(
                basePoint.x + leftIconX,
                basePoint.y + leftIconY,
                basePoint.x + leftIconX + leftCardWidth,
                basePoint.y + leftIconY + leftCardHeight);

        // rightRect has the same left, top and extent as leftRect but rounds the float sums
        // instead of truncating them, so the two can differ by one pixel.
        int rightIconX = basePoint.x + this.cardWidth;
        int rightIconY = Math.round(this.indicatorTop + this.cardWidth) + basePoint.y;
        int rightCardWidth = Math.round((float) this.cardWidth + leftCardWidth);

        this.rightRect = new Rect(
                rightIconX,
                rightIconY,
                rightCardWidth + basePoint.x,
                (Math.round(this.indicatorTop + this.cardWidth + leftCardHeight))
                        + basePoint.y);

        double multi = screenHeight * 0.3;

        // bottomRect scales the half-width suit bounds to 30% of the screen height and anchors the
        // result one card width from the right and bottom edges.
        int maxRigth = tableImages.smallCardBounds.right;
        float sMult = (float) multi / maxRigth;

        int minWidth = Math.round(maxRigth * sMult);
        int minHeight = Math.round(tableImages.smallCardBounds.bottom * sMult);
        int bottomIconX = Math.round(screenWidth - minWidth - this.cardWidth);
        int bottomIconY = Math.round(screenHeight - this.cardWidth - minHeight);

        this.bottomRect = new Rect(
                basePoint.x + bottomIconX,
                basePoint.y + bottomIconY,
                basePoint.x + bottomIconX + minWidth,
                basePoint.y + bottomIconY + minHeight);

        // topRect does the same with the large-frame bounds at 50% of the screen height. For
        // square bounds on a 1920 screen it is 960 tall and starts at y 825.
        double finalMult = screenHeight * 0.5;
        int defRight = tableImages.cardBounds.right;
        float finalFator = (float) finalMult / defRight;

        int finalWidth = Math.round(defRight * finalFator);
        int finalHeight = Math.round(tableImages.cardBounds.bottom * finalFator);
        int topIconX = Math.round(screenWidth - finalWidth - this.cardWidth);
        int topIconY = Math.round(screenHeight - this.cardWidth - finalHeight);

        this.topRect = new Rect(
                topIconX,
                topIconY,
                topIconX + finalWidth,
                topIconY + finalHeight);

        // screenWidth / 10 is integer division, so margin is the truncated tenth; spacing is one
        // and a half times textHeight.
        float tenth = screenWidth / 10;
        this.margin = Math.round(tenth);
        Math.round(screenWidth / 2);
        Math.round(tenth);
        this.spacing = this.textHeight * 1.5F;
    }
}
