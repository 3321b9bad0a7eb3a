package ixsatec.truco.android;

import static ixsatec.truco.android.StartTest.await;
import static ixsatec.truco.android.StartTest.idle;
import static ixsatec.truco.android.StartTest.startFromSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorTruco;
import servidor.Usuario;

/** J19–J22 against the game server's stand-in, started on a free port for each test. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    ServidorTruco servidor;

    @Before
    public void startServer() throws Exception {
        servidor = StartTest.startServer();
    }

    @After
    public void stopServer() throws Exception {
        servidor.parar();
    }

    /** First start: the version check carries the push token, the automatic account is made and logged in. */
    @Test
    public void firstStartMakesAnAccountAndLogsIn() {
        startFromSplash(true);
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        MainActivity main = startFromSplash(false);
        ConfiguracoesPersistentes config = Truco.getConfiguracoesPersistentes();
        await(() -> config.getTokem() != null);
        Usuario usuario = servidor.estado.usuarios.get(config.getUid());
        assertEquals(usuario.tokem, config.getTokem());
        assertEquals(usuario.login, config.getLogin());
        startFromSplash(false);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        await(() -> servidor.estado.firebaseInstanceIds.containsKey(config.getChavePrivada()));
        assertEquals(token, servidor.estado.firebaseInstanceIds.get(config.getChavePrivada()));
    }
}
