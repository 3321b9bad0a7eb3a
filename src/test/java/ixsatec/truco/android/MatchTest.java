package ixsatec.truco.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.game.StackableActionHandler;
import app.mesa.MesaCallback;
import app.truco.DeckManager;
import app.partida.PartidaMesa;
import app.truco.ui.TableView;

import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;
import br.com.ixsatec.uniforme.protocolo.correio.imp.Speculatores;

import com.sun.net.httpserver.HttpServer;

import game.truco.MatchTable;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.activities.SplashActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.EmJogoFragment;
import ixsatec.truco.android.fragments.FinalPartidaFragment;
import ixsatec.truco.android.fragments.FinalPartidaFragmentArgs;
import ixsatec.truco.android.fragments.SelecionarDuplaTorneioFragment;
import ixsatec.truco.android.view.TrucoSurfaceView;
import ixsatec.truco.android.view.carta.CartaCanvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import statemachine.BaseState;

/**
 * J3: the menu's quick match runs on the table screen hand after hand to the final screen, the
 * human seat tapping what the screen offers. J10, J11: the 473 challenge and a tournament, from
 * the campaign button to their matches and back. The table's own clocks are instrumented so that
 * they follow Robolectric's clock, which the test advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"framework.view", "app.partida", "app.game", "ixsatec.truco.android.view"})
public class MatchTest {

    HttpServer server;

    @Before
    public void returningPlayer() throws IOException {
        // Robolectric's media player needs a duration for each sound the table plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        server = server();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void quickMatchFromTheMenuIsPlayedToItsEnd() throws Exception {
        MainActivity main = StartTest.startFromSplash(false);
        main.findViewById(R.id.bt_convidar_amigos).performClick();
        StartTest.idle(1000);
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);

        StackableActionHandler sender = playToTheEnd(main);
        MatchTable match = (MatchTable) sender.contexto.e;
        Fragment shown = StartTest.shown(main, R.id.nav_host_fragment);

        assertTrue("the match did not reach the final screen", shown instanceof FinalPartidaFragment);
        assertEquals(TiposEstadoEnum.FinalizarPartida, sender.contexto.b.getTipoEstado());
        assertTrue(cardsPlayed > 0);
        // One game (UM_JOGO) of 12 points: the winner has one game and the points start again at 0.
        PlacarEquipeDTO nos = match.score.team1Score, eles = match.score.team2Score;
        assertEquals(1, nos.getJogos() + eles.getJogos());
        assertEquals(0, nos.getPontos() + eles.getPontos());
        assertEquals(nos.getJogos() == 1, FinalPartidaFragmentArgs.fromBundle(shown.getArguments()).getGanhou());
    }

    static int cardsPlayed;

    /**
     * Plays the table shown to its end as the human seat, tapping what the screen offers, and
     * returns the table's action sender.
     */
    static StackableActionHandler playToTheEnd(MainActivity main) throws InterruptedException {
        TrucoSurfaceView surface = loadTable(main);
        TableView controls = surface.getGerenciadorControles();
        StackableActionHandler sender = (StackableActionHandler) controls.actionSender.database;
        PartidaMesa table = (PartidaMesa) ((MesaCallback) sender.estadoPartida).alvo;

        long end = System.nanoTime() + 80_000_000_000L;
        cardsPlayed = 0;
        boolean trucoCalled = false;
        while (StartTest.shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment && System.nanoTime() < end) {
            StartTest.idle(100);
            Thread.sleep(5); // the table's loop thread runs meanwhile
            if (!(table.rodada instanceof BaseState)) continue;
            BaseState state = (BaseState) table.rodada;
            ContextoParaJogarDTO offered = state.getContext();
            if (state.enviada || offered == null || !(state.requiresPlayerAction() || state.isCancellable())) continue;
            // The human's turn: accept (truco or the match-point hand), call truco once, or play a card.
            if (offered.isPodeAceitar() && controls.aceitarView.getVisibility() == View.VISIBLE) {
                controls.aceitarView.performClick();
            } else if (!trucoCalled && offered.getContextoAtivarTrucarLocalDTO() != null
                    && controls.trucarButton.getVisibility() == View.VISIBLE) {
                trucoCalled = true;
                controls.trucarButton.performClick();
            } else if (offered.isPodeJogarCartas()) {
                for (CartaCanvas card : (Iterable<CartaCanvas>) controls.cartas) {
                    if (card.getOnClickListener() != null && !card.isJogada() && !card.isBloqueada()) {
                        cardsPlayed++;
                        card.tocou(card.obterMeioCarta());
                        break;
                    }
                }
            }
        }
        return sender;
    }

    /**
     * Robolectric's SurfaceView never reports its surface: report it created (the table then
     * loads), then gone, since the holder has no Surface to draw on.
     */
    static TrucoSurfaceView loadTable(MainActivity main) {
        TrucoSurfaceView surface = main.findViewById(R.id.truco_surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceDestroyed(holder);
        }
        StartTest.idle(100);
        return surface;
    }

    /** Answers the prize list as the game's server would; any other request finds nothing (404). */
    static HttpServer server() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/TrucoOnline-v3/" + EndpointsDadosEnum.LISTAR_VALORES_PREMIOS.getEndpoint(), exchange -> {
            Mensagem reply = new Mensagem();
            reply.setStatus(Status.RESULTADO);
            reply.setParametros(new HashMap<>(Map.of("desafio_473", "{\"moedasGanhar\":50}")));
            byte[] body = new Speculatores(null, null).enveloparMensagem(reply, 0).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("truco.servidor", "127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            StartTest.idle(100);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void challenge473ShowsItsPhaseAndLeavesAfterALostPhase() throws Exception {
        Truco.getConfiguracoesPersistentes().setTokem("conta-do-jogador");
        MainActivity main = StartTest.startFromSplash(false);
        StartTest.tap(main.findViewById(R.id.bt_modo_campanha));
        StartTest.tap(main.findViewById(R.id.bt_torneio_473));
        StartTest.tap(main.findViewById(R.id.atleta));
        waitFor(() -> main.findViewById(R.id.desafio_473_avaliar_tela).isShown());
        assertTrue(main.findViewById(R.id.avatar_jogador_super_parceiro_posicao_1).isShown());
        assertTrue(main.findViewById(R.id.avatar_bot_posicao_2).isShown());
        assertFalse(main.findViewById(R.id.componente_desafio_jogador_parceiro_3).isShown());

        StartTest.tap(main.findViewById(R.id.button_proximo));
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
        loadTable(main);
        StartTest.idle(500);
        main.getOnBackPressedDispatcher().onBackPressed();
        StartTest.idle(500);
        StartTest.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof FinalPartidaFragment);
        StartTest.tap(main.findViewById(R.id.x_fragment_final_partida));
        Button exit = main.findViewById(R.id.button_proximo);
        assertEquals(main.getString(R.string.desafio_473_label_sair_do_desafio), exit.getText().toString());
        StartTest.tap(exit);
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof SelecionarDuplaTorneioFragment);
    }

    /** Deals the deck's strongest cards to seat 1, the human's, so that every hand is the human's. */
    @Implements(DeckManager.class)
    public static class StrongestHandToSeat1 {
        @RealObject DeckManager deck;

        @Implementation
        protected ArrayList<CartaDTO> dealHand(int seat) {
            List<CartaDTO> cards = deck.cartas;
            cards.subList(0, cards.size() - 1).sort(Comparator.comparingInt(card -> -deck.getRank(card.getId())));
            return new ArrayList<>(cards.subList(3 * (seat - 1), 3 * seat));
        }
    }

    @Test
    @Config(instrumentedPackages = "app.truco", shadows = StrongestHandToSeat1.class)
    public void tournamentPhaseWonReachesTheFinalAndTheFinalWonIsTheTitle() throws Exception {
        MainActivity main = StartTest.startFromSplash(false);
        Truco.getItensAdquiridosPersistente().ativarAcessoLivreTorneioClassico(System.currentTimeMillis());
        StartTest.tap(main.findViewById(R.id.bt_modo_campanha));
        StartTest.tap(main.findViewById(R.id.bt_comprar_ingresso_torneio_rapido));
        StartTest.tap(main.findViewById(R.id.bt_jogar_solo_torneio));
        StartTest.tap(main.findViewById(R.id.botao_iniciar_torneio));
        playToTheEnd(main);
        TextView result = main.findViewById(R.id.tv_informacao);
        assertTrue(result.isShown());
        assertEquals(main.getString(R.string.voce_chegou_final_torneio), result.getText().toString());

        StartTest.tap(main.findViewById(R.id.x_fragment_final_partida));
        StartTest.tap(main.findViewById(R.id.botao_iniciar_torneio));
        playToTheEnd(main);
        result = main.findViewById(R.id.tv_informacao);
        assertTrue(result.isShown());
        assertEquals(main.getString(R.string.voce_foi_campeao_torneio), result.getText().toString());
    }
}
