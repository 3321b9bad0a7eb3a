package ixsatec.truco.android;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    @Test
    public void probe() throws Exception {
        StartTest.startFromSplash(true);
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        MainActivity main = StartTest.startFromSplash(false);
        main.findViewById(R.id.bt_convidar_amigos).performClick();
        for (int i = 0; i < 20; i++) {
            StartTest.idle(500);
            Thread.sleep(50);
            Fragment f = StartTest.shown(main, R.id.nav_host_fragment);
            System.out.println("PROBE " + i + " " + f);
        }
    }
}
