/*
 * Checks, from a returning player's start, that a room link reaching the splash carries its room
 * id and password extras into MainActivity and EntrarSalaPrivadaFragment. It also checks that
 * drawer items and bottom tabs open their screens, and that back presses lead down to SairFragment
 * at the root. The assertions read the outer nav host's fragment through StartTest.shown, or the
 * inner tab's fragment through tab.
 */
package ixsatec.truco.android;

import static ixsatec.truco.android.StartTest.idle;
import static ixsatec.truco.android.StartTest.shown;
import static ixsatec.truco.android.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.activities.SplashActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.ComoJogarFragment;
import ixsatec.truco.android.fragments.ConsultarPoliticasDePrivacidadeFragment;
import ixsatec.truco.android.fragments.EntrarSalaPrivadaFragment;
import ixsatec.truco.android.fragments.MenuPrincipalFragment;
import ixsatec.truco.android.fragments.PerfilFragment;
import ixsatec.truco.android.fragments.RankingContainerFragment;
import ixsatec.truco.android.fragments.SairFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The deep link and the menu shell: a shared room link, the drawer, back at the root, the bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * This is the same returning-player setup as in the other screen tests: after it,
     * startFromSplash(false) lands on the menu.
     */
    @Before
    public void returningPlayer() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
    }

    @Test
    public void roomLinkOpensPrivateRoomScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cardgame.example/sala/123/abc"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The idle covers the splash's wait before it starts the next activity. The link's path
        // segments become the extras: 123 as idSalaOuLoginCriador and abc as senha.
        idle(3200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("sala_privada", false));
        assertEquals("123", next.getStringExtra("idSalaOuLoginCriador"));
        assertEquals("abc", next.getStringExtra("senha"));
        MainActivity main = StartTest.startMain(next);
        idle(500);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof EntrarSalaPrivadaFragment);

        // The link reaching a splash that is already waiting: one MainActivity, with the link.
        ActivityController<SplashActivity> waiting = Robolectric.buildActivity(SplashActivity.class).setup();
        // Each getNextStartedActivity call pops one recorded start, so this empty loop drains the
        // starts made during setup and leaves the later checks to see only what the new link
        // caused.
        while (shadowOf(waiting.get()).getNextStartedActivity() != null) {
            // the starts before this one
        }
        waiting.newIntent(link);
        idle(3200);
        // The first pop must carry the link's room id and the second must be null, so the link
        // started exactly one activity.
        assertEquals("123", shadowOf(waiting.get()).getNextStartedActivity().getStringExtra("idSalaOuLoginCriador"));
        assertNull(shadowOf(waiting.get()).getNextStartedActivity());
    }

    @Test
    public void drawerOpensScreensAndBackAtRootAsksToLeave() {
        MainActivity main = StartTest.startFromSplash(false);
        ListView drawer = main.findViewById(R.id.menu_gaveta_lista);
        // Items are picked by position, with the id equal to the position: position 2 opens
        // ComoJogarFragment and position 5 opens the policy screen.
        drawer.performItemClick(null, 2, 2);
        idle(500);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ComoJogarFragment);
        drawer.performItemClick(null, 5, 5);
        idle(500);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ConsultarPoliticasDePrivacidadeFragment);

        // Two back presses from the policy screen must end on SairFragment, the prompt to leave
        // that appears at the root.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof SairFragment);
    }

    /**
     * Reaches the current tab's fragment. The outer nav host's shown fragment holds an inner host,
     * and that host's primary navigation fragment is the tab's screen.
     */
    static Fragment tab(MainActivity main) {
        return shown(main, R.id.nav_host_fragment).getChildFragmentManager().findFragmentById(R.id.navigation_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void bottomTabsOpenTheirScreensAndHomeOrBackReturnsToTheMenu() {
        MainActivity main = StartTest.startFromSplash(false);
        tap(main.findViewById(R.id.destination_myProgress));
        assertTrue(tab(main) instanceof RankingContainerFragment);
        tap(main.findViewById(R.id.fragment_abrir_inicio));
        assertTrue(tab(main) instanceof MenuPrincipalFragment);

        // Profile is opened from the ranking tab, so the first back returns to ranking, the second
        // to the menu tab, and a third back at the root asks to leave.
        tap(main.findViewById(R.id.destination_myProgress));
        tap(main.findViewById(R.id.destin_perfil_fragment));
        assertTrue(tab(main) instanceof PerfilFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(tab(main) instanceof RankingContainerFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(tab(main) instanceof MenuPrincipalFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof SairFragment);
    }
}
