package ixsatec.truco.android;

import static ixsatec.truco.android.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.game.StackableActionHandler;
import app.mesa.MesaCallback;
import app.partida.PartidaMesa;
import app.truco.ui.TableView;

import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import game.truco.MatchTable;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.EmJogoFragment;
import ixsatec.truco.android.fragments.FinalPartidaFragment;
import ixsatec.truco.android.fragments.FinalPartidaFragmentArgs;
import ixsatec.truco.android.fragments.MenuPrincipalContainerFragment;
import ixsatec.truco.android.view.carta.CartaCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import servidor.ServidorTruco;
import servidor.Usuario;

import statemachine.BaseState;

/**
 * The menu's quick match is played on the table screen by taps on what it shows, hand after
 * hand to the final screen; "one more" starts the next match, which is left by back, and the final
 * screen's X goes back to the menu; a friendly likewise. The table's own clocks are
 * instrumented so that they follow Robolectric's clock, which the test advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"framework.view", "app.partida", "app.game", "ixsatec.truco.android.view"})
public class MatchTest {

    MainActivity main;
    TableView controls;
    int trucoCalls, aiTrucoAnswers;
    boolean chatSent;
    Object seen;

    /** A finger on the table's drawing, where a card lies. */
    static void touch(View surface, Point where) {
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, where.x, where.y, 0));
    }

    /** Reports the table's surface (Robolectric never does) and returns the table being played. */
    PartidaMesa table() {
        controls = StartTest.loadTable(main).getGerenciadorControles();
        return (PartidaMesa) ((MesaCallback) ((StackableActionHandler) controls.actionSender.empilhador).estadoPartida).alvo;
    }

    /** Plays the table by taps on what it shows until the screen changes or done says so. */
    Fragment play(PartidaMesa table, java.util.function.BooleanSupplier done) throws InterruptedException {
        View surface = main.findViewById(R.id.truco_surface_view);
        StackableActionHandler sender = (StackableActionHandler) controls.actionSender.empilhador;
        long end = System.nanoTime() + 90_000_000_000L;
        Fragment shown;
        while ((shown = StartTest.shown(main, R.id.nav_host_fragment)) instanceof EmJogoFragment && !done.getAsBoolean()
                && System.nanoTime() < end) {
            StartTest.idle(100);
            Thread.sleep(5); // the table's loop thread runs meanwhile
            if (!chatSent && main.findViewById(R.id.linearlayout_logo_sinais).isShown()) {
                tap(main.findViewById(R.id.linearlayout_logo_sinais)); // opens the signals and the chat box
                ((EditText) main.findViewById(R.id.edit_chat)).setText("Boa, parceiro!");
                tap(main.findViewById(R.id.bt_enviar_chat));
                assertFalse(main.findViewById(R.id.interacoes_em_jogo_listview).isShown());
                chatSent = true;
            }
            if (controls.desafioButton.isShown()) {
                tap(controls.desafioButton); // shows the hand at its end
            }
            Object rodada = table.rodada; // read once: the table's thread moves it on
            if (!(rodada instanceof BaseState) || ((BaseState) rodada).enviada) continue;
            TiposEstadoEnum state = sender.contexto.controladorEstado.getTipoEstado();
            if (state == TiposEstadoEnum.Trucando && controls.aceitarView.isShown()) {
                tap(aiTrucoAnswers++ % 2 == 0 ? controls.aceitarView : controls.correrView);
            } else if (state == TiposEstadoEnum.CorrerMatchPoint && controls.aceitarView.isShown()) {
                tap(controls.aceitarView); // plays the match-point hand
            } else if (state == TiposEstadoEnum.VezDeJogar && rodada != seen) {
                seen = rodada; // his turn: looked at once the screen has caught up
            } else if (state == TiposEstadoEnum.VezDeJogar && ((BaseState) seen).requiresPlayerAction()
                    && controls.aceitarView.isShown()) {
                fail("Aceito is still up on his turn");
            } else if (state == TiposEstadoEnum.VezDeJogar && trucoCalls < 2 && controls.trucarButton.isShown()) {
                trucoCalls++;
                tap(controls.trucarButton);
            } else if (state == TiposEstadoEnum.VezDeJogar) {
                for (CartaCanvas card : (Iterable<CartaCanvas>) controls.cartas) {
                    if (card.getOnClickListener() != null && !card.isJogada() && !card.isBloqueada()) {
                        touch(surface, card.obterMeioCarta());
                        break;
                    }
                }
            }
        }
        return shown;
    }

    @Test
    public void quickMatchIsPlayedByTapsThenOneMoreThenBackToTheMenu() throws Exception {
        // Robolectric's media player needs a duration for each sound the table plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ServidorTruco servidor = StartTest.startServer();
        StartTest.startFromSplash(true);
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        main = StartTest.startFromSplash(false);
        StartTest.await(() -> Truco.getConfiguracoesPersistentes().getTokem() != null);
        tap(main.findViewById(R.id.bt_convidar_amigos));
        StartTest.idle(1000);
        Fragment first = StartTest.shown(main, R.id.nav_host_fragment);
        assertTrue(first instanceof EmJogoFragment);
        PartidaMesa table = table();
        MatchTable match = (MatchTable) ((StackableActionHandler) controls.actionSender.empilhador).contexto.jogo;

        Fragment shown = play(table, () -> false);
        assertTrue("the match did not reach the final screen", shown instanceof FinalPartidaFragment);
        // One game (UM_JOGO) of 12 points: the winner has one game and the points start again at 0.
        PlacarEquipeDTO nos = match.score.team1Score, eles = match.score.team2Score;
        assertEquals(1, nos.getJogos() + eles.getJogos());
        assertEquals(0, nos.getPontos() + eles.getPontos());
        assertEquals(nos.getJogos() == 1, FinalPartidaFragmentArgs.fromBundle(shown.getArguments()).getGanhou());

        // On the server stand-in: the first match is rated, and the end event awards the prize
        // table's coins and XP for one game, shown on the final screen and kept on the account.
        StartTest.dialogText();
        Usuario usuario = servidor.estado.porTokem(Truco.getConfiguracoesPersistentes().getTokem());
        View fim = shown.requireView();
        TextView xp = fim.findViewById(R.id.tv_xp_final_partida);
        // The server awards first; its reply then reaches the final screen.
        StartTest.await(() -> servidor.estado.avaliacoes.size() == 1 && usuario.xp() > 0
                && xp.getText().toString().equals(usuario.xp() + " XP"));
        boolean ganhou = nos.getJogos() == 1;
        assertEquals(ganhou ? 15 : 3, usuario.xp());
        assertEquals(ganhou ? 10 : 2, usuario.moedas());
        assertTrue(((TextView) fim.findViewById(R.id.tv_moedas_final_partida)).getText().toString().startsWith(usuario.moedas() + " "));
        assertEquals(View.GONE, fim.findViewById(R.id.tv_avisos_final_partida).getVisibility());

        // One more: the next match starts at once.
        tap(main.findViewById(R.id.bt_menu_fragment_final_partida));
        StartTest.idle(1000);
        Fragment next = StartTest.shown(main, R.id.nav_host_fragment);
        assertTrue(next instanceof EmJogoFragment);
        assertNotSame(first, next);
        // Played until a truco has been called and an AI truco answered (in either match); the
        // signals opened and closed again, back asks to leave the match, and leaving shows the
        // final screen.
        PartidaMesa nextTable = table();
        play(nextTable, () -> aiTrucoAnswers > 0 && trucoCalls > 0 && chatSent && main.findViewById(R.id.linearlayout_logo_sinais).isShown());
        assertTrue(aiTrucoAnswers > 0 && trucoCalls > 0 && chatSent);
        View logo = main.findViewById(R.id.linearlayout_logo_sinais), signals = main.findViewById(R.id.interacoes_em_jogo_listview);
        assertTrue(logo.isShown());
        logo.performClick();
        assertTrue(signals.isShown());
        StartTest.idle(100);
        if (signals.isShown()) {
            tap(logo); // closes them (unless the table's next turn already did)
        }
        assertFalse(signals.isShown());
        StartTest.leaveMatch(main);
        StartTest.idle(1000);
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof FinalPartidaFragment);

        // X: back to the menu (a user who has made an avatar, or the menu opens the avatar editor).
        Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().setTipoCabecaEnum(AvatarTipoCabecaEnum.CABECA_1);
        tap(main.findViewById(R.id.x_fragment_final_partida));
        StartTest.idle(1000);
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof MenuPrincipalContainerFragment);
    }

    @Test
    public void friendlyMatchToItsEndThenOneMoreThenXToTheMenu() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        StartTest.startFromSplash(true);
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        main = StartTest.startFromSplash(false);
        Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().setTipoCabecaEnum(AvatarTipoCabecaEnum.CABECA_1);
        tap(main.findViewById(R.id.bt_modo_classico));
        tap(main.findViewById(R.id.button_video));
        StartTest.idle(1000);
        Fragment first = StartTest.shown(main, R.id.nav_host_fragment);
        assertTrue(play(table(), () -> false) instanceof FinalPartidaFragment);

        tap(main.findViewById(R.id.bt_menu_fragment_final_partida)); // "Mais uma": the same friendly again
        StartTest.idle(1000);
        Fragment next = StartTest.shown(main, R.id.nav_host_fragment);
        assertTrue(next instanceof EmJogoFragment);
        assertNotSame(first, next);
        table();
        StartTest.leaveMatch(main);
        StartTest.idle(1000);
        tap(main.findViewById(R.id.x_fragment_final_partida));
        StartTest.idle(1000);
        assertTrue(StartTest.shown(main, R.id.nav_host_fragment) instanceof MenuPrincipalContainerFragment);
    }
}
