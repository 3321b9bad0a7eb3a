package ixsatec.truco.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.activities.SplashActivity;
import ixsatec.truco.android.aplicacao.TestTruco;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.EmJogoFragment;
import ixsatec.truco.android.fragments.FinalPartidaFragment;
import ixsatec.truco.android.fragments.GuiaConfiguracaoFragment;
import ixsatec.truco.android.fragments.MenuPrincipalContainerFragment;
import ixsatec.truco.android.fragments.MenuPrincipalFragment;
import ixsatec.truco.android.fragments.PoliticasDePrivacidadeFragment;
import ixsatec.truco.android.view.TrucoSurfaceView;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import servidor.ServidorTruco;

/** The first start asks for the privacy policy and opens the setup guide, whose match returns to the menu; a later start goes to the menu and logs in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the game server's stand-in on a free port and points the app at it (setting truco.servidor). */
    static ServidorTruco startServer() throws IOException {
        ServidorTruco servidor = ServidorTruco.iniciar(0);
        System.setProperty("truco.servidor", servidor.endereco());
        return servidor;
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads), at most 10 s. */
    static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static String dialogText() {
        return dialogText(null);
    }

    /** The message of the next notice shown (a loading dialog aside), which is then closed by its first button. */
    static String dialogText(String input) {
        AlertDialog[] notice = new AlertDialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                    notice[0] = (AlertDialog) dialog;
                }
            }
            return notice[0] != null;
        });
        if (input != null) {
            ((EditText) ((ShadowAlertDialog) Shadow.extract(notice[0])).getView()).setText(input);
        }
        notice[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        return ((TextView) notice[0].findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the splash as the launcher does and returns the MainActivity it starts. */
    static MainActivity startFromSplash(boolean acceptPolicy) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2100);
        if (acceptPolicy) {
            Fragment policy = splash.getSupportFragmentManager().findFragmentById(R.id.splash_fragment_container);
            assertTrue(policy instanceof PoliticasDePrivacidadeFragment);
            policy.requireView().findViewById(R.id.btConcordo).performClick();
        }
        idle(1100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = startMain(next);
        idle(500);
        return main;
    }

    /**
     * Starts MainActivity with its window shown before it resumes, as the device does in one step:
     * a reply to a request sent on resuming then reaches views that are on the screen (Robolectric's
     * setup() runs the looper between the two).
     */
    static MainActivity startMain(Intent next) {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class, next).create().start()
                .postCreate(null).visible().resume().topActivityResumed(true);
        TestTruco.iniciadas.add(started);
        return started.get();
    }

    /** Back on the table, then the dialog's "Sim": the match is left for its final screen. */
    static void leaveMatch(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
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
        idle(100);
        return surface;
    }

    /** Taps a shown control that asks the server, then back twice before it answers: the loading dialog closes, then the screen; the reply then comes. */
    static void tapAndLeaveBeforeTheReply(MainActivity main, int control) {
        View shown = main.findViewById(control);
        await(shown::isShown);
        shown.performClick();
        ShadowDialog.getLatestDialog().cancel();
        main.getOnBackPressedDispatcher().onBackPressed();
        main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().executePendingTransactions();
        await(() -> !TestTruco.pedidoEmCurso());
        idle(100);
    }

    /** Taps a control as a user does: only one that is shown. */
    static void tap(View control) {
        await(control::isShown); // a server's reply may still be on its way to the screen
        control.performClick();
        idle(500);
    }

    static Fragment shown(FragmentActivity activity, int hostId) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(hostId);
        assertNotNull(host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void firstStartAcceptsPolicyAndOpensGuideThenLaterStartShowsMenu() throws IOException {
        ServidorTruco servidor = startServer();
        MainActivity first = startFromSplash(true);
        assertTrue(Truco.getPesquisaOpiniaoInicialPersistente().isAceitouTermos());
        NavController outer = Navigation.findNavController(first, R.id.nav_host_fragment);
        assertEquals(R.id.destin_guia, outer.getCurrentDestination().getId());
        assertTrue(shown(first, R.id.nav_host_fragment) instanceof GuiaConfiguracaoFragment);

        // The guide's six answers and Confirmar start its match; left at once, it ends on the final
        // screen, whose X goes to the menu as after any quick match (for a user with an avatar).
        for (int answer : new int[] {R.id.btn_nao_sabe_jogar_bem, R.id.btn_jogo_simplicado_nao, R.id.btn_manilha_sim,
                R.id.btn_pontos_1em1, R.id.btn_comentario_habilitart, R.id.btn_nao_mostrar_forca, R.id.btn_confirmar}) {
            tap(first.findViewById(answer));
        }
        await(() -> shown(first, R.id.nav_host_fragment) instanceof EmJogoFragment);
        loadTable(first);
        leaveMatch(first);
        await(() -> shown(first, R.id.nav_host_fragment) instanceof FinalPartidaFragment);
        Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().setTipoCabecaEnum(AvatarTipoCabecaEnum.CABECA_1);
        tap(first.findViewById(R.id.x_fragment_final_partida));
        await(() -> shown(first, R.id.nav_host_fragment) instanceof MenuPrincipalContainerFragment);
        // On the server stand-in: the menu's first start makes the automatic account and logs in.
        ConfiguracoesPersistentes config = Truco.getConfiguracoesPersistentes();
        await(() -> config.getTokem() != null);
        assertEquals(servidor.estado.usuarios.get(config.getUid()).tokem, config.getTokem());

        MainActivity later = startFromSplash(false);
        Fragment container = shown(later, R.id.nav_host_fragment);
        assertTrue(container instanceof MenuPrincipalContainerFragment);
        Fragment menu = container.getChildFragmentManager().findFragmentById(R.id.navigation_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(menu instanceof MenuPrincipalFragment);
        assertTrue(menu.isResumed());
        assertEquals(6, ((ListView) later.findViewById(R.id.menu_gaveta_lista)).getAdapter().getCount());
        assertEquals(4, ((BottomNavigationView) later.findViewById(R.id.bottomNavView)).getMenu().size());
        // The next start's version check sends the push token made at start.
        await(() -> servidor.estado.firebaseInstanceIds.containsKey(config.getChavePrivada()));
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), servidor.estado.firebaseInstanceIds.get(config.getChavePrivada()));
    }
}
