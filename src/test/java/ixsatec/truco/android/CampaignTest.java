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
 * J10, J11: the 473 challenge and a tournament, from the campaign button to their matches and
 * back, on the server stand-in (a class of its own: the app counts its matches across tests).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"framework.view", "app.partida", "app.game", "ixsatec.truco.android.view"})
public class CampaignTest {

    ServidorTruco servidor;

    @Before
    public void returningPlayer() throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        servidor = StartTest.startServer();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
    }

    @After
    public void stopServer() throws IOException {
        servidor.parar();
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
        MainActivity main = MatchTest.menu();
        StartTest.tap(main.findViewById(R.id.bt_modo_campanha));
        StartTest.tap(main.findViewById(R.id.bt_torneio_473));
        StartTest.tap(main.findViewById(R.id.atleta));
        waitFor(() -> main.findViewById(R.id.desafio_473_avaliar_tela).isShown());
        assertTrue(main.findViewById(R.id.avatar_jogador_super_parceiro_posicao_1).isShown());
        assertTrue(main.findViewById(R.id.avatar_bot_posicao_2).isShown());
        assertFalse(main.findViewById(R.id.componente_desafio_jogador_parceiro_3).isShown());

        StartTest.tap(main.findViewById(R.id.button_proximo));
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
        MatchTest.loadTable(main);
        StartTest.idle(500);
        main.getOnBackPressedDispatcher().onBackPressed();
        StartTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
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
        MainActivity main = MatchTest.menu();
        Truco.getItensAdquiridosPersistente().ativarAcessoLivreTorneioClassico(System.currentTimeMillis());
        StartTest.tap(main.findViewById(R.id.bt_modo_campanha));
        StartTest.tap(main.findViewById(R.id.bt_comprar_ingresso_torneio_rapido));
        StartTest.tap(main.findViewById(R.id.bt_jogar_solo_torneio));
        StartTest.tap(main.findViewById(R.id.botao_iniciar_torneio));
        MatchTest.playToTheEnd(main);
        TextView result = main.findViewById(R.id.tv_informacao);
        assertTrue(result.isShown());
        assertEquals(main.getString(R.string.voce_chegou_final_torneio), result.getText().toString());

        StartTest.tap(main.findViewById(R.id.x_fragment_final_partida));
        StartTest.tap(main.findViewById(R.id.botao_iniciar_torneio));
        MatchTest.playToTheEnd(main);
        result = main.findViewById(R.id.tv_informacao);
        assertTrue(result.isShown());
        assertEquals(main.getString(R.string.voce_foi_campeao_torneio), result.getText().toString());
    }
}
