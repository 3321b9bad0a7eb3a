/*
 * Draws the layers of the card table: the darkening overlay, the vira, the centre card, the cards
 * on the stage, the player avatars and the special cards. It also switches the table into and out
 * of the selection modes that special cards need. Every draw method and mode method reads or
 * writes flags in the shared ContextoMesa, so a mode set here decides what the next frame shows.
 * Entering a mode highlights avatars or unplayed hand cards and replaces their click handlers;
 * desativarCartaEspecialSelecionada restores them and the flags, and every selection handler calls
 * it before passing the choice on.
 */
package ixsatec.truco.android.view.mesa;

import cartaespecial.MesaCartaEspecialAdapter;

import app.work.WorkDao;

import app.truco.ui.TableView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.Animation;

import app.obvino.EmpilhadorAcoes;

import app.truco.table.TableImages;

import app.truco.view.AvatarClickListener;
import app.truco.view.JogadorView;

import sync.ControleSincronia;
import sync.ControleSincronia;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import framework.view.Sprite;

import desenho.DesenhoCarta;

import ixsatec.truco.android.view.animacao.AnimacoesAvancadas;
import ixsatec.truco.android.view.carta.CartaCanvas;
import ixsatec.truco.android.view.carta.CartaEspecialCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComponentesMesa implements MesaCartaEspecialAdapter {

    private ContextoMesa contextoMesa;

    private TableView gerenciadorControles;
    CartaCanvas cartaCentroMesa;
    CartaCanvas cartaVira;

    /**
     * List order is the draw order: later cards are painted over earlier ones. Add to it, reorder
     * it and iterate it only while holding ControleSincronia.lockPalco.
     */
    private volatile List<CartaCanvas> cartasNoPalco;

    /**
     * When DesenhoCarta.somenteRedesenhar is false, every sprite is drawn. When it is true, only
     * sprites flagged with isRedesenhar are drawn, and the rest are skipped this pass.
     */
    private void desenharCarta(Sprite cartaCanvas, Canvas canvas) {
        if (!DesenhoCarta.somenteRedesenhar || cartaCanvas.isRedesenhar()) {
            cartaCanvas.draw(canvas);
        }
    }

    public void adicionarCartaNoPalco(CartaCanvas cartaCanvas) {

        synchronized (ControleSincronia.lockPalco) {
            cartasNoPalco.add(cartaCanvas);
        }

    }

    /**
     * Moving the card to the end makes it drawn last, so it appears on top. If the card is not on
     * the stage, remove returns false and nothing is added.
     */
    public void trazerCartaParaTopo(CartaCanvas cartaCanvas) {
        synchronized (ControleSincronia.lockPalco) {
            boolean remove = cartasNoPalco.remove(cartaCanvas);
            if (remove) {
                cartasNoPalco.add(cartaCanvas);
            }
        }
    }

    public void drawEscurecerAntesECartas(Canvas canvas, ContextoMesa contextoMesa) {
        // The overlay is painted first, so the cards drawn after it stay bright above the
        // darkening.
        if (contextoMesa.isEscurerAntes()) drawEscurecer(canvas);

        if (contextoMesa.isMostrarCartasTruco()) {
            if (cartaVira != null) desenharCarta(cartaVira, canvas);

            // Unlike the vira, the centre card has no null check. The constructor turns truco
            // cards on, so the centre card must be set before the first draw.
            desenharCarta(cartaCentroMesa, canvas);

            synchronized (ControleSincronia.lockPalco) {
                for (CartaCanvas cartaCanvas : cartasNoPalco) {
                    desenharCarta(cartaCanvas, canvas);
                }
            }
        } else if (contextoMesa.getPosicaoJogadorMostrarCartasTrucoNaoJogadas() != null) {
            synchronized (ControleSincronia.lockPalco) {
                for (CartaCanvas cartaCanvas : cartasNoPalco) {
                    if (cartaCanvas.getPosicaoJogadorEnum() != null) {
                        if (!cartaCanvas.isJogada()) {
                            if (cartaCanvas.getPosicaoJogadorEnum().equals(contextoMesa.getPosicaoJogadorMostrarCartasTrucoNaoJogadas())) {
                                desenharCarta(cartaCanvas, canvas);
                            }
                        }
                    }
                }
            }
        }
    }

    public void drawEscurecer(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An alpha of 175 out of 255 gives black at about 69% opacity over the whole canvas.
        paint.setColor(Color.argb(175, 0, 0, 0));

        Rect rectangleBounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRect(rectangleBounds, paint);
    }

    public void drawEfeitosSobreJogadores(Canvas canvas, ContextoMesa contextoMesa) {
        for (Map.Entry<PosicaoJogadorEnum, JogadorView> p : contextoMesa.getMapaAvatares().entrySet()) {
            JogadorView avatar = p.getValue();
            // The local player's avatar is hidden by ocultarJogador; every other position is
            // hidden by ocultarOutrosJogadores.
            if (p.getKey().equals(PosicaoJogadorEnum.JOGADOR)) {
                if (contextoMesa.isOcultarJogador()) continue;
            } else {
                if (contextoMesa.isOcultarOutrosJogadores()) continue;
            }
            avatar.draw(canvas);
        }
    }

    public void drawCartasEspeciais(Canvas canvas, ContextoMesa contextoMesa) {
        if (contextoMesa.isMostrarCartasEspeciais()) {
            for (Map.Entry<PosicaoJogadorEnum, List<CartaEspecialCanvas>> p : contextoMesa.getMapaCartasEspeciaisJogadores().entrySet()) {
                List<CartaEspecialCanvas> listaEspeciais = p.getValue();
                for (CartaEspecialCanvas cartaEspecialCanvas : listaEspeciais) {
                    if (!cartaEspecialCanvas.isJogada() && cartaEspecialCanvas.isVisivel()) {
                        cartaEspecialCanvas.draw(canvas);
                    }
                }
            }
        }
        // The hand list comes from gerenciadorControles, so setGerenciadorControles must be called
        // before this draws.
        CartaEspecialCanvas cartaEspecialSelecionada = contextoMesa.getCartaEspecialSelecionada();
        List<CartaEspecialCanvas> cartasEspeciaisMao = gerenciadorControles.cartasEspeciais;
        if (cartasEspeciaisMao != null) {
            if (contextoMesa.isMostrarCartasEspeciaisJogador()) {
                for (CartaEspecialCanvas cartaEspecialCanvas : cartasEspeciaisMao) {
                    // The selected special card is skipped here, so whatever draws it after this
                    // call shows it above the overlay added below.
                    if (cartaEspecialSelecionada != null) {
                        if (cartaEspecialSelecionada.equals(cartaEspecialCanvas)) {
                            continue;
                        }
                    }
                    if (!cartaEspecialCanvas.isJogada() && cartaEspecialCanvas.isVisivel()) {
                        cartaEspecialCanvas.draw(canvas);
                    }
                }
            }
        }
        // When the table was not already darkened before the cards, having a selection darkens it
        // now, over everything drawn so far.
        if (!contextoMesa.isEscurerAntes() && cartaEspecialSelecionada != null) {
            drawEscurecer(canvas);
        }
    }

    /**
     * Returns the live list, so callers that iterate or change it must hold
     * ControleSincronia.lockPalco too.
     */
    public List<CartaCanvas> getCartasNoPalco() {
        return cartasNoPalco;
    }

    public ComponentesMesa(ContextoMesa contextoMesa) {
        this.contextoMesa = contextoMesa;
        // ContextoMesa starts with truco cards hidden; creating the components turns them on for
        // the shared context.
        this.contextoMesa.setMostrarCartasTruco(true);
        cartasNoPalco = new ArrayList<>();
    }

    /**
     * When voltarEscurecer is true, escurerAntes and mostrarCartasTruco keep the values the mode
     * set. Only the other flags, the avatars and any shown hand are restored.
     */
    public void desativarCartaEspecialSelecionada(boolean voltarEscurecer, AnimacoesAvancadas animacoesAvancadas) {
        for (Map.Entry<PosicaoJogadorEnum, JogadorView> p : contextoMesa.getMapaAvatares().entrySet()) {
            JogadorView avatar = p.getValue();
            avatar.setDestacado(false);
            // Every avatar loses its highlight and click handler, not only the avatars the mode
            // changed.
            avatar.setOnClickListener(null);
        }
        contextoMesa.setMostrarCartasEspeciaisJogador(true);
        contextoMesa.setMostrarCartasEspeciais(true);
        contextoMesa.setOcultarJogador(false);
        if (!voltarEscurecer) {
            contextoMesa.setEscurerAntes(false);
            contextoMesa.setMostrarCartasTruco(true);
        }

        PosicaoJogadorEnum posicaoJogadorMostrarCartasTrucoNaoJogadas = contextoMesa.getPosicaoJogadorMostrarCartasTrucoNaoJogadas();
        if (posicaoJogadorMostrarCartasTrucoNaoJogadas != null) {
            List<CartaCanvas> cartaCanvasList = contextoMesa.getMapaCartasJogadores().get(posicaoJogadorMostrarCartasTrucoNaoJogadas);
            for (CartaCanvas cartaCanvas : cartaCanvasList) {
                // A handler saved when the mode started is put back and the saved slot is cleared.
                // A card that had none is left with no handler.
                if (cartaCanvas.getOnClickListenerSalvo() != null) {
                    cartaCanvas.setOnClickListener(cartaCanvas.getOnClickListenerSalvo());
                    cartaCanvas.setOnClickListenerSalvo(null);
                } else {
                    cartaCanvas.setOnClickListener(null);
                }
                cartaCanvas.setDestacado(false, null);
            }
            // The position is cleared before the cards are put away, so drawEscurecerAntesECartas
            // stops filtering to this hand.
            contextoMesa.setPosicaoJogadorMostrarCartasTrucoNaoJogadas(null);
            ArrayList<PosicaoJogadorEnum> posicaoJogadorEnums = new ArrayList<>();
            posicaoJogadorEnums.add(posicaoJogadorMostrarCartasTrucoNaoJogadas);
            animacoesAvancadas.guardarCartasDoJogador(posicaoJogadorEnums, 20, null);
        }
        contextoMesa.setOcultarOutrosJogadores(false);
    }

    @Override
    public void habilitarModoSelecionarCartaNaMaoDeAlgumJogador(CartaCanvas.OnClickCartaCanvas onClickCartaCanvas, PosicaoJogadorEnum posicaoJogadorEnum, AnimacoesAvancadas animacoesAvancadas) {

        // The wrapper first leaves the mode, which puts back the cards' own handlers and puts the
        // hand away, and only then passes the chosen card and index to the caller.
        final CartaCanvas.OnClickCartaCanvas onClickWrapper = new CartaCanvas.OnClickCartaCanvas() {
            @Override
            public void onClick(CartaCanvas cartaCanvas, int cartaIndex) {
                desativarCartaEspecialSelecionada(true, animacoesAvancadas);
                onClickCartaCanvas.onClick(cartaCanvas, cartaIndex);
            }
        };

        // The map must hold a card list for this position, or the loop below fails.
        final List<CartaCanvas> cartaCanvas = this.contextoMesa.getMapaCartasJogadores().get(posicaoJogadorEnum);
        contextoMesa.setEscurerAntes(true);

        int indice = 0;
        final ArrayList<Integer> cartasNaoJogadas = new ArrayList<>();

        // Worked example: with three cards where the card at index 1 is already played, cards 0
        // and 2 are highlighted green and cartasNaoJogadas becomes [0, 2].
        for (CartaCanvas cartaCanvas1 : cartaCanvas) {
            if (!cartaCanvas1.isJogada()) {
                cartaCanvas1.setDestacado(true, TableImages.COLOR_GREEN);
                cartasNaoJogadas.add(indice);
            }
            indice++;
        }
        contextoMesa.setPosicaoJogadorMostrarCartasTrucoNaoJogadas(posicaoJogadorEnum);
        ArrayList<PosicaoJogadorEnum> posicaoJogadorEnums = new ArrayList<>();
        posicaoJogadorEnums.add(posicaoJogadorEnum);
        contextoMesa.setOcultarOutrosJogadores(true);
        contextoMesa.setMostrarCartasEspeciaisJogador(false);
        contextoMesa.setMostrarCartasEspeciais(false);
        contextoMesa.setMostrarCartasTruco(false);
        contextoMesa.setOcultarJogador(true);
        animacoesAvancadas.mostrarCartas(posicaoJogadorEnums, 20, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Handlers are swapped only after the show animation ends, so a tap during the
                // animation does nothing. Each previous handler is saved so the mode can restore
                // it.
                for (CartaCanvas cartaCanvas1 : cartaCanvas) {
                    if (!cartaCanvas1.isJogada()) {
                        CartaCanvas.OnClickCartaCanvas onClickListener = cartaCanvas1.getOnClickListener();
                        if (onClickListener != null) {
                            cartaCanvas1.setOnClickListenerSalvo(onClickListener);
                        }
                        cartaCanvas1.setOnClickListener(onClickWrapper);
                        // Marking the card forces a redraw, even when only flagged sprites are
                        // being redrawn.
                        cartaCanvas1.setRedesenhar(true);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, cartasNaoJogadas, true);
    }

    /**
     * Writes the special card type and its hand position into the caller's map, which changes that
     * map in place, then queues a CARTA_ESPECIAL action. ControleSincronia.lockMensagem is held while the
     * map is filled and the action is queued. Afterwards the selection is cleared and the view
     * returns to EM_JOGO.
     */
    @Override
    public void listenerCartaEspecial(TipoCartaEspecialEnum tipoCartaEspecialEnum, int indiceCartaMao, Map<String, String> novoVetor) {
        // actionSender is read outside the lock; only the map writes and the queueing happen under
        // lockMensagem.
        WorkDao actionSender = gerenciadorControles.actionSender;
        synchronized (ControleSincronia.lockMensagem) {
            novoVetor.put(ParametrosAcaoEnum.ENUM_TIPO_CARTA_ESPECIAL.name(), tipoCartaEspecialEnum.name());
            novoVetor.put(ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO.name(), String.valueOf(indiceCartaMao));
            ((EmpilhadorAcoes) actionSender.empilhador).empilhar(TipoAcaoEmpilhavelEnum.CARTA_ESPECIAL, false, novoVetor);
            FirebaseCrashlytics.getInstance().log("listenerCartaEspecial tipoCartaEspecialEnum:" + tipoCartaEspecialEnum);
        }
        // The card sent is being played: it can't be selected again before its play is shown.
        if (this.contextoMesa.getCartaEspecialSelecionada() != null) {
            this.contextoMesa.getCartaEspecialSelecionada().setJogandoCarta(true);
        }
        // With no selection, drawCartasEspeciais stops skipping a hand card and stops adding its
        // final overlay.
        this.contextoMesa.setCartaEspecialSelecionada(null);
        this.contextoMesa.setEstadoVisualizacao(EstadoVisualizacao.EM_JOGO);
    }

    @Override
    public void habilitarModoSelecionarJogadorCom3CartasNaMao(final AvatarClickListener avatarClickListener, final AnimacoesAvancadas animacoesAvancadas) {
        // Each position with no played card is highlighted, including the local player.
        // isJogadorMandouAlgumaCarta needs a card list for every avatar position.
        for (Map.Entry<PosicaoJogadorEnum, JogadorView> p : contextoMesa.getMapaAvatares().entrySet()) {
            JogadorView avatar = p.getValue();
            if (!isJogadorMandouAlgumaCarta(p.getKey())) {
                avatar.setDestacado(true);
                avatar.setOnClickListener(new AnimacaoMesaCallback(this, animacoesAvancadas, avatarClickListener, 0));
            }
        }
        contextoMesa.setMostrarCartasEspeciaisJogador(false);
        // This mode keeps the local player's avatar visible, unlike
        // habilitarModoSelecionarOutrosJogadores.
        contextoMesa.setOcultarJogador(false);
        contextoMesa.setEscurerAntes(true);
        contextoMesa.setMostrarCartasTruco(false);
        contextoMesa.setMostrarCartasEspeciais(false);
    }

    /**
     * Static entry point that forwards to the instance handler, which leaves the mode before
     * passing the chosen avatar to the listener.
     */
    public static void acionarSelecaoJogadorCom3Cartas(ComponentesMesa componentesMesa, AnimacoesAvancadas animacoesAvancadas, AvatarClickListener avatarClickListener, JogadorView avatarCanvas) {
        componentesMesa.executarSelecaoJogadorCom3Cartas(animacoesAvancadas, avatarClickListener, avatarCanvas);
    }


    private void executarSelecaoJogadorCom3Cartas(AnimacoesAvancadas animacoesAvancadas, AvatarClickListener avatarClickListener, JogadorView avatarCanvas) {
        desativarCartaEspecialSelecionada(true, animacoesAvancadas);
        avatarClickListener.onAvatarClick(avatarCanvas);
    }

    /**
     * Static entry point that forwards to the instance handler; it has the same steps as
     * acionarSelecaoJogadorCom3Cartas.
     */
    public static void acionarSelecaoOutrosJogadores(ComponentesMesa componentesMesa, AnimacoesAvancadas animacoesAvancadas, AvatarClickListener avatarClickListener, JogadorView avatarCanvas) {
        componentesMesa.executarSelecaoOutrosJogadores(animacoesAvancadas, avatarClickListener, avatarCanvas);
    }

    private void executarSelecaoOutrosJogadores(AnimacoesAvancadas animacoesAvancadas, AvatarClickListener avatarClickListener, JogadorView avatarCanvas) {
        desativarCartaEspecialSelecionada(true, animacoesAvancadas);
        avatarClickListener.onAvatarClick(avatarCanvas);
    }

    @Override
    public void habilitarModoSelecionarOutrosJogadores(final AvatarClickListener avatarClickListener, final AnimacoesAvancadas animacoesAvancadas) {
        for (Map.Entry<PosicaoJogadorEnum, JogadorView> p : contextoMesa.getMapaAvatares().entrySet()) {
            JogadorView avatar = p.getValue();
            if (p.getKey().equals(PosicaoJogadorEnum.JOGADOR))
                continue;
            avatar.setDestacado(true);
            avatar.setOnClickListener(new AnimacaoMesaCallback(this, animacoesAvancadas, avatarClickListener, 1));
        }
        contextoMesa.setMostrarCartasEspeciaisJogador(false);
        contextoMesa.setOcultarJogador(true);
        contextoMesa.setEscurerAntes(true);
        contextoMesa.setMostrarCartasTruco(false);
        contextoMesa.setMostrarCartasEspeciais(false);
    }

    /**
     * Returns true if any card at the position is played, and false for an empty list. The loop
     * checks every card rather than stopping at the first match.
     */
    private boolean isJogadorMandouAlgumaCarta(PosicaoJogadorEnum posicaoJogador) {
        List<CartaCanvas> cartaCanvas = this.contextoMesa.getMapaCartasJogadores().get(posicaoJogador);
        boolean alguem = false;
        for (CartaCanvas cartaCanvas1 : cartaCanvas) {
            if (cartaCanvas1.isJogada()) {
                alguem = true;
            }
        }
        return alguem;
    }

    public TableView getGerenciadorControles() {
        return gerenciadorControles;
    }

    public void setGerenciadorControles(TableView gerenciadorControles) {
        this.gerenciadorControles = gerenciadorControles;
    }

    public CartaCanvas getCartaCentroMesa() {
        return cartaCentroMesa;
    }

    public CartaCanvas getCartaVira() {
        return cartaVira;
    }

    public void setCartaCentroMesa(CartaCanvas cartaCentroMesa) {
        this.cartaCentroMesa = cartaCentroMesa;
    }

    public void setCartaVira(CartaCanvas cartaVira) {
        this.cartaVira = cartaVira;
    }
}
