/*
 * Holds the table state shared by the drawing code and the selection modes: card, special-card and
 * avatar maps keyed by player position, plus the flags that ComponentesMesa's draw methods read
 * every frame. The mode methods write these flags and the draw methods only read them, so together
 * the flags decide which layers appear and in what order. Only the map references are volatile;
 * the maps' contents and the flags have no synchronization here.
 */
package ixsatec.truco.android.view.mesa;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import app.truco.view.JogadorView;

import ixsatec.truco.android.view.avatar.AvatarCanvas;
import ixsatec.truco.android.view.carta.CartaCanvas;
import ixsatec.truco.android.view.carta.CartaEspecialCanvas;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContextoMesa {

    /**
     * A non-null value means a special card is being played: it is left out of the hand drawing
     * and triggers a late overlay.
     */
    private CartaEspecialCanvas cartaEspecialSelecionada;
    /**
     * Null means no hand is open for selection. When set, drawing shows only this position's
     * unplayed stage cards.
     */
    private PosicaoJogadorEnum posicaoJogadorMostrarCartasTrucoNaoJogadas;

    private volatile Map<PosicaoJogadorEnum, List<CartaCanvas>> mapaCartasJogadores;
    private volatile Map<PosicaoJogadorEnum, List<CartaEspecialCanvas>> mapaCartasEspeciaisJogadores;
    private EstadoVisualizacao estadoVisualizacao;
    private volatile Map<PosicaoJogadorEnum, JogadorView> mapaAvatares;

    private boolean mostrarCartasEspeciais;
    private boolean mostrarCartasEspeciaisJogador;
    /**
     * When true, the darkening overlay is drawn before the cards; otherwise it may be drawn after
     * the special cards.
     */
    private boolean escurerAntes;
    private boolean ocultarOutrosJogadores;
    private boolean mostrarCartasTruco;
    private boolean ocultarJogador;

    public ContextoMesa() {
        this.estadoVisualizacao = EstadoVisualizacao.EM_JOGO;
        this.escurerAntes = false;
        // Truco cards start hidden; the ComponentesMesa constructor turns them on.
        this.mostrarCartasTruco = false;
        this.mostrarCartasEspeciais = true;
        this.mostrarCartasEspeciaisJogador = true;
        // ocultarJogador is not set here, so it keeps the default value false.
        this.ocultarOutrosJogadores = false;

        this.mapaCartasJogadores = new HashMap<>();
        this.mapaCartasEspeciaisJogadores = new HashMap<>();
        this.mapaAvatares = new HashMap<>();

        this.posicaoJogadorMostrarCartasTrucoNaoJogadas = null;
    }

    public PosicaoJogadorEnum getPosicaoJogadorMostrarCartasTrucoNaoJogadas() {
        return posicaoJogadorMostrarCartasTrucoNaoJogadas;
    }

    public boolean isEscurerAntes() {
        return escurerAntes;
    }

    public void setPosicaoJogadorMostrarCartasTrucoNaoJogadas(PosicaoJogadorEnum posicaoJogadorMostrarCartasTrucoNaoJogadas) {
        this.posicaoJogadorMostrarCartasTrucoNaoJogadas = posicaoJogadorMostrarCartasTrucoNaoJogadas;
    }

    /**
     * Map.put replaces any avatar already stored for the same position.
     */
    public void adicionarJogador(PosicaoJogadorEnum posicaoJogador, AvatarCanvas avatarCanvas) {
        this.mapaAvatares.put(posicaoJogador, avatarCanvas);
    }

    public CartaEspecialCanvas getCartaEspecialSelecionada() {
        return cartaEspecialSelecionada;
    }

    public EstadoVisualizacao getEstadoVisualizacao() {
        return estadoVisualizacao;
    }

    public Map<PosicaoJogadorEnum, JogadorView> getMapaAvatares() {
        return mapaAvatares;
    }

    public Map<PosicaoJogadorEnum, List<CartaEspecialCanvas>> getMapaCartasEspeciaisJogadores() {
        return mapaCartasEspeciaisJogadores;
    }

    /**
     * Returns the live map; the mode methods expect a list for every position they look up.
     */
    public Map<PosicaoJogadorEnum, List<CartaCanvas>> getMapaCartasJogadores() {
        return mapaCartasJogadores;
    }

    public boolean isMostrarCartasEspeciais() {
        return mostrarCartasEspeciais;
    }

    public boolean isOcultarJogador() {
        return ocultarJogador;
    }

    public boolean isOcultarOutrosJogadores() {
        return ocultarOutrosJogadores;
    }

    public boolean isMostrarCartasEspeciaisJogador() {
        return mostrarCartasEspeciaisJogador;
    }

    public boolean isMostrarCartasTruco() {
        return mostrarCartasTruco;
    }


    public void setCartaEspecialSelecionada(CartaEspecialCanvas cartaEspecialSelecionada) {
        this.cartaEspecialSelecionada = cartaEspecialSelecionada;
    }

    public void setEscurerAntes(boolean escurerAntes) {
        this.escurerAntes = escurerAntes;
    }

    public void setEstadoVisualizacao(EstadoVisualizacao estadoVisualizacao) {
        this.estadoVisualizacao = estadoVisualizacao;
    }

    public void setMostrarCartasEspeciais(boolean mostrarCartasEspeciais) {
        this.mostrarCartasEspeciais = mostrarCartasEspeciais;
    }

    public void setMostrarCartasEspeciaisJogador(boolean mostrarCartasEspeciaisJogador) {
        this.mostrarCartasEspeciaisJogador = mostrarCartasEspeciaisJogador;
    }

    public void setMostrarCartasTruco(boolean mostrarCartasTruco) {
        this.mostrarCartasTruco = mostrarCartasTruco;
    }

    public void setOcultarJogador(boolean ocultarJogador) {
        this.ocultarJogador = ocultarJogador;
    }

    public void setOcultarOutrosJogadores(boolean ocultarOutrosJogadores) {
        this.ocultarOutrosJogadores = ocultarOutrosJogadores;
    }
}
