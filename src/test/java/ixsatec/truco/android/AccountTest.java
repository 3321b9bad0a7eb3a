package ixsatec.truco.android;

import static ixsatec.truco.android.StartTest.await;
import static ixsatec.truco.android.StartTest.idle;
import static ixsatec.truco.android.StartTest.shown;
import static ixsatec.truco.android.StartTest.startFromSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.AutenticarFragment;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import servidor.ServidorTruco;
import servidor.Usuario;

/** J19–J22 against the game server's stand-in, started on a free port for each test. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    ServidorTruco servidor;
    ConfiguracoesPersistentes config;

    @Before
    public void startServer() throws Exception {
        servidor = StartTest.startServer();
        config = Truco.getConfiguracoesPersistentes();
    }

    @After
    public void stopServer() throws Exception {
        servidor.parar();
    }

    /** An account the server knows. */
    Usuario account(String login, String email, String senha) {
        Usuario usuario = new Usuario(String.valueOf(servidor.estado.proximoId()));
        usuario.login = login;
        usuario.email = email;
        usuario.senha = senha;
        servidor.estado.usuarios.put(usuario.uid, usuario);
        return usuario;
    }

    /** A returning player whose device knows the account; with autoLogin the menu's start logs in. */
    MainActivity returning(Usuario usuario, boolean autoLogin) {
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        // The settings are static fields that outlive a test: set all this test relies on.
        config.setTokem(null);
        config.setTokemVisitante(null);
        config.setUid(usuario.uid);
        config.setLogin(usuario.login);
        config.setSalvarSenha(true);
        config.setSenha(usuario.senha);
        config.setAutenticarAutomaticamente(autoLogin);
        MainActivity main = startFromSplash(false);
        if (autoLogin) {
            await(() -> config.getTokem() != null);
        }
        return main;
    }

    static View tap(Fragment screen, int id) {
        View view = screen.requireView().findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
        idle(300);
        return view;
    }

    static void type(Fragment screen, int id, String text) {
        EditText field = screen.requireView().findViewById(id);
        assertTrue(field.isShown());
        field.setText(text);
    }

    /** The message of the next notice shown (a loading dialog aside), which is then closed. */
    static String dialogText() {
        AlertDialog[] notice = new AlertDialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                    notice[0] = (AlertDialog) dialog;
                }
            }
            return notice[0] != null;
        });
        notice[0].dismiss();
        return ((TextView) notice[0].findViewById(android.R.id.message)).getText().toString();
    }

    /** The version check at the menu's start: an outdated version gets the new-version notice, one below the minimum must update. */
    @Test
    public void versionCheckShowsItsNotices() {
        returning(account("anaclara", "ana@mail.example", "segredo1"), true);
        servidor.estado.versaoAtual = Truco.getVersionCode() + 1;
        MainActivity main = startFromSplash(false);
        assertEquals(main.getString(R.string.existe_nova_versao), dialogText());
        servidor.estado.versaoMinima = servidor.estado.versaoAtual;
        startFromSplash(false);
        assertEquals("É altamente recomendável que você atualize o jogo. Atualize para continuar.", dialogText());
    }

    /** Login screen from the menu: an empty field is refused, a wrong password gets the server's text, the e-mail logs in. */
    @Test
    public void logInByLoginOrEmail() {
        Usuario ana = account("anaclara", "ana@mail.example", "segredo1");
        MainActivity main = returning(ana, false);
        tap(shown(main, R.id.nav_host_fragment), R.id.bt_i_saude_menu);
        Fragment login = shown(main, R.id.nav_host_fragment);
        assertTrue(login instanceof AutenticarFragment);

        type(login, R.id.tx_logar_login, "");
        tap(login, R.id.btn_autenticar);
        assertNotNull(((EditText) login.requireView().findViewById(R.id.tx_logar_login)).getError());

        type(login, R.id.tx_logar_login, "anaclara");
        type(login, R.id.tx_logar_senha, "errada12");
        tap(login, R.id.btn_autenticar);
        assertEquals("Usuário ou senha inválidos.", dialogText());
        assertNull(config.getTokem());

        tap(login, R.id.rd_logar_email);
        type(login, R.id.tx_logar_email, "ana@mail.example");
        type(login, R.id.tx_logar_senha, "segredo1");
        tap(login, R.id.btn_autenticar);
        await(() -> config.getTokem() != null);
        assertEquals(ana.tokem, config.getTokem());
        idle(500);
        assertTrue(shown(main, R.id.nav_host_fragment) != login);
    }
}
