/*
 * Shows one playing card as a custom view: it draws a face from cached suit and rank bitmaps, or a
 * back when face down, and moves the card between its start, lowered, shown and table positions.
 * definirCarta fills the card's data and picks its bitmaps from the static componentes cache,
 * which onLayout builds. That makes a first layout a precondition for definirCarta. Moves go
 * through the moverPara override, which honours the animation preference. jogarNaMesa uses a
 * shared ControleSincronia flag so only one card flies to the table at a time. setVirada, limpar
 * and the posted runnables let game code off the UI thread change the card and request redraws.
 */
package ixsatec.truco.android.view.carta;

import ixsatec.truco.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;

import ixsatec.truco.android.aplicacao.Truco;

import framework.view.CustomView;

import q4.ComponentesCarta;

import sync.ControleSincronia;

public class CartaView extends CustomView {

    /**
     * Drops both the shared ComponentesCarta instance and this class's cached reference, so the
     * next onLayout rebuilds the bitmaps from current resources and DIMENSOES.
     */
    public static void atualizarComponentes() {
        ComponentesCarta.instancia = null;
        componentes = null;
    }

    private Point posicaoMostrar;
    private Point posicaoNaMesa;
    private Point posicaoAbaixada;

    private NaipeEnum naipe;
    private volatile String tipo;
    private Bitmap imagemNaipe;
    private Bitmap imagemTipo;
    private boolean manilha;
    private volatile boolean virada;
    private boolean jogada;
    /**
     * Static and shared by every CartaView; null until the first onLayout, and reset by
     * atualizarComponentes.
     */
    private static ComponentesCarta componentes;
    private ImageView btVirarCarta;

    public CartaView(Context context) {
        super(context);
    }

    public CartaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dereferences componentes, so it needs a prior layout, and tipo must not be null. Rank "C"
     * gets no suit bitmap.
     */
    public void definirCarta(final NaipeEnum naipe, String tipo, boolean manilha, Point pontoNaMesa, Point posicaoMostrar) {
        this.posicaoNaMesa = pontoNaMesa;
        this.posicaoMostrar = posicaoMostrar;
        this.naipe = naipe;
        this.tipo = tipo.toUpperCase();
        this.manilha = manilha;
        if (!this.tipo.equals("C")) {
            switch (naipe) {
                case PAUS:
                    imagemNaipe = componentes.naipePaus;
                    break;
                case COPAS:
                    imagemNaipe = componentes.naipeCopas;
                    break;
                case ESPADAS:
                    imagemNaipe = componentes.naipeEspadas;
                    break;
                case OUROS:
                    imagemNaipe = componentes.naipeOuros;
                    break;
                default:
                    imagemNaipe = null;
                    break;
            }
        } else {
            imagemNaipe = null;
        }
        // Copas e ouros usam as imagens vermelhas
        boolean vermelho = naipe == NaipeEnum.COPAS || naipe == NaipeEnum.OUROS;
        Bitmap bitmapTipo = null;
        // Lower-cases the rank so that, for example, "q" and "Q" both reach case "q". A rank
        // matching no case leaves imagemTipo null.
        switch (tipo.toLowerCase()) {
            case "2":
                bitmapTipo = vermelho ? componentes.tipo2Vermelho : componentes.tipo2Preto;
                break;
            case "3":
                bitmapTipo = vermelho ? componentes.tipo3Vermelho : componentes.tipo3Preto;
                break;
            case "4":
                bitmapTipo = vermelho ? componentes.tipo4Vermelho : componentes.tipo4Preto;
                break;
            case "5":
                bitmapTipo = vermelho ? componentes.tipo5Vermelho : componentes.tipo5Preto;
                break;
            case "6":
                bitmapTipo = vermelho ? componentes.tipo6Vermelho : componentes.tipo6Preto;
                break;
            case "7":
                bitmapTipo = vermelho ? componentes.tipo7Vermelho : componentes.tipo7Preto;
                break;
            case "8":
                bitmapTipo = vermelho ? componentes.tipo8Vermelho : componentes.tipo8Preto;
                break;
            case "9":
                bitmapTipo = vermelho ? componentes.tipo9Vermelho : componentes.tipo9Preto;
                break;
            case "a":
                bitmapTipo = vermelho ? componentes.tipoAVermelho : componentes.tipoAPreto;
                break;
            case "c":
                bitmapTipo = vermelho ? componentes.tipoCVermelho : componentes.tipoCPreto;
                break;
            case "j":
                bitmapTipo = vermelho ? componentes.tipoJVermelho : componentes.tipoJPreto;
                break;
            case "k":
                bitmapTipo = vermelho ? componentes.tipoKVermelho : componentes.tipoKPreto;
                break;
            case "q":
                bitmapTipo = vermelho ? componentes.tipoQVermelho : componentes.tipoQPreto;
                break;
            case "10":
                bitmapTipo = vermelho ? componentes.tipo10Vermelho : componentes.tipo10Preto;
                break;
            default:
                break;
        }
        imagemTipo = bitmapTipo;
        // Visibility and redraw are posted so this can be called from a thread that is not the UI
        // thread.
        post(new Runnable() {

            @Override
            public void run() {
                setVisibility(VISIBLE);
                invalidate();
            }
        });
        // A card with no show position is described as the vira; for a face-up vira "7" of COPAS
        // the text is "Este é o vira: 7 COPAS".
        definirDescricaoCarta(posicaoMostrar == null);
    }

    /**
     * The card is marked played and its face state set even when another card is moving, but it
     * only travels to the table if the flag is free. The flag is cleared when its 200 ms move
     * ends.
     */
    public void jogarNaMesa(boolean virada, final ControleSincronia semaforoView) {
        getTipo();
        getNaipe().name();
        this.jogada = true;
        setVirada(virada);
        if (!semaforoView.ocupado) {
            semaforoView.ocupado = true;
            Animation.AnimationListener ouvinte = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    Truco.getSom().playRandom(getContext(), R.raw.som_jogando_carta, R.raw.som_jogando_carta_2, R.raw.som_jogando_carta_3, R.raw.som_jogando_carta_4);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    semaforoView.ocupado = false;
                }
            };
            // If the card already sits at posicaoNaMesa, moverPara calls the listener's start and
            // end at once, so the sound still plays and the flag is still released.
            moverPara(posicaoNaMesa, 200, ouvinte);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A card with no rank, either never defined or cleared by limpar, is drawn with its back,
        // the same as a face-down card.
        if (tipo == null || virada) {
            setBackgroundResource(R.drawable.carta_virada);
        } else {
            setBackgroundResource(R.drawable.fundo_carta);
            if (tipo != null && naipe != null) {
                if (imagemNaipe != null) {
                    canvas.drawBitmap(imagemNaipe, 0, 0, null);
                }
                canvas.drawBitmap(imagemTipo, 0, 0, null);
            }
            // The manilha overlay is drawn last so it sits on top of the suit and rank bitmaps.
            if (manilha) {
                canvas.drawBitmap(componentes.sobreposicaoManilha, 0, 0, null);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first card laid out creates ComponentesCarta; later cards reuse the shared
        // instance.
        if (componentes == null) {
            Resources resources = getResources();
            if (ComponentesCarta.instancia == null) {
                ComponentesCarta.instancia = new ComponentesCarta(resources, DIMENSOES);
            }
            componentes = ComponentesCarta.instancia;
        }
        if (getId() == R.id.carta1) {
            btVirarCarta = (ImageView) ((View) getRootView()).findViewById(R.id.virar_carta1);
        } else if (getId() == R.id.carta2) {
            btVirarCarta = (ImageView) ((View) getRootView()).findViewById(R.id.virar_carta2);
        } else if (getId() == R.id.carta3) {
            btVirarCarta = (ImageView) ((View) getRootView()).findViewById(R.id.virar_carta3);
        }
        // With the lowering animation enabled, the three hand cards get a lowered point a third of
        // DIMENSOES.y below posicaoInicial. For example, 150 gives 50 pixels down. Any other card,
        // or any card with the option off, lowers to posicaoInicial itself.
        if (Truco.getPreferenciasJogoPersiste().isAnimacoesAbaixarCartas()) {
            if (getId() == R.id.carta1 || getId() == R.id.carta2 || getId() == R.id.carta3) {
                posicaoAbaixada = new Point(posicaoInicial.x, posicaoInicial.y + Math.round((DIMENSOES.y / 3) * 1));
            } else {
                posicaoAbaixada = posicaoInicial;
            }
        } else {
            posicaoAbaixada = posicaoInicial;
        }
    }

    /**
     * Builds the accessibility text, and for a face-down card hides rank and suit. It reads the
     * current virada, so call it after setting that state.
     */
    private void definirDescricaoCarta(boolean isCartaVira) {
        StringBuilder texto = new StringBuilder();
        if (isCartaVira) {
            texto.append("Este é o vira: ");
        }
        if (virada) {
            texto.append("Carta está virada");
        } else {
            if (manilha) {
                texto.append("manilha ");
            }
            if (tipo != null) {
                texto.append(tipo + " ");
            }
            if (naipe != null) {
                texto.append(naipe.name());
            }
        }
        setContentDescription(texto.toString());
    }

    /**
     * Moves the card to posicaoAbaixada, set in onLayout, over 100 ms.
     */
    public void entregar(Animation.AnimationListener ouvinte) {
        moverPara(posicaoAbaixada, 100, ouvinte);
    }

    @Override
    public void init(Context context) {
        setDrawingCacheEnabled(true);
    }

    public void fezRodada() {
    }

    public ImageView getBtVirarCarta() {
        return btVirarCarta;
    }

    public NaipeEnum getNaipe() {
        return naipe;
    }

    public Point getPosicaoAbaixada() {
        return posicaoAbaixada;
    }

    public String getTipo() {
        return tipo;
    }

    /**
     * Turns the card face down and returns it to posicaoInicial with no listener.
     */
    public void guardaCarta() {
        setVirada(true);
        moverPara(posicaoInicial, 200, null);
    }

    public boolean isJogada() {
        return jogada;
    }

    public boolean isVirada() {
        return virada;
    }

    /**
     * Resets the card to a blank back. A later definirCarta sets the new rank and suit but leaves
     * jogada false and virada true until they are set again.
     */
    public void limpar() {
        this.naipe = null;
        tipo = null;
        manilha = false;
        jogada = false;
        virada = true;
        definirDescricaoCarta(false);
        postInvalidate();
    }

    public void mostrarCarta() {
        setVirada(false);
        moverPara(posicaoMostrar, 200, null);
    }

    @Override
    public void moverPara(Point destino, int duracao, Animation.AnimationListener ouvinte) {
        if (!destino.equals(posicaoAtual)) {
            if (!Truco.getPreferenciasJogoPersiste().isAnimacoesMoverCartas()) {
                duracao = 0;
            }
            super.moverPara(destino, duracao, ouvinte);
        } else if (ouvinte != null) {
            ouvinte.onAnimationStart(null);
            ouvinte.onAnimationEnd(null);
        }
    }

    /**
     * Fades the card to 40% opacity while the translate holds it at its current offset.
     * setFillAfter keeps the faded look after the one-second animation.
     */
    public void perdeuRodada() {
        final Point posicaoDe = obterTranslacaoParaPonto(posicaoAtual);
        post(new Runnable() {

            @Override
            public void run() {
                Animation animation = new AlphaAnimation(1.0f, 0.4f);
                AnimationSet anim = new AnimationSet(true);
                anim.addAnimation(animation);
                Animation translate = new TranslateAnimation(posicaoDe.x, posicaoDe.x, posicaoDe.y, posicaoDe.y);
                anim.addAnimation(translate);
                anim.setFillBefore(true);
                anim.setFillAfter(true);
                anim.setDuration(1000);
                startAnimation(anim);
            }
        });
    }

    /**
     * Only a real change triggers postInvalidate, which is safe to call from any thread.
     */
    public void setVirada(boolean virada) {
        if (virada != this.virada) {
            this.virada = virada;
            postInvalidate();
        }
    }

    public void tocarSomVirar() {
        Truco.getSom().playRandom(getContext(), R.raw.som_carta_girando, R.raw.som_carta_girando2);
    }
}
