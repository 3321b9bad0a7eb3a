/*
 * Drives the deck's card-order screens and the older settings, signals, tournament and remove-ads
 * screens by taps. Each test starts from the splash as a returning player and checks both the
 * fragment shown in the nav host and the values written to Truco's persistent stores. The tests
 * share three static helpers: card picks a laid-out card from a column, waitShown polls until a
 * view appears, and open navigates straight to a destination without going through the menu.
 */
package ixsatec.truco.android;

import static ixsatec.truco.android.StartTest.idle;
import static ixsatec.truco.android.StartTest.shown;
import static ixsatec.truco.android.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.ixsatec.truco.jogo.constantes.ConfiguracaoBaralhoSelecionadoEnum;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.RemovedorAnuncios;
import ixsatec.truco.android.aplicacao.TestTruco;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.AumentarSinaisFragment;
import ixsatec.truco.android.fragments.AutenticarFragment;
import ixsatec.truco.android.fragments.ConfiguracoesJogoFragment;
import ixsatec.truco.android.fragments.ConfiguracoesJogoFragmentArgs;
import ixsatec.truco.android.fragments.ConfigurarBaralhoFragment;
import ixsatec.truco.android.fragments.ConfigurarOrdemCartasFragment;
import ixsatec.truco.android.fragments.ConfigurarRegraFragment;
import ixsatec.truco.android.fragments.EditarCartasFragment;
import ixsatec.truco.android.fragments.EmJogoFragment;
import ixsatec.truco.android.fragments.MenuPrincipalContainerFragment;
import ixsatec.truco.android.fragments.MenuPrincipalFragmentDirections;
import ixsatec.truco.android.fragments.PortaTorneioFragment;
import ixsatec.truco.android.fragments.PreferenciasJogoFragment;
import ixsatec.truco.android.fragments.RemoverAnunciosFragment;
import ixsatec.truco.android.fragments.SelecionarRegraFragment;
import ixsatec.truco.android.view.carta.ModeloCartaView;
import ixsatec.truco.android.view.configurar.CaixaCartasView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The deck's card screens and the older settings screens, by taps from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs before each test. The splash's setup starts the app, and the terms acceptance and guide
     * answers saved after it make the later startFromSplash(false) open the main menu, as it would
     * for a returning player.
     */
    @Before
    public void returningPlayer() {
        Robolectric.buildActivity(ixsatec.truco.android.activities.SplashActivity.class).setup();
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
    }

    /** The first card of the column's box at index i (the column's boxes are its children). */
    static ModeloCartaView card(ViewGroup column, int i) {
        ModeloCartaView card = ((CaixaCartasView) column.getChildAt(i)).getCartas().get(0);
        // The helper fails here rather than hand back a card that has not been laid out yet.
        assertTrue(card.getHeight() > 0);
        return card;
    }

    /** Waits, in real time too, until the view is shown (the server's answer comes from another thread). */
    static void waitShown(View v) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep plus StartTest's idle give the other thread about ten
        // seconds of real time. The loop stops as soon as the view shows, and the assert fails if
        // it never does.
        for (int i = 0; i < 200 && !v.isShown(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(v.isShown());
    }

    /**
     * The id may be a destination or an action's id, since the tests pass both, and args may be
     * null. The idle lets the navigation settle so the caller can check the shown fragment at
     * once. The controller is returned for later popBackStack calls.
     */
    static NavController open(MainActivity main, int destination, android.os.Bundle args) {
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        nav.navigate(destination, args);
        idle(500);
        return nav;
    }

    @Test
    public void deckCardsMoveBetweenManilhaAndCommonAndKeepTwentyOneCards() {
        MainActivity main = StartTest.startFromSplash(false);
        tap(main.findViewById(R.id.text_nome_regra));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ConfigurarRegraFragment);
        tap(main.findViewById(R.id.btnConfigurarBaralho));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ConfigurarOrdemCartasFragment);

        // The saved deck has fixed manilhas: single-card boxes head the manilha column.
        ConfiguracaoBaralhoPO deck = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
        ViewGroup manilhas = main.findViewById(R.id.linearLayoutIV1);
        ViewGroup comuns = main.findViewById(R.id.linearLayoutIV2);
        // Tapping the first manilha box's card and then the first common box's card moves one box
        // across. With 4 manilha boxes, for example, the count falls to 3, and the reverse pair
        // below brings it back to 4. Every count is read from the deck object fetched before the
        // taps.
        int total = deck.getCaixaManilhas().size();
        tap(card(manilhas, 0));
        tap(card(comuns, 0));
        assertEquals(total - 1, deck.getCaixaManilhas().size());
        // ...and a common card becomes a manilha again.
        tap(card(comuns, 0));
        tap(card(manilhas, 0));
        assertEquals(total, deck.getCaixaManilhas().size());

        tap(main.findViewById(R.id.buttonIV1ViewAjuda));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof EditarCartasFragment);
        ViewGroup linhas = main.findViewById(R.id.llQuadro);
        // Home and back to the app (its window laid out again): the rows are built again, not added a second time.
        int rows = linhas.getChildCount();
        TestTruco.iniciadas.get(0).pause().stop().start().resume();
        main.getWindow().getDecorView().requestLayout();
        idle(500);
        assertEquals(rows, linhas.getChildCount());
        // Unselect cards, row after row, until the deck refuses to go under 21 cards.
        AlertDialog antes = ShadowAlertDialog.getLatestAlertDialog();
        // Both loops check the baseline again before each tap, so no card is tapped after the
        // refusal; each row's first child is its box. For example, with 24 cards selected, three
        // taps leave 21 and the fourth raises the dialog.
        for (int i = 0; i < linhas.getChildCount() && ShadowAlertDialog.getLatestAlertDialog() == antes; i++) {
            for (ModeloCartaView c : ((CaixaCartasView) ((ViewGroup) linhas.getChildAt(i)).getChildAt(0)).getCartas()) {
                if (c.isSelecionado() && ShadowAlertDialog.getLatestAlertDialog() == antes) {
                    assertTrue(c.getHeight() > 0);
                    tap(c);
                }
            }
        }
        AlertDialog erro = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(erro != antes);
        assertTrue(erro.isShowing());
        // Counting the selected cards across all rows afterwards confirms that the refused tap
        // left exactly 21 selected.
        int selecionadas = 0;
        for (int i = 0; i < linhas.getChildCount(); i++) {
            for (ModeloCartaView c : ((CaixaCartasView) ((ViewGroup) linhas.getChildAt(i)).getChildAt(0)).getCartas()) {
                selecionadas += c.isSelecionado() ? 1 : 0;
            }
        }
        assertEquals(21, selecionadas);
    }

    @Test
    public void olderPreferencesScreenSavesEachToggleAndCloses() {
        MainActivity main = StartTest.startFromSplash(false);
        open(main, R.id.destin_configuracoes_jogo, new ConfiguracoesJogoFragmentArgs.Builder(false, false).build().toBundle());
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ConfiguracoesJogoFragment);
        // The checkbox must start from the saved value, and one tap must write the opposite value
        // before the close button is pressed.
        boolean antes = Truco.getPreferenciasJogoPersiste().isPermitirEmojis();
        CheckBox emojis = main.findViewById(R.id.checkbox_configurar_permitir_emojis);
        assertEquals(antes, emojis.isChecked());
        tap(emojis);
        assertEquals(!antes, Truco.getPreferenciasJogoPersiste().isPermitirEmojis());
        tap(main.findViewById(R.id.bt_fechar_configuracoes_jogo));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof MenuPrincipalContainerFragment);
    }

    @Test
    public void olderPreferencesOpenedToStartAMatchStartItOnConfirm() {
        MainActivity main = StartTest.startFromSplash(false);
        // With both builder flags true, the confirm button goes on to the match. StartTest.await
        // is used instead of a single check because EmJogoFragment need not be shown right after
        // the tap.
        open(main, R.id.destin_configuracoes_jogo, new ConfiguracoesJogoFragmentArgs.Builder(true, true).build().toBundle());
        tap(main.findViewById(R.id.bt_confirmar_configuracao_jogo));
        StartTest.await(() -> shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
    }

    @Test
    public void olderRuleListRenamesReordersTheDeckAndSelects() {
        MainActivity main = StartTest.startFromSplash(false);
        open(main, R.id.destin_selecionar_regra, null);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof SelecionarRegraFragment);
        RecyclerView regras = main.findViewById(R.id.recycler_regras);
        // The first row of the rule list is edited: its edit button reveals the editable name,
        // which is set to the text checked after selection.
        View item = regras.getChildAt(0);
        tap(item.findViewById(R.id.bt_editar_regra_item_configuracao));
        EditText nome = item.findViewById(R.id.item_regra_nome_configuracao_editavel);
        assertTrue(nome.isShown());
        nome.setText("Regra da casa");
        tap(item.findViewById(R.id.item_regra_ordem_cartas));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ConfigurarBaralhoFragment);
        // The manilha count and the deck id are read before the card taps, so the end checks can
        // show that one manilha box moved and the id stayed the same.
        int manilhas = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico().getCaixaManilhas().size();
        int id = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico().getId();
        tap(card(main.findViewById(R.id.layout_configurar_manilhas), 0));
        tap(card(main.findViewById(R.id.layout_configurar_comuns), 0));
        tap(main.findViewById(R.id.botao_configuar_baralho_ok));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof SelecionarRegraFragment);
        regras = main.findViewById(R.id.recycler_regras);
        tap(regras.getChildAt(0).findViewById(R.id.item_regra_bt_selecionar));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof MenuPrincipalContainerFragment);

        ConfiguracaoBaralhoPO salvo = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
        assertEquals("Regra da casa", salvo.getNome());
        assertEquals(manilhas - 1, salvo.getCaixaManilhas().size());
        // The first entry is Truco Paulista's; the saved deck keeps its own id.
        assertEquals(ConfiguracaoBaralhoSelecionadoEnum.TRUCO_PAULISTA.getNumBaralho(),
                Truco.getConfiguracoesPersistentes().getNumConfiguracaoBaralhoSelecionado());
        assertEquals(id, salvo.getId());
    }

    @Test
    public void gamePreferencesOpenWithTheDevServerOnAndKeepTheAccount() {
        MainActivity main = StartTest.startFromSplash(false);
        // The uid, the dev permission and the dev-server preference are set before frame_guia
        // opens the preferences screen. So the checkbox must open checked and the uid must come
        // through unchanged.
        Truco.getConfiguracoesPersistentes().setUid("conta-dev");
        Truco.getConfiguracoesPersistentes().setPermissaoDev(true);
        Truco.getPreferenciasJogoPersiste().setConectarServidorDev(true);
        tap(main.findViewById(R.id.frame_guia));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof PreferenciasJogoFragment);
        assertTrue(((CheckBox) main.findViewById(R.id.cb_conectar_servidor_dev)).isChecked());
        assertEquals("conta-dev", Truco.getConfiguracoesPersistentes().getUid());
    }

    @Test
    public void moreSignalsAskForAnAccountBeforeSpendingCoins() throws InterruptedException {
        MainActivity main = StartTest.startFromSplash(false);
        open(main, MenuPrincipalFragmentDirections.actionHomeToAumentarSinaisFragment().getActionId(), null);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof AumentarSinaisFragment);
        // The signal total is taken first. The coins button leads to AutenticarFragment, and an
        // unchanged total shows that nothing was spent.
        int sinais = Truco.getInteracoesSelecionadasPersistentes().getTotalSinais();
        // No server answers the price: the coins button is offered all the same.
        View moedas = main.findViewById(R.id.bt_comprar_mais_sinais);
        waitShown(moedas);
        tap(moedas);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof AutenticarFragment);
        assertEquals(sinais, Truco.getInteracoesSelecionadasPersistentes().getTotalSinais());
    }

    @Test
    public void lockedTournamentOpensWithItsTicketAndAsksForAnAccountForCoins() throws InterruptedException {
        MainActivity main = StartTest.startFromSplash(false);
        // The locked tournament's action id is kept so the same screen can be opened twice. The
        // first time, its coins button leads to AutenticarFragment.
        int travado = MenuPrincipalFragmentDirections.actionHomeToDestinTorneioTravadoFragment().getActionId();
        NavController nav = open(main, travado, null);
        View moedas = main.findViewById(R.id.bt_comprar_ingresso_torneio);
        waitShown(moedas);
        tap(moedas);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof AutenticarFragment);

        // Popping back to home, without removing home itself, returns to the menu before the
        // tournament is opened again.
        nav.popBackStack(R.id.home, false);
        idle(500);
        // A ticket earned (a rewarded video's prize) opens the tournament's door.
        Truco.getConfiguracoesPersistentes().salvarGanhouPremio();
        open(main, travado, null);
        // After the prize is saved, the same action id lands on PortaTorneioFragment.
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof PortaTorneioFragment);
    }

    @Test
    public void removeAdsClosesWhenAdsAreOffAndBillingDoesNotRemoveThem() {
        MainActivity main = StartTest.startFromSplash(false);
        int remover = MenuPrincipalFragmentDirections.actionHomeToRemoverAnunciosFragment().getActionId();
        // Ads off (the remote flag's default): the screen closes itself.
        open(main, remover, null);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof MenuPrincipalContainerFragment);

        // Forcing ads on makes the same action keep RemoverAnunciosFragment open.
        Truco.getPreferenciasJogoPersiste().setForcarHabilitarAnuncios(true);
        open(main, remover, null);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof RemoverAnunciosFragment);
        // The price shows once billing lists the item; a purchase then asked is answered not paid.
        View preco = main.findViewById(R.id.bt_preco_remover_anuncios_1_ano);
        // The price button is tapped only if billing has shown it. Either way, ads must stay
        // enabled and the no-ads item must stay unbought.
        if (preco.isShown()) {
            tap(preco);
        }
        assertTrue(RemovedorAnuncios.isAnunciosHabilitados());
        assertTrue(!Truco.getItensAdquiridosPersistente().isSemAnuncios());
        // The screen may already have closed after the purchase attempt, so its button is tapped
        // only if it is still shown; the last check holds in both cases.
        if (shown(main, R.id.nav_host_fragment) instanceof RemoverAnunciosFragment) {
            tap(main.findViewById(R.id.bt_fechar_remover_anuncios));
        }
        assertTrue(!(shown(main, R.id.nav_host_fragment) instanceof RemoverAnunciosFragment));
    }
}
