/*
 * Base custom view that remembers where it was first laid out and animates itself to points in its
 * parent's coordinates. onLayout records that position once, moverPara turns the current and
 * target points into offsets from the layout position and posts an AnimationStarter, and
 * mudarParaPosicao moves the view for real through new margins.
 */
package framework.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public abstract class CustomView extends View {
    protected Point posicaoAtual;
    protected Point posicaoInicial;
    @Deprecated
    public static Point DIMENSOES;

    public CustomView(Context context) {
        super(context);
        init(context);
    }

    public CustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public Point getPosicaoInicial() {
        return posicaoInicial;
    }

    public abstract void init(Context context);

    public void mostrar() {
        if (getVisibility() != VISIBLE) {
            post(() -> setVisibility(VISIBLE));
        }
    }

    public void moverPara(Point point, int velocidade, Animation.AnimationListener animationListener) {
        // Example: laid out at (100,200), currently at (150,200), moving to (300,250) animates the
        // offset from (50,0) to (200,50). posicaoAtual must be set by a first layout, or this
        // throws NullPointerException.
        Point obterTranslacaoParaPonto = obterTranslacaoParaPonto(point);
        Point obterTranslacaoParaPonto2 = obterTranslacaoParaPonto(this.posicaoAtual);
        this.posicaoAtual = point;
        post(new AnimationStarter(this, obterTranslacaoParaPonto2, obterTranslacaoParaPonto, velocidade, animationListener));
    }

    public void mudarParaPosicao(int leftMargin, int topMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getWidth(), getHeight());
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        setLayoutParams(layoutParams);
    }

    public Point obterTranslacaoParaPonto(Point point) {
        return new Point(point.x - getLeft(), point.y - getTop());
    }

    @Override
    public void onLayout(boolean z, int left, int top, int right, int bottom) {
        super.onLayout(z, left, top, right, bottom);
        if (this.posicaoInicial == null) {
            Point point = new Point(left, top);
            this.posicaoInicial = point;
            this.posicaoAtual = point;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        DIMENSOES = new Point(w, h);
    }


}
