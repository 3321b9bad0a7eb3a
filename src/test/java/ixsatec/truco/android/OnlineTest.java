package ixsatec.truco.android;

import static ixsatec.truco.android.StartTest.idle;
import static ixsatec.truco.android.StartTest.shown;
import static ixsatec.truco.android.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.mesa.MesaCallback;
import app.online.OnlineGameSession;
import app.partida.OnlineTable;
import app.truco.support.TrucoHelpers;
import app.truco.ui.TableView;

import assentos.SeatUtils;

import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.Endpoint;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoSalaEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;
import br.com.ixsatec.uniforme.protocolo.correio.imp.MensageiroImp;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.activities.SplashActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.AguardarSalaOnlineFragment;
import ixsatec.truco.android.fragments.AutenticarFragment;
import ixsatec.truco.android.fragments.EmJogoFragment;
import ixsatec.truco.android.fragments.EntrarSalaPrivadaFragment;
import ixsatec.truco.android.fragments.FinalPartidaFragment;
import ixsatec.truco.android.fragments.FinalPartidaFragmentArgs;
import ixsatec.truco.android.fragments.MenuPrincipalContainerFragment;
import ixsatec.truco.android.fragments.PartidaAutomaticaFragment;
import ixsatec.truco.android.fragments.SalaPrivadaContainerFragment;
import ixsatec.truco.android.view.carta.CartaCanvas;

import gson.GsonBuilderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import servidor.Salas;
import servidor.ServidorTruco;
import servidor.Usuario;

import statemachine.BaseState;

/**
 * The online jobs against the server stand-in started by each test, from the menu's
 * "Jogar online" and the graph actions of private rooms and automatic matches, to a match played
 * over the WebSocket to its final screen. As in MatchTest the table's clocks follow Robolectric's;
 * the stand-in runs on real time, so the waits below sleep as well as idle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"framework.view", "app.partida", "app.game", "ixsatec.truco.android.view"})
public class OnlineTest {

    /** One stand-in for the class; the app of each test makes its own account on it. */
    static ServidorTruco servidor;

    @Before
    public void servidor() throws Exception {
        if (servidor == null) {
            servidor = ServidorTruco.iniciar(0);
        }
        servidor.estado.salasOnline.clear();
        servidor.estado.esperaSala = 500;
        System.setProperty("truco.servidor", servidor.endereco());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @AfterClass
    public static void parar() throws Exception {
        servidor.parar();
    }

    /** The menu after the first start's automatic account has logged in. */
    MainActivity menu() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        MainActivity main = StartTest.startFromSplash(false);
        StartTest.await(() -> TrucoHelpers.getActiveToken() != null);
        return main;
    }

    static void esperar(long millis) throws InterruptedException {
        idle(millis);
        Thread.sleep(millis / 5);
    }

    /** Waits until the main screen is of this type (or 10 s are up, as StartTest.await) and returns the screen. */
    static Fragment esperar(MainActivity main, Class<?> tela) throws Exception {
        Fragment atual = shown(main, R.id.nav_host_fragment);
        for (long fim = System.currentTimeMillis() + 10000; !tela.isInstance(atual) && System.currentTimeMillis() < fim; ) {
            esperar(100);
            atual = shown(main, R.id.nav_host_fragment);
        }
        assertTrue("expected " + tela.getSimpleName() + ", shown " + atual, tela.isInstance(atual));
        return atual;
    }

    /** "Mais uma" on the final screen once the reply to the match's end has reached it: the button does its work from then on. */
    static void maisUma(MainActivity main) {
        StartTest.await(() -> !main.findViewById(R.id.loading_final_partida).isShown());
        tap(main.findViewById(R.id.bt_menu_fragment_final_partida));
    }

    static void confirmar() {
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The table screen's surface reported as created, as MatchTest does; returns its controls. */
    static TableView mesa(MainActivity main) throws Exception {
        esperar(main, EmJogoFragment.class);
        return StartTest.loadTable(main).getGerenciadorControles();
    }

    static OnlineTable mesaOnline(TableView controls) {
        return (OnlineTable) ((MesaCallback) ((OnlineGameSession) controls.actionSender.empilhador).envioAcaoHandler.alvo).alvo;
    }

    /** Plays on as the human seat, tapping what the screen offers, until the table screen is left. */
    static Fragment jogar(MainActivity main, TableView controls, long segundos) throws Exception {
        OnlineTable table = mesaOnline(controls);
        long fim = System.nanoTime() + segundos * 1_000_000_000L;
        Fragment shown;
        while ((shown = shown(main, R.id.nav_host_fragment)) instanceof EmJogoFragment && System.nanoTime() < fim) {
            idle(100);
            Thread.sleep(5);
            Object rodada = table.rodada; // read once: the table's thread moves it on
            if (!(rodada instanceof BaseState)) continue;
            BaseState state = (BaseState) rodada;
            ContextoParaJogarDTO offered = state.getContext();
            if (state.enviada || state.aceita || offered == null || !(state.requiresPlayerAction() || state.isCancellable())) continue;
            if (offered.isPodeAceitar() && controls.aceitarView.isShown()) {
                controls.aceitarView.performClick();
            } else if (offered.isPodeJogarCartas()) {
                for (CartaCanvas card : (Iterable<CartaCanvas>) controls.cartas) {
                    if (card.getOnClickListener() != null && !card.isJogada() && !card.isBloqueada()) {
                        card.tocou(card.obterMeioCarta());
                        break;
                    }
                }
            }
        }
        return shown;
    }

    @Test
    public void jogarOnlineAteOFinalEVoltarAoMenu() throws Exception {
        MainActivity main = menu();
        tap(main.findViewById(R.id.bt_jogar_online));
        esperar(main, AguardarSalaOnlineFragment.class);
        TableView controls = mesa(main);
        OnlineGameSession sessao = (OnlineGameSession) controls.actionSender.empilhador;
        Fragment fim = jogar(main, controls, 100);
        assertTrue("the match did not reach the final screen", fim instanceof FinalPartidaFragment);
        assertEquals(TiposEstadoEnum.FinalizarPartida, mesaOnline(controls).estado);
        assertFalse(FinalPartidaFragmentArgs.fromBundle(fim.getArguments()).getSaiuPorErro());
        // The finished table's connection is closed; closing the final screen goes to the menu.
        assertFalse(sessao.connection.webSocket.send("{}"));
        tap(main.findViewById(R.id.x_fragment_final_partida));
        esperar(1000);
        // Back at the menu, which opens the avatar editor while the player has no avatar yet.
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        assertEquals(R.id.destin_configurar_avatar, nav.getCurrentDestination().getId());
        assertEquals(nav.getGraph().getStartDestination(), nav.getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    public void sairDaMesaAvisaOServidorEJogarDeNovoAbreOutraSala() throws Exception {
        MainActivity main = menu();
        tap(main.findViewById(R.id.bt_jogar_online));
        TableView controls = mesa(main);
        String sala = mesaOnline(controls).salaId;
        esperar(2000);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        confirmar();
        esperar(main, FinalPartidaFragment.class);
        for (int i = 0; i < 20 && servidor.estado.salasOnline.containsKey(sala); i++) {
            esperar(100);
        }
        assertNull("mesa/Abandonar reached the server", servidor.estado.salasOnline.get(sala));
        // "Play again online": the gate, a new public room and its waiting room, where the mode
        // can change (a room of the new mode, the old one left) and the room can be left.
        servidor.estado.esperaSala = 60_000;
        maisUma(main);
        esperar(main, AguardarSalaOnlineFragment.class);
        assertEquals(1, servidor.estado.salasOnline.size());
        tap(main.findViewById(R.id.btIndividual));
        for (int i = 0; i < 50 && (servidor.estado.salasOnline.size() != 1
                || servidor.estado.salasOnline.values().iterator().next().partida.getModoJogoEnum() != ModoJogoEnum.INDIVIDUAL); i++) {
            esperar(100);
        }
        assertEquals(1, servidor.estado.salasOnline.size());
        assertEquals(ModoJogoEnum.INDIVIDUAL, servidor.estado.salasOnline.values().iterator().next().partida.getModoJogoEnum());
        esperar(1000); // the join's reply gives the waiting room its new room number
        main.getOnBackPressedDispatcher().onBackPressed();
        esperar(main, MenuPrincipalContainerFragment.class);
        for (int i = 0; i < 50 && !servidor.estado.salasOnline.isEmpty(); i++) {
            esperar(100);
        }
        assertTrue(servidor.estado.salasOnline.isEmpty());
    }

    /** The app opened by a shared room link, as ShellTest does. */
    static MainActivity link(String sala, String senha) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cardgame.example/sala/" + sala + "/" + senha));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        idle(3200);
        return StartTest.startMain(shadowOf(splash).getNextStartedActivity());
    }

    static String aviso() throws Exception {
        // The notice, not the loading dialog: the one with an OK button.
        for (int i = 0; i < 100 && (ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing()
                || !((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).isShown()); i++) {
            esperar(100);
        }
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String texto = String.valueOf(shadowOf(dialogo).getMessage());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return texto;
    }

    /** The app creates a Duplas room with the password "abc" on the private-rooms screen, reached by its graph action; returns it. */
    static Salas.Sala salaPrivadaDoApp(MainActivity main) throws Exception {
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.action_amistoso_privado);
        esperar(main, SalaPrivadaContainerFragment.class);
        TabLayout abas = main.findViewById(R.id.tab_layout);
        assertTrue(abas.getTabAt(1).view.isShown());
        abas.getTabAt(1).view.performClick();
        esperar(500);
        ((Spinner) main.findViewById(R.id.spinnerModoJogo)).setSelection(1);
        ((EditText) main.findViewById(R.id.editTextSenha)).setText("abc");
        tap(main.findViewById(R.id.btnCriar));
        esperar(main, AguardarSalaOnlineFragment.class);
        return servidor.estado.salasOnline.values().iterator().next();
    }

    @Test
    public void salaPrivadaPelaAcaoDoGrafoEPeloLinkCompartilhado() throws Exception {
        servidor.estado.esperaSala = 60_000;
        Salas.Sala sala = salaPrivadaDoApp(menu());
        assertEquals(TipoSalaEnum.PRIVADA, sala.dto.getTipoSalaEnum());
        assertEquals("abc", sala.senha);

        // The shared link joins the room by number and password; a wrong password or an
        // unknown room shows the server's text.
        MainActivity errada = link(sala.dto.getId(), "xyz");
        assertTrue(esperar(errada, EntrarSalaPrivadaFragment.class) instanceof EntrarSalaPrivadaFragment);
        assertEquals("Senha da sala incorreta.", aviso());
        ((EditText) errada.findViewById(R.id.textViewNumeroSala)).setText("999");
        tap(errada.findViewById(R.id.buttonEnviar));
        assertEquals("Sala não encontrada.", aviso());
        MainActivity certa = link(sala.dto.getId(), "abc");
        esperar(certa, AguardarSalaOnlineFragment.class);
        assertEquals(1, Salas.jogadores(sala).size());
    }

    @Test
    public void partidaAutomaticaPelaAcaoDoGrafo() throws Exception {
        servidor.estado.esperaSala = 60_000;
        MainActivity main = menu();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        nav.navigate(R.id.action_home_to_partidaAutomaticaFragment);
        esperar(main, PartidaAutomaticaFragment.class);
        for (int i = 0; i < 100 && servidor.estado.salasOnline.isEmpty(); i++) {
            esperar(100);
        }
        assertEquals(1, servidor.estado.salasOnline.size());
        esperar(1000); // the reply reaches the screen, which then polls its match
        // Leaving abandons the automatic match.
        tap(main.findViewById(R.id.btn_voltar));
        for (int i = 0; i < 20 && !servidor.estado.salasOnline.isEmpty(); i++) {
            esperar(100);
        }
        assertTrue(servidor.estado.salasOnline.isEmpty());

        servidor.estado.esperaSala = 500;
        esperar(main, MenuPrincipalContainerFragment.class);
        nav.navigate(R.id.action_home_to_partidaAutomaticaFragment);
        TableView controls = mesa(main);
        assertEquals(servidor.estado.salasOnline.keySet().iterator().next(), mesaOnline(controls).salaId);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        confirmar();
        esperar(main, FinalPartidaFragment.class);
    }

    @Test
    public void portaoOnlineManutencaoVersaoESemLogin() throws Exception {
        MainActivity main = menu();
        servidor.estado.manutencaoOnline = true;
        tap(main.findViewById(R.id.bt_jogar_online));
        assertEquals("Modo online em manutenção. Tente novamente mais tarde.", aviso());
        servidor.estado.manutencaoOnline = false;
        servidor.estado.versaoMinima = Truco.getVersionCode() + 1;
        tap(main.findViewById(R.id.bt_jogar_online));
        assertEquals(main.getString(R.string.validacao_online_versao), aviso());
        servidor.estado.versaoMinima = 0;
        String tokem = Truco.getConfiguracoesPersistentes().getTokem();
        Truco.getConfiguracoesPersistentes().setTokem(null);
        tap(main.findViewById(R.id.bt_jogar_online));
        esperar(main, AutenticarFragment.class);
        Truco.getConfiguracoesPersistentes().setTokem(tokem);
        assertTrue(servidor.estado.salasOnline.isEmpty());
    }

    @Test
    public void salaFechadaMesaExpiradaEConexaoPerdida() throws Exception {
        servidor.estado.esperaSala = 60_000;
        MainActivity main = menu();
        tap(main.findViewById(R.id.bt_jogar_online));
        esperar(main, AguardarSalaOnlineFragment.class);
        servidor.estado.salasOnline.clear();
        assertEquals("Você perdeu a conexão com a sala. ", aviso());
        esperar(main, MenuPrincipalContainerFragment.class);

        servidor.estado.esperaSala = 500;
        tap(main.findViewById(R.id.bt_jogar_online));
        mesa(main);
        esperar(2000);
        servidor.estado.salasOnline.clear();
        Fragment fim = esperar(main, FinalPartidaFragment.class);
        String mensagem = FinalPartidaFragmentArgs.fromBundle(fim.getArguments()).getMensagem();
        // PING and NOTIFICAR_ESTADO_FINALIZADO take EXPIRADO as the expiry notice, the state
        // requests as an error with the server's text: the first frame after the close decides.
        assertTrue(mensagem, mensagem.startsWith(main.getString(R.string.voce_saiu_da_partida)) || mensagem.endsWith("A sala não existe mais."));
        maisUma(main);
        TableView controls = mesa(main);
        esperar(2000);
        ((OnlineGameSession) controls.actionSender.empilhador).connection.webSocket.cancel();
        fim = esperar(main, FinalPartidaFragment.class);
        assertTrue(FinalPartidaFragmentArgs.fromBundle(fim.getArguments()).getSaiuPorErro());
        assertTrue(FinalPartidaFragmentArgs.fromBundle(fim.getArguments()).getMensagem().contains("Socket fechado"));
    }

    /** Another person's request to the stand-in, sent over HTTP as the app sends its own. */
    static Mensagem pedir(Usuario pessoa, Endpoint endpoint, Map<String, String> parametros) {
        Mensagem mensagem = new Mensagem();
        mensagem.setTokem(pessoa.tokem);
        mensagem.setRecurso(endpoint.getRecurso());
        mensagem.setParametros(new HashMap<>(parametros));
        String url = "http://" + servidor.endereco() + ServidorTruco.CONTEXTO + endpoint.getEndpoint();
        Mensagem resposta;
        int vez = 0;
        // a request that failed on its way (the client's own TIMEOUT or SEM_CONEXAO, with no parameters) is sent again
        do {
            resposta = new MensageiroImp(0).enviarMensagemReceberResposta(url, mensagem, 10000, 10000);
        } while (resposta.getParametros() == null && vez++ < 3);
        return resposta;
    }

    /** Another person, with their own account on the stand-in. */
    static Usuario outraPessoa() {
        Usuario pessoa = new Usuario(String.valueOf(servidor.estado.proximoId()));
        pessoa.login = pessoa.uid;
        pessoa.chavePrivada = "chave-" + pessoa.uid;
        pessoa.tokem = servidor.estado.novoTokem();
        servidor.estado.usuarios.put(pessoa.uid, pessoa);
        return pessoa;
    }

    /** The person creates a private room of this mode with the password "abc"; returns it. */
    static Salas.Sala salaDeOutraPessoa(Usuario pessoa, ModoJogoEnum modo) {
        PartidaConfiguradaDTO partida = new PartidaConfiguradaDTO();
        partida.setModoJogoEnum(modo);
        partida.setValendo(PartidaValendoEnum.UM_JOGO);
        partida.setConfiguracaoBaralhoPO(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico());
        Map<String, String> criar = new HashMap<>();
        criar.put("partidaConfigurada", GSON.toJson(partida));
        criar.put("jogador", GSON.toJson(TrucoHelpers.createLocalPlayer()));
        criar.put("usarSenha", "true");
        criar.put("senha", "abc");
        assertEquals(Status.RESULTADO, pedir(pessoa, EndpointsDadosEnum.CRIAR_SALA_PRIVADA, criar).getStatus());
        for (Salas.Sala sala : servidor.estado.salasOnline.values()) {
            if (pessoa.login.equals(sala.criador)) {
                return sala; // not a room the app may still be leaving
            }
        }
        return null;
    }

    static final Gson GSON = GsonBuilderFactory.criarGsonBuilder().create();

    /**
     * The person at the room's table follows its states as the app does (the current one, then
     * each next one once the table says all have finished it), and on their own turn plays their
     * hand's cards in order and accepts what is asked of them; one who does not play leaves the
     * table at their first turn. Returns the parameters of the last state they were sent, by then.
     */
    static Map<String, String> seguirMesa(Usuario pessoa, Salas.Sala sala, boolean joga) {
        Map<String, String> naSala = new HashMap<>();
        naSala.put("idSala", sala.dto.getId());
        long fim = System.currentTimeMillis() + 100_000;
        pedir(pessoa, EndpointsOnlineEnum.CONFIRMAR_ENTROU_MESA, naSala);
        Mensagem estado = pedir(pessoa, EndpointsOnlineEnum.OBTER_ESTADO_ATUAL, naSala);
        List<CartaNaMaoDTO> mao = new ArrayList<>();
        while (!"FinalizarPartida".equals(estado.getParametros().get("estado")) && System.currentTimeMillis() < fim) {
            Map<String, String> p = estado.getParametros();
            Map<String, String> acao = new HashMap<>(naSala);
            if ("DistribuindoCartas".equals(p.get("estado"))) {
                mao = new ArrayList<>(Arrays.asList(GSON.fromJson(p.get("44"), CartaNaMaoDTO[].class)));
            } else if ("VezDeJogar".equals(p.get("estado")) && "\"JOGADOR\"".equals(p.get("25"))) {
                if (!joga) {
                    break;
                }
                acao.put("tipoAcao", TipoAcaoEmpilhavelEnum.JOGAR_CARTA.name());
                acao.put(ParametrosAcaoEnum.STR_ID_CARTA.name(), mao.remove(0).getCartaId());
            } else if ("Trucando".equals(p.get("estado")) && "false".equals(p.get("18"))
                    || "CorrerMatchPoint".equals(p.get("estado")) && "false".equals(p.get("42"))) {
                acao.put("tipoAcao", TipoAcaoEmpilhavelEnum.ACEITAR.name());
            }
            if (acao.containsKey("tipoAcao")) {
                Mensagem resposta = pedir(pessoa, EndpointsOnlineEnum.ENVIAR_ACAO, acao);
                assertEquals(resposta.getParametros().toString(), Status.ACEITO, resposta.getStatus());
            }
            Map<String, String> terminou = new HashMap<>(naSala);
            terminou.put("estadoAtual", p.get("estado"));
            while (pedir(pessoa, EndpointsOnlineEnum.NOTIFICAR_ESTADO_FINALIZADO, terminou).getStatus() == Status.AGUARDAR) {
                LockSupport.parkNanos(50_000_000);
            }
            estado = pedir(pessoa, EndpointsOnlineEnum.GERAR_PROXIMO_ESTADO, naSala);
        }
        pedir(pessoa, EndpointsOnlineEnum.ABANDONAR_MESA, naSala);
        return estado.getParametros();
    }

    /**
     * A room created by another person (driven here through the protocol), joined by its link:
     * the app is shown its own seat's cards and plays from it to the final screen. The creator
     * follows the table's states, which wait for both, until their first turn, then leaves the
     * table to an AI player.
     */
    @Test
    public void salaDeOutraPessoaJogadaDaPropriaVaga() throws Exception {
        servidor.estado.esperaSala = 60_000;
        menu();
        Usuario criador = outraPessoa();
        Salas.Sala sala = salaDeOutraPessoa(criador, ModoJogoEnum.INDIVIDUAL);
        List<Map<String, String>> ultimoEstado = new ArrayList<>();
        Thread doCriador = new Thread(() -> ultimoEstado.add(seguirMesa(criador, sala, false)));
        MainActivity main = link(sala.dto.getId(), "abc");
        TableView controls = mesa(main);
        doCriador.start();
        Fragment fim = jogar(main, controls, 100);
        doCriador.join(1000);
        assertEquals("VezDeJogar", ultimoEstado.get(0).get("estado"));
        assertTrue("the match did not reach the final screen", fim instanceof FinalPartidaFragment);
        assertFalse(FinalPartidaFragmentArgs.fromBundle(fim.getArguments()).getSaiuPorErro());
    }

    /**
     * Two people at one table both play every hand, each on their own turn, to the match's end,
     * which both see alike: in Duplas (AI players in the other seats) in a room the app creates
     * on the private-rooms screen and the other person joins by number and password, and in
     * Individual in the other person's room, joined by its link. "Mais uma" then looks for the
     * next match as after a public one.
     */
    @Test
    public void duasPessoasJogamAteOFinal() throws Exception {
        servidor.estado.esperaSala = 60_000;
        MainActivity main = menu();
        Salas.Sala sala = salaPrivadaDoApp(main);
        assertEquals(ModoJogoEnum.DUPLAS, sala.partida.getModoJogoEnum());
        Usuario pessoa = outraPessoa();
        Map<String, String> entrar = new HashMap<>();
        entrar.put("idSala", sala.dto.getId());
        entrar.put("senha", "abc");
        entrar.put("jogador", GSON.toJson(TrucoHelpers.createLocalPlayer()));
        assertEquals(Status.RESULTADO, pedir(pessoa, EndpointsDadosEnum.ENTRAR_NA_SALA_PRIVADA, entrar).getStatus());
        servidor.estado.esperaSala = 0;
        jogarComOutraPessoa(main, pessoa, sala);

        servidor.estado.esperaSala = 60_000;
        pessoa = outraPessoa();
        sala = salaDeOutraPessoa(pessoa, ModoJogoEnum.INDIVIDUAL);
        jogarComOutraPessoa(link(sala.dto.getId(), "abc"), pessoa, sala);
    }

    static void jogarComOutraPessoa(MainActivity main, Usuario pessoa, Salas.Sala sala) throws Exception {
        TableView controls = mesa(main);
        List<Integer> equipes = new ArrayList<>();
        for (JogadorDTO jogador : Salas.jogadores(sala)) {
            if (!jogador.isBot()) {
                equipes.add(SeatUtils.teamOf(jogador.getNumVaga()));
            }
        }
        List<Map<String, String>> ultimoEstado = new ArrayList<>();
        Thread daPessoa = new Thread(() -> ultimoEstado.add(seguirMesa(pessoa, sala, true)));
        daPessoa.start();
        Fragment fim = jogar(main, controls, 100);
        daPessoa.join(10_000);
        assertTrue(sala.partida.getModoJogoEnum() + ": the match did not reach the final screen", fim instanceof FinalPartidaFragment);
        assertFalse(FinalPartidaFragmentArgs.fromBundle(fim.getArguments()).getSaiuPorErro());
        assertEquals("FinalizarPartida", ultimoEstado.get(0).get("estado"));
        // "39": the person's team won; the app's result agrees, as partner or as opponent
        assertEquals(2, equipes.size());
        assertEquals(FinalPartidaFragmentArgs.fromBundle(fim.getArguments()).getGanhou(),
                equipes.get(0).equals(equipes.get(1)) == "true".equals(ultimoEstado.get(0).get("39")));
        maisUma(main);
        esperar(main, AguardarSalaOnlineFragment.class);
        main.getOnBackPressedDispatcher().onBackPressed();
        esperar(main, MenuPrincipalContainerFragment.class);
    }

    /** The automatic match and the waiting room say that AI players are coming once the stand-in fills the seats. */
    @Test
    public void textosAntesEDepoisDeOComputadorCompletar() throws Exception {
        servidor.estado.esperaSala = 2000;
        MainActivity main = menu();
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.action_home_to_partidaAutomaticaFragment);
        esperar(main, PartidaAutomaticaFragment.class);
        TextView texto = main.findViewById(R.id.texto_informando_aguarde);
        StartTest.await(() -> texto.getText().toString().startsWith(main.getString(R.string.texto_buscando_jogadores)));
        StartTest.await(() -> texto.getText().toString().startsWith(main.getString(R.string.texto_tempo_limite_fora_iniciando_cpu)));
        mesa(main);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        confirmar();
        esperar(main, FinalPartidaFragment.class);

        maisUma(main);
        esperar(main, AguardarSalaOnlineFragment.class);
        String umMomento = main.getString(R.string.um_momento_atualizando_tabela);
        assertFalse(carregando(umMomento));
        StartTest.await(() -> carregando(umMomento));
        mesa(main);
    }

    static boolean carregando(String texto) {
        for (Dialog dialogo : ShadowDialog.getShownDialogs()) {
            if (dialogo.isShowing() && dialogo instanceof ProgressDialog && texto.equals(String.valueOf(shadowOf((ProgressDialog) dialogo).getMessage()))) {
                return true;
            }
        }
        return false;
    }
}
