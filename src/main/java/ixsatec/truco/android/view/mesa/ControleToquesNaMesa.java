/*
 * Turns a raw Android touch into table actions according to the current visualization state. In
 * EM_JOGO, gerenciarToques tries the local player's cards, then the avatars, then the special
 * cards. In CARTA_ESPECIAL it either confirms or cancels the selected special card, and in
 * JOGAR_CARTA_ESPECIAL it tests avatars and the cards of the player whose unplayed cards are on
 * show. A hit is reported by dispatching an EventBus signal or by calling back into the owning
 * TrucoSurfaceView, and the boolean result tells whether any interactive element was hit.
 */
package ixsatec.truco.android.view.mesa;

import app.truco.ui.TableView;

import android.graphics.Point;
import android.view.MotionEvent;

import app.events.EventBus;

import br.com.ixsatec.eventos.EventoSinalizador;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import app.truco.view.JogadorView;

import framework.view.Sprite;

import ixsatec.truco.android.view.TrucoSurfaceView;
import ixsatec.truco.android.view.avatar.AvatarCanvas;
import ixsatec.truco.android.view.carta.CartaCanvas;
import ixsatec.truco.android.view.carta.CartaEspecialCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

  /**
   * Collaborator do {@link TrucoSurfaceView} que detecta e roteia todo toque de canvas.
   * Centraliza a lógica de detecção.
   */
  public class ControleToquesNaMesa {

    /**
     * Receives the state changes and the special-card preparation and cancel calls made from the
     * CARTA_ESPECIAL branch.
     */
    private TrucoSurfaceView trucoSurfaceView;

    public ControleToquesNaMesa(TrucoSurfaceView trucoSurfaceView) {
      this.trucoSurfaceView = trucoSurfaceView;
    }

    /**
     * Detecta qual elemento da tela foi tocado com base na coordenada original do evento.
     * @param event coordenada original na tela do android.
     * @return true se tocou em algum elemento de interação.
     */
    public boolean gerenciarToques(MotionEvent event, ContextoMesa contexto, ComponentesMesa componentes) {

      boolean tocou = false;

      // With a null context the event is not converted and the method returns false.
      if(contexto != null) {
        Point posicaoConvertidaParaTelaPadrao = convertToGamePosition(event);
        int x = posicaoConvertidaParaTelaPadrao.x;

        if (contexto.getEstadoVisualizacao().equals(EstadoVisualizacao.EM_JOGO)) {

          // The local player's cards are tested before anything else, so a card lying over an
          // avatar takes the touch.
          tocou = detectarToquesCartasJogador(posicaoConvertidaParaTelaPadrao, contexto.getMapaCartasJogadores().get(PosicaoJogadorEnum.JOGADOR));

          if (!tocou) {
            // Only the first colliding avatar in the map's iteration order is handled, and the
            // break keeps one touch to at most one TOCOU_* event.
            for (Map.Entry<PosicaoJogadorEnum, JogadorView> entry : contexto.getMapaAvatares().entrySet()) {
              // The cast requires every JogadorView in the avatar map to be a Sprite, otherwise a
              // ClassCastException is thrown.
              Sprite canvas = (Sprite) entry.getValue();
              if (canvas.detectarColisao(posicaoConvertidaParaTelaPadrao)) {
                PosicaoJogadorEnum posicaoJogador = entry.getKey();
                switch (posicaoJogador) {
                  case JOGADOR: EventBus.dispatch(EventoSinalizador.TOCOU_JOGADOR, null); break;
                  case FRENTE:  EventBus.dispatch(EventoSinalizador.TOCOU_JOGADOR_FRENTE, null); break;
                  case DIREITA: EventBus.dispatch(EventoSinalizador.TOCOU_JOGADOR_DIREITA, null); break;
                  case ESQUERDA: EventBus.dispatch(EventoSinalizador.TOCOU_JOGADOR_ESQUERDA, null); break;
                  case CANTO_ESQUERDO: EventBus.dispatch(EventoSinalizador.TOCOU_JOGADOR_CANTO_ESQUERDO, null); break;
                  case CANTO_DIREITO: EventBus.dispatch(EventoSinalizador.TOCOU_JOGADOR_CANTO_DIREITO, null); break;
                }
                tocou = true;
                break;
              }
            }
            // Special cards are tried last, and only when the controls manager and its list both
            // exist.
            if (!tocou) {
              TableView gerenciadorControles = componentes.getGerenciadorControles();
              if (gerenciadorControles != null) {
                ArrayList<CartaEspecialCanvas> cartasEspeciais = gerenciadorControles.cartasEspeciais; //recuperando as cartas especiais
                if (cartasEspeciais != null) {
                  tocou = detectarToquesCartasEspeciaisJogador(posicaoConvertidaParaTelaPadrao, contexto, cartasEspeciais);
                }
              }
            }
          }
        } else if (contexto.getEstadoVisualizacao().equals(EstadoVisualizacao.CARTA_ESPECIAL)) {

          // A touch on an inactive selected card still counts as a hit but leaves the state
          // unchanged; only an active card moves on to JOGAR_CARTA_ESPECIAL.
          CartaEspecialCanvas c = contexto.getCartaEspecialSelecionada();
          if(c != null) {
            if (c.detectarColisao(posicaoConvertidaParaTelaPadrao)) {
              tocou = true;
              if (c.isAtivada()) {
                trucoSurfaceView.definirEstadoVisualizacao(EstadoVisualizacao.JOGAR_CARTA_ESPECIAL);
                trucoSurfaceView.prepararParaJogarCartaEspecialSelecionada(posicaoConvertidaParaTelaPadrao);

              }
            }
          }
          // A touch outside the selected card, or any touch with no card selected, cancels the
          // selection and returns to EM_JOGO; the method then returns false.
          if (!tocou) {
            trucoSurfaceView.cancelarCartaEspecialSelecionada();
            trucoSurfaceView.definirEstadoVisualizacao(EstadoVisualizacao.EM_JOGO);
          }

        } else if (contexto.getEstadoVisualizacao().equals(EstadoVisualizacao.JOGAR_CARTA_ESPECIAL)){

          // Avatars are hit-tested only while other players are shown. Each colliding avatar's
          // tocou result overwrites the flag, so when avatars overlap, the last one visited
          // decides.
          if(!contexto.isOcultarOutrosJogadores()) {
            for (Map.Entry<PosicaoJogadorEnum, JogadorView> entry : contexto.getMapaAvatares().entrySet()) {
              AvatarCanvas canvas = (AvatarCanvas) entry.getValue();
              if (canvas.detectarColisao(posicaoConvertidaParaTelaPadrao)) {
                tocou = canvas.tocou(posicaoConvertidaParaTelaPadrao);
              }
            }
          }

          //verifica toques nas cartas do jogador cujas cartas não jogadas estão sendo mostradas
          if (contexto.getPosicaoJogadorMostrarCartasTrucoNaoJogadas() != null) {
            PosicaoJogadorEnum posicao = contexto.getPosicaoJogadorMostrarCartasTrucoNaoJogadas();
            List<CartaCanvas> cartasJogador = contexto.getMapaCartasJogadores().get(posicao);
            // The |= keeps an earlier avatar hit true even when no card is touched.
            tocou |= detectarToquesCartasJogador(posicaoConvertidaParaTelaPadrao, cartasJogador);
          }
        }

      }

      return tocou;
    }


    /**
     * The factor is 1, so game coordinates equal the rounded screen pixels; for example (120.6,
     * 45.2) becomes (121, 45).
     */
    private Point convertToGamePosition(MotionEvent event) {
      int x = Math.round((float)event.getX() * 1);
      int y = Math.round((float)event.getY() * 1);
      return new Point(x, y);
    }

    /**
     * Only visible cards that have not been played, nor sent to be played, can be selected. The
     * hit card is stored in the context before SELECIONOU_CARTA_ESPECIAL is dispatched, so it is
     * already set when the event goes out. A null list returns false.
     */
    private boolean detectarToquesCartasEspeciaisJogador(Point p, ContextoMesa contexto, List<CartaEspecialCanvas> cartasEspeciais) {
      boolean tocou = false;
      if(cartasEspeciais != null) {
        for (CartaEspecialCanvas c : cartasEspeciais) {
          if (!c.isJogada() && !c.isJogandoCarta() && c.isVisivel()) {
            if(c.detectarColisao(p)) {
              contexto.setCartaEspecialSelecionada(c);
              EventBus.dispatch(EventoSinalizador.SELECIONOU_CARTA_ESPECIAL, null);
              tocou = true;
              break;
            }
          }
        }
      }
      return tocou;
    }

    /**
     * Stops at the first card whose body contains p and calls its tocou. The rotate box is checked
     * only when that body misses and the card shows it. A null list returns false.
     */
    private boolean detectarToquesCartasJogador(Point p, List<CartaCanvas> cartas) {
      boolean tocou = false;
      if(cartas != null) {
        for (CartaCanvas c : cartas) {
          if (c.detectarColisao(p)) {
            c.tocou(p);
            tocou = true;
            break;
          }else if(c.isMostrarGirar() && c.getBoxGirar().contains(p.x, p.y)) {
            c.tocouGirar(p);
            tocou = true;
            break;
          }
        }
      }
      return tocou;
    }


  }
