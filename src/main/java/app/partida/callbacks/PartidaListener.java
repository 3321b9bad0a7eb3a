/*
 * Callbacks for a match: show a message, optionally as a popup, and send the match with its view,
 * action and chat lists, configuration and current hand.
 */
package app.partida.callbacks;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;

import app.truco.view.PartidaView;

import java.util.List;

public interface PartidaListener {
    void mostrarMensagem(final String mensagem, final boolean popup);
    void enviarPartida(final PartidaView partidaView, final List listaAcoes,
                       final List listaChat,
                       final PartidaConfiguradaDTO partida, final int maoAtual);
}
