/*
 * Plays the campaign modes end to end under Robolectric against a ServidorTruco started before
 * each test. The 473 challenge is entered and left after an abandoned phase, and a tournament is
 * played through its phase and its final. returningPlayer() readies the app and menu() waits for
 * the automatic login. playToTheEnd() loops while the match screen is shown, reading the table's
 * current state and clicking whatever the human seat may do. For the tournament test, the
 * StrongestHandToSeat1 shadow replaces dealing so that seat 1 always holds the deck's strongest
 * cards.
 */
package ixsatec.truco.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.game.StackableActionHandler;
import app.mesa.MesaCallback;
import app.truco.DeckManager;
import app.partida.PartidaMesa;
import app.truco.ui.TableView;

import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.activities.SplashActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.EmJogoFragment;
import ixsatec.truco.android.fragments.FinalPartidaFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import servidor.ServidorTruco;

import statemachine.BaseState;

/**
 * The 473 challenge and a tournament, from the campaign button to their matches and
 * back, on the server stand-in (a class of its own: the app counts its matches across tests).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"framework.view", "app.partida", "app.game", "ixsatec.truco.android.view"})
public class CampaignTest {

    ServidorTruco servidor;

    @Before
    public void returningPlayer() throws IOException {
        // Gives every media source a 200 ms duration and no preparation delay, so the sounds the
        // app plays have media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        servidor = StartTest.startServer();
        // Starts the app through its splash before its persistent stores are written below.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        // A new stand-in knows no account: the menu makes the automatic one again.
        Truco.getConfiguracoesPersistentes().setUid(null);
        Truco.getConfiguracoesPersistentes().setTokem(null);
    }

    /** The menu of a returning player, once the server stand-in has logged the automatic account in. */
    static MainActivity menu() {
        MainActivity main = StartTest.startFromSplash(false);
        // Returns only once a token is stored, so the campaign buttons are tapped as a logged-in
        // player.
        StartTest.await(() -> Truco.getConfiguracoesPersistentes().getTokem() != null);
        return main;
    }

    // Cards tapped during the latest playToTheEnd; it is static and reset at the start of each
    // call.
    static int cardsPlayed;

    /**
     * Plays the table shown to its end as the human seat, tapping what the screen offers, and
     * returns the table's action sender.
     */
    static StackableActionHandler playToTheEnd(MainActivity main) throws InterruptedException {
        // The action sender and the PartidaMesa are reached through the controls' fields, and the
        // loop reads the table's round from them on each pass.
        TrucoSurfaceView surface = StartTest.loadTable(main);
        TableView controls = surface.getGerenciadorControles();
        StackableActionHandler sender = (StackableActionHandler) controls.actionSender.empilhador;
        PartidaMesa table = (PartidaMesa) ((MesaCallback) sender.estadoPartida).alvo;

        // An 80-second deadline on nanoTime bounds the loop if the match never leaves
        // EmJogoFragment.
        long end = System.nanoTime() + 80_000_000_000L;
        cardsPlayed = 0;
        boolean trucoCalled = false;
        // Ends when the match screen gives way to another fragment or the deadline passes; the
        // method itself does not assert which happened.
        while (StartTest.shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment && System.nanoTime() < end) {
            StartTest.idle(100);
            Thread.sleep(5); // the table's loop thread runs meanwhile
            Object rodada = table.rodada; // read once: the table's thread moves it on
            if (!(rodada instanceof BaseState)) continue;
            BaseState state = (BaseState) rodada;
            ContextoParaJogarDTO offered = state.getContext();
            // Skips a pass when the state was already sent, offers no context, or neither needs
            // the player nor can be cancelled, so each offer is answered once.
            if (state.enviada || offered == null || !(state.requiresPlayerAction() || state.isCancellable())) continue;
            // The human's turn: accept (truco or the match-point hand), call truco once, or play a card.
            if (offered.isPodeAceitar() && controls.aceitarView.getVisibility() == View.VISIBLE) {
                controls.aceitarView.performClick();
            } else if (!trucoCalled && offered.getContextoAtivarTrucarLocalDTO() != null
                    && controls.trucarButton.getVisibility() == View.VISIBLE) {
                // Truco is called at most once per call of this method.
                trucoCalled = true;
                controls.trucarButton.performClick();
            } else if (offered.isPodeJogarCartas()) {
                // Taps, at its middle, the first card that has a click listener and is neither
                // played nor locked; one card per pass.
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

    @After
    public void stopServer() throws IOException {
        servidor.parar();
    }

    @Test
    public void challenge473ShowsItsPhaseAndLeavesAfterALostPhase() throws Exception {
        MainActivity main = menu();
        // Campaign, then the 473 challenge, then atleta lead to the challenge's evaluation screen.
        StartTest.tap(main.findViewById(R.id.bt_modo_campanha));
        StartTest.tap(main.findViewById(R.id.bt_torneio_473));
        StartTest.tap(main.findViewById(R.id.atleta));
        StartTest.await(() -> main.findViewById(R.id.desafio_473_avaliar_tela).isShown());
        // Position 1 holds the partner's avatar and position 2 a bot; the third partner slot stays
        // hidden in this phase.
        assertTrue(main.findViewById(R.id.avatar_jogador_super_parceiro_posicao_1).isShown());
        assertTrue(main.findViewById(R.id.avatar_bot_posicao_2).isShown());
        assertFalse(main.findViewById(R.id.componente_desafio_jogador_parceiro_3).isShown());

        StartTest.tap(main.findViewById(R.id.button_proximo));
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
        StartTest.loadTable(main);
        StartTest.idle(500);
        // Back closes the 473 tip the table may open with, then asks to leave the match.
        for (int i = 0; i < 2 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)); i++) {
            main.getOnBackPressedDispatcher().onBackPressed();
            StartTest.idle(500);
        }
        // The loop stops at the first AlertDialog that is not a ProgressDialog, after at most two
        // backs, and its positive button confirms leaving.
        StartTest.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Leaving the match shows the end-of-match screen.
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof FinalPartidaFragment);
        StartTest.tap(main.findViewById(R.id.x_fragment_final_partida));
        Button exit = main.findViewById(R.id.button_proximo);
        // After the lost phase, the challenge's next button reads as leaving the challenge.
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
            // Sorts the deck in place by descending rank, all but its last card, which keeps its
            // position. Seat n then gets indices 3n-3 to 3n-1, so seat 1 gets 0 to 2, the three
            // strongest. The hand is returned as a new ArrayList, not a view of the deck.
            List<CartaDTO> cards = deck.cartas;
            cards.subList(0, cards.size() - 1).sort(Comparator.comparingInt(card -> -deck.getRank(card.getId())));
            return new ArrayList<>(cards.subList(3 * (seat - 1), 3 * seat));
        }
    }

    @Test
    @Config(instrumentedPackages = "app.truco", shadows = StrongestHandToSeat1.class)
    public void tournamentPhaseWonReachesTheFinalAndTheFinalWonIsTheTitle() throws Exception {
        MainActivity main = menu();
        // Activates the free tournament access with the current time before the entry button is
        // tapped.
        Truco.getItensAdquiridosPersistente().ativarAcessoLivreTorneioClassico(System.currentTimeMillis());
        StartTest.tap(main.findViewById(R.id.bt_modo_campanha));
        StartTest.tap(main.findViewById(R.id.bt_comprar_ingresso_torneio_rapido));
        StartTest.tap(main.findViewById(R.id.bt_jogar_solo_torneio));
        StartTest.tap(main.findViewById(R.id.botao_iniciar_torneio));
        // The first match is the tournament phase; winning it shows the reached-the-final text.
        playToTheEnd(main);
        TextView result = main.findViewById(R.id.tv_informacao);
        assertTrue(result.isShown());
        assertEquals(main.getString(R.string.voce_chegou_final_torneio), result.getText().toString());

        // Closing the end screen and starting again plays the final.
        StartTest.tap(main.findViewById(R.id.x_fragment_final_partida));
        StartTest.tap(main.findViewById(R.id.botao_iniciar_torneio));
        playToTheEnd(main);
        result = main.findViewById(R.id.tv_informacao);
        assertTrue(result.isShown());
        assertEquals(main.getString(R.string.voce_foi_campeao_torneio), result.getText().toString());
    }
}
