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
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import game.truco.MatchTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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

import servidor.ServidorTruco;
import servidor.Usuario;

import statemachine.BaseState;

/**
 * J3: the menu's quick match runs on the table screen hand after hand to the final screen, the
 * human seat tapping what the screen offers. The table's own clocks are instrumented so that
 * they follow Robolectric's clock, which the test advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"framework.view", "app.partida", "app.game", "ixsatec.truco.android.view"})
public class MatchTest {

    ServidorTruco servidor;

    @Before
    public void returningPlayer() throws IOException {
        // Robolectric's media player needs a duration for each sound the table plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        servidor = StartTest.startServer();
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
        StartTest.await(() -> Truco.getConfiguracoesPersistentes().getTokem() != null);
        return main;
    }

    @After
    public void stopServer() throws IOException {
        servidor.parar();
    }

    @Test
    public void quickMatchFromTheMenuIsPlayedToItsEnd() throws Exception {
        MainActivity main = menu();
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

        // J8 on the server stand-in: the first match is rated, and the end event awards the prize
        // table's coins and XP for one game, shown on the final screen and kept on the account.
        StartTest.dialogText();
        Usuario usuario = servidor.estado.porTokem(Truco.getConfiguracoesPersistentes().getTokem());
        StartTest.await(() -> servidor.estado.avaliacoes.size() == 1 && usuario.xp() > 0);
        boolean ganhou = nos.getJogos() == 1;
        assertEquals(ganhou ? 15 : 3, usuario.xp());
        assertEquals(ganhou ? 10 : 2, usuario.moedas());
        View fim = shown.requireView();
        assertEquals(usuario.xp() + " XP", ((TextView) fim.findViewById(R.id.tv_xp_final_partida)).getText().toString());
        assertTrue(((TextView) fim.findViewById(R.id.tv_moedas_final_partida)).getText().toString().startsWith(usuario.moedas() + " "));
        assertEquals(View.GONE, fim.findViewById(R.id.tv_avisos_final_partida).getVisibility());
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

}
