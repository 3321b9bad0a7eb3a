/*
 * Drives the account screens of MainActivity under Robolectric against a ServidorTruco that starts
 * before each test and stops after it. Each test checks what the screens show and also the
 * server's own state. The helpers set up the shared preconditions. account() puts a Usuario
 * straight into the server's state. returning() writes that account into ConfiguracoesPersistentes
 * and marks the first-run steps as done. type(), text() and rows() fill and read views of the
 * shown fragment. Most tests follow one order: tap a button, read the dialog through
 * StartTest.dialogText() or await a change in the stored token, then check the server's Usuario
 * directly.
 */
package ixsatec.truco.android;

import static ixsatec.truco.android.StartTest.await;
import static ixsatec.truco.android.StartTest.dialogText;
import static ixsatec.truco.android.StartTest.idle;
import static ixsatec.truco.android.StartTest.shown;
import static ixsatec.truco.android.StartTest.startFromSplash;
import static ixsatec.truco.android.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.AutenticarFragment;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorTruco;
import servidor.Usuario;

/** The account's screens against the game server's stand-in, started on a free port for each test. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The running server. guestEntryAndNoConnection replaces it with a second one, so stopServer
     * stops whichever was assigned last.
     */
    ServidorTruco servidor;
    /**
     * App-wide persistent settings reached through Truco. returning() writes the account into it
     * before the activity starts, and the tests poll its token afterwards.
     */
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
        // The id comes from the server's own counter, so each account() call gets a distinct uid.
        // The Usuario is stored under that uid, which deleteAccount later checks with containsKey.
        Usuario usuario = new Usuario(String.valueOf(servidor.estado.proximoId()));
        usuario.login = login;
        usuario.email = email;
        usuario.senha = senha;
        servidor.estado.usuarios.put(usuario.uid, usuario);
        return usuario;
    }

    /** A returning player whose device knows the account; with autoLogin the menu's start logs in. */
    MainActivity returning(Usuario usuario, boolean autoLogin) {
        // Marks the terms and the guide answers as done, as a returning player's device would have
        // them.
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        config.setUid(usuario.uid);
        config.setLogin(usuario.login);
        config.setEmail(usuario.email);
        // Login, e-mail and saved password all match the server's Usuario, so a login started from
        // these values can succeed.
        config.setSalvarSenha(true);
        config.setSenha(usuario.senha);
        config.setAutenticarAutomaticamente(autoLogin);
        MainActivity main = startFromSplash(false);
        // Only with autoLogin is a stored token awaited. Callers that pass false open the login
        // screen themselves.
        if (autoLogin) {
            await(() -> config.getTokem() != null);
        }
        return main;
    }

    /**
     * Asserts the field is visible before writing to it, so typing on the wrong screen fails here
     * instead of going into a hidden view.
     */
    static void type(Fragment screen, int id, String text) {
        EditText field = screen.requireView().findViewById(id);
        assertTrue(field.isShown());
        field.setText(text);
    }

    /**
     * Returns the TextView's current text as a String. Callers poll it inside await because server
     * values arrive after the screen is shown.
     */
    static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /** The version check at the menu's start: an outdated version gets the new-version notice, one below the minimum must update. */
    @Test
    public void versionCheckShowsItsNotices() {
        // A first start with automatic login leaves a token on the device before either version
        // field is changed.
        returning(account("anaclara", "ana@mail.example", "segredo1"), true);
        // Sets the server's current version one above the app's versionCode, which makes the app
        // outdated while the minimum is left as it was.
        servidor.estado.versaoAtual = Truco.getVersionCode() + 1;
        MainActivity main = startFromSplash(false);
        assertEquals(main.getString(R.string.existe_nova_versao), dialogText());
        // Raising the minimum to that same value puts the app below it, so the next start shows
        // the must-update text instead of the notice.
        servidor.estado.versaoMinima = servidor.estado.versaoAtual;
        startFromSplash(false);
        assertEquals("É altamente recomendável que você atualize o jogo. Atualize para continuar.", dialogText());
    }

    /** Login screen from the menu: an empty field is refused, a wrong password gets the server's text, the e-mail logs in. */
    @Test
    public void logInByLoginOrEmail() {
        Usuario ana = account("anaclara", "ana@mail.example", "segredo1");
        // Without autoLogin the menu is logged out, and bt_i_saude_menu leads to
        // AutenticarFragment.
        MainActivity main = returning(ana, false);
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.bt_i_saude_menu));
        Fragment login = shown(main, R.id.nav_host_fragment);
        assertTrue(login instanceof AutenticarFragment);

        // An empty login is refused on the device itself: the field gets an error rather than a
        // dialog being shown.
        type(login, R.id.tx_logar_login, "");
        tap(login.requireView().findViewById(R.id.btn_autenticar));
        assertNotNull(((EditText) login.requireView().findViewById(R.id.tx_logar_login)).getError());

        type(login, R.id.tx_logar_login, "anaclara");
        type(login, R.id.tx_logar_senha, "errada12");
        tap(login.requireView().findViewById(R.id.btn_autenticar));
        assertEquals("Usuário ou senha inválidos.", dialogText());
        // A wrong password must leave no token stored.
        assertNull(config.getTokem());

        // The radio switches the login to the e-mail field, and the right password replaces the
        // wrong one typed before.
        tap(login.requireView().findViewById(R.id.rd_logar_email));
        type(login, R.id.tx_logar_email, "ana@mail.example");
        type(login, R.id.tx_logar_senha, "segredo1");
        tap(login.requireView().findViewById(R.id.btn_autenticar));
        await(() -> config.getTokem() != null);
        // The stored token equals the one the server gave this Usuario, so the reply was saved as
        // received.
        assertEquals(ana.tokem, config.getTokem());
        // Gives the navigation time to leave the login screen after the successful login.
        idle(500);
        assertTrue(shown(main, R.id.nav_host_fragment) != login);
    }

    /** From the login screen: register (a taken login is refused, a new one is made and logged in), and a new password by e-mail. */
    @Test
    public void registerAndNewPassword() {
        Usuario ana = account("anaclara", "ana@mail.example", "segredo1");
        MainActivity main = returning(ana, false);
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.bt_i_saude_menu));
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.bb_esqueci_senha));
        Fragment novaSenha = shown(main, R.id.nav_host_fragment);
        // An e-mail the server does not know is refused with the server's own text.
        type(novaSenha, R.id.campoValorEmail, "ninguem@mail.example");
        tap(novaSenha.requireView().findViewById(R.id.buttonGerarNovaSenha));
        assertEquals("E-mail não cadastrado.", dialogText());
        type(novaSenha, R.id.campoValorEmail, "ana@mail.example");
        tap(novaSenha.requireView().findViewById(R.id.buttonGerarNovaSenha));
        assertTrue(dialogText().contains("Nova senha enviada para ana@mail.example"));
        // The server replaced the account's password, so the old value no longer matches it.
        assertNotEquals("segredo1", ana.senha);

        // After the new password the app is back on the login screen, where registration starts.
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof AutenticarFragment);
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.bb_cadastrar));
        Fragment cadastro = shown(main, R.id.nav_host_fragment);
        // This login is already used by the existing account, so the server refuses the
        // registration.
        type(cadastro, R.id.tx_login, "anaclara");
        type(cadastro, R.id.tx_senha, "outra123");
        type(cadastro, R.id.tx_confirmar_senha, "outra123");
        tap(cadastro.requireView().findViewById(R.id.btn_cadastrar));
        assertEquals("Login ou e-mail já cadastrado.", dialogText());
        // Only the login changes; both password fields keep what was typed. A successful
        // registration also logs in and stores a token.
        type(cadastro, R.id.tx_login, "bruno77");
        tap(cadastro.requireView().findViewById(R.id.btn_cadastrar));
        await(() -> config.getTokem() != null);
        // The server maps the stored token back to its Usuario, whose login must be the new one.
        assertEquals("bruno77", servidor.estado.porTokem(config.getTokem()).login);
    }

    /** Profile from the menu: the server's XP and coins; e-mail, login and password changes; log out. */
    @Test
    public void profileShowsStatisticsAndChangesTheAccount() {
        Usuario ana = account("anaclara", "ana@mail.example", "segredo1");
        // Gives the account values before the app starts. The first shows in text_pontuacao (120)
        // and the second in xpDesdeInicioBot (35), so the argument order matters to the asserts
        // below.
        ana.ganhar(120, 35, false);
        // A second account whose login makes the later login change collide.
        account("bruno77", "bruno@mail.example", "senha123");
        // Asks the app to reload the base profile. The await waits until the server holds a
        // profile for the account and the flag is cleared again.
        config.setAtualizarPerfilBase(true);
        MainActivity main = returning(ana, true);
        await(() -> !ana.perfil.isEmpty() && !config.isAtualizarPerfilBase());
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.bt_meu_cadastro));
        Fragment perfil = shown(main, R.id.nav_host_fragment);
        // Polled because the statistics reach the profile screen only after it opens.
        await(() -> text(perfil, R.id.xpDesdeInicioBot).equals("35"));
        assertEquals("120", text(perfil, R.id.text_pontuacao));

        tap(perfil.requireView().findViewById(R.id.alterarEmailBt));
        Fragment email = shown(main, R.id.nav_host_fragment);
        type(email, R.id.emailNovo, "ana.clara@mail.example");
        tap(email.requireView().findViewById(R.id.botaoAlterarEmail));
        assertEquals("Email alterado", dialogText());
        // Checks the server's Usuario as well as the dialog, to show that the change reached the
        // server.
        assertEquals("ana.clara@mail.example", ana.email);

        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.alterarLoginBt));
        Fragment login = shown(main, R.id.nav_host_fragment);
        type(login, R.id.loginNovo, "bruno77");
        tap(login.requireView().findViewById(R.id.botaoAlterarLogin));
        assertEquals("Login ou e-mail já cadastrado.", dialogText());
        // The refused change leaves the login window open, so its own close button returns to the
        // profile.
        tap(login.requireView().findViewById(R.id.botaoFecharJanelaAlterarLogin));

        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.alterarSenhaBt));
        Fragment senha = shown(main, R.id.nav_host_fragment);
        type(senha, R.id.novaSenha, "nova1234");
        type(senha, R.id.confirmarSenha, "nova1234");
        tap(senha.requireView().findViewById(R.id.botaoalterarSenha));
        // Reads the success dialog without checking its text; the server's password is the actual
        // check.
        dialogText();
        assertEquals("nova1234", ana.senha);

        // Left before the server answers: the server ends the session, and its reply clears the app's.
        StartTest.tapAndLeaveBeforeTheReply(main, R.id.desconectarBt);
        // Both sides must be cleared: the server's token for the account and the one stored on the
        // device.
        await(() -> ana.tokem == null && config.getTokem() == null);
    }

    /** Deleting the account from the profile: with the password the server deletes it, and OK wipes the app's data. */
    @Test
    public void deleteAccount() {
        Usuario ana = account("anaclara", "ana@mail.example", "segredo1");
        MainActivity main = returning(ana, true);
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.bt_meu_cadastro));
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.excluirCadastro));
        // The password is passed along with the first dialog, whose text starts with the message
        // for deleting an authenticated account.
        assertTrue(dialogText("segredo1").startsWith(main.getString(R.string.txt_msg_excluir_autenticado)));
        // The next two dialogs are read without checking their text, before the one reporting that
        // the account was deleted.
        dialogText();
        dialogText();
        assertEquals(main.getString(R.string.conta_excluida), dialogText());
        assertFalse(servidor.estado.usuarios.containsKey(ana.uid));
        // Once the account is deleted, the activity finishes.
        assertTrue(main.isFinishing());
    }

    /** From the profile: a coupon (an unknown code refused, a known one adds its coins, the statistics reload), the prize table, a session the server ended. */
    @Test
    public void couponPrizeTableAndEndedSession() {
        Usuario ana = account("anaclara", "ana@mail.example", "segredo1");
        MainActivity main = returning(ana, true);
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.bt_meu_cadastro));
        // addLoginBt opens the coupon screen.
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.addLoginBt));
        // Left before the server answers: its answer finds no screen and shows nothing.
        type(shown(main, R.id.nav_host_fragment), R.id.editTextCupom, "NADA123");
        StartTest.tapAndLeaveBeforeTheReply(main, R.id.btnConfirmar);
        // Opens the coupon screen again for the checks that wait for the server's replies.
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.addLoginBt));
        Fragment cupom = shown(main, R.id.nav_host_fragment);
        type(cupom, R.id.editTextCupom, "NADA123");
        tap(cupom.requireView().findViewById(R.id.btnConfirmar));
        assertEquals("Cupom inválido ou não disponível", dialogText());
        // Adds 7 on the server after the profile has loaded, so seeing 7 later proves the profile
        // fetched its statistics again after the coupon.
        ana.ganhar(0, 7, false);
        type(cupom, R.id.editTextCupom, "truco100");
        tap(cupom.requireView().findViewById(R.id.btnConfirmar));
        // A valid coupon brings the account's moedas to 100, and the app confirms it with a toast
        // rather than a dialog.
        await(() -> ana.moedas() == 100 && "Cupom aplicado com sucesso".equals(ShadowToast.getTextOfLatestToast()));
        // Back on the profile, its statistics come again from the server (ESTATISTICAS_XP).
        Fragment perfil = shown(main, R.id.nav_host_fragment);
        await(() -> text(perfil, R.id.xpDesdeInicioBot).equals("7"));
        // The app's own statistics hold the coin count after the reload.
        assertEquals("100", Truco.getEstatisticas().estatistica.getMoedas());

        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.xpAjudaBt));
        Fragment premios = shown(main, R.id.nav_host_fragment);
        // The prize table comes from the server, so its first cell is awaited before the losing
        // row is compared in full, with XP and coins on two lines in the app's own strings.
        await(() -> text(premios, R.id.ganhou_amistosoBots2Quedas).startsWith("40 "));
        assertEquals("12 " + main.getString(R.string.xps) + "\n8 " + main.getString(R.string.moedas), text(premios, R.id.perdeu_amistosoBots2Quedas));
        // Back returns to the profile; the idle lets the navigation settle.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(300);

        // Clearing the token on the server ends the session only on its side, so the next request
        // carries a token the server no longer knows.
        ana.tokem = null;
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.alterarEmailBt));
        Fragment email = shown(main, R.id.nav_host_fragment);
        type(email, R.id.emailNovo, "ana.clara@mail.example");
        tap(email.requireView().findViewById(R.id.botaoAlterarEmail));
        assertEquals("Sessão expirada. Entre novamente.", dialogText());
        // The expired-session reply also clears the token stored on the device.
        assertNull(config.getTokem());
    }

    /** The progress tab: last weeks' winners, then this week's ranking of a series, from the server's XP. */
    @Test
    public void weeklyRankingAndWinners() {
        Usuario ana = account("anaclara", "ana@mail.example", "segredo1");
        Usuario bruno = account("bruno77", "bruno@mail.example", "senha123");
        Usuario carla = account("carla", "carla@mail.example", "senha123");
        // Only the first two accounts get this series, so the third must not appear in that
        // series' ranking.
        ana.estatisticas.setSerie("3");
        bruno.estatisticas.setSerie("3");
        ana.ganhar(0, 50, false);
        bruno.ganhar(0, 80, true);
        carla.ganhar(0, 90, false);
        // A past week's XP for the second account. The winners list shows it as its only row, with
        // the week's key formatted in the first column.
        bruno.xpPorSemana.put("202501", 300L);
        MainActivity main = returning(ana, true);
        // The progress tab must be visible before it is clicked.
        View tab = main.findViewById(R.id.destination_myProgress);
        assertTrue(tab.isShown());
        tab.performClick();
        await(() -> rows(main).equals(Arrays.asList("2025-01 bruno77 300 XP")));
        Spinner series = main.findViewById(R.id.listaItemRanking);
        assertTrue(series.isShown());
        // Index 1 selects the series that holds the first two accounts. Its rows are ordered by
        // XP, 80 before 50, and numbered from 1.
        series.setSelection(1);
        await(() -> rows(main).equals(Arrays.asList("1 bruno77 80 XP", "2 anaclara 50 XP")));
    }

    /** Guest entry, reached through its graph action (no button calls it): with the server down its no-connection text, then a guest token. */
    @Test
    public void guestEntryAndNoConnection() throws Exception {
        MainActivity main = returning(account("anaclara", "ana@mail.example", "segredo1"), false);
        // With the server stopped, the guest request cannot connect and shows the no-connection
        // text.
        servidor.parar();
        // The same NavController is used for both attempts.
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        nav.navigate(R.id.action_prepararAmistoso_to_selecionarIdentificacaoFragment);
        idle(300);
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.imageViewSelecionarIdentificacaoVisitante));
        assertEquals("Erro ao tentar conectar com o servidor. Verifique o sinal de internet.", dialogText());

        // Assigning the new server to the field lets stopServer stop it at the end.
        servidor = StartTest.startServer();
        nav.navigate(R.id.action_prepararAmistoso_to_selecionarIdentificacaoFragment);
        idle(300);
        tap(shown(main, R.id.nav_host_fragment).requireView().findViewById(R.id.imageViewSelecionarIdentificacaoVisitante));
        await(() -> config.getTokemVisitante() != null);
        // The server keeps guest ids by token, and the id it holds for the stored token must be
        // the id saved on the device.
        assertEquals(servidor.estado.visitantes.get(config.getTokemVisitante()), config.getIdVisitante());
    }

    /**
     * Builds one string per row, joining number, login and XP with spaces, in the format
     * weeklyRankingAndWinners compares against.
     */
    static List<String> rows(MainActivity main) {
        // Runs pending main-looper work so each poll sees the list's latest data.
        idle(100);
        RecyclerView list = main.findViewById(R.id.itemsRanking);
        List<String> rows = new ArrayList<>();
        // A hidden list yields no rows, so the awaits keep polling until the ranking is shown.
        // Only attached children, the rows on screen, are read.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.numero)).getText() + " " + ((TextView) row.findViewById(R.id.login)).getText()
                    + " " + ((TextView) row.findViewById(R.id.xp)).getText());
        }
        return rows;
    }
}
