package ixsatec.truco.android;

import static ixsatec.truco.android.StartTest.idle;
import static ixsatec.truco.android.StartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.ConfigurarOrdemCartasFragment;
import ixsatec.truco.android.fragments.ConfigurarRegraFragment;
import ixsatec.truco.android.fragments.EditarCartasFragment;
import ixsatec.truco.android.view.carta.ModeloCartaView;
import ixsatec.truco.android.view.configurar.CaixaCartasView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J12–J15, J17: the deck's card screens and the older settings screens, by taps from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void returningPlayer() {
        Robolectric.buildActivity(ixsatec.truco.android.activities.SplashActivity.class).setup();
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
    }

    static void tap(View v) {
        assertTrue(v.isShown());
        assertTrue(v.performClick());
        idle(300);
    }

    /** The first card of the column's box at index i (the column's boxes are its children). */
    static ModeloCartaView card(ViewGroup column, int i) {
        ModeloCartaView card = ((CaixaCartasView) column.getChildAt(i)).getCartas().get(0);
        assertTrue(card.getHeight() > 0);
        return card;
    }

    @Test
    public void deckCardsMoveBetweenManilhaAndCommonAndKeepTwentyOneCards() {
        MainActivity main = StartTest.startFromSplash(false);
        tap(main.findViewById(R.id.text_nome_regra));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ConfigurarRegraFragment);
        tap(main.findViewById(R.id.btnConfigurarBaralho));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ConfigurarOrdemCartasFragment);

        // The saved deck has fixed manilhas: four single-card boxes head the manilha column.
        ConfiguracaoBaralhoPO deck = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
        ViewGroup manilhas = main.findViewById(R.id.linearLayoutIV1);
        ViewGroup comuns = main.findViewById(R.id.linearLayoutIV2);
        assertEquals(4, deck.getCaixaManilhas().size());
        tap(card(manilhas, 0));
        tap(card(comuns, 0));
        assertEquals(3, deck.getCaixaManilhas().size());
        // ...and a common card becomes a manilha again.
        tap(card(comuns, 0));
        tap(card(manilhas, 0));
        assertEquals(4, deck.getCaixaManilhas().size());

        tap(main.findViewById(R.id.buttonIV1ViewAjuda));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof EditarCartasFragment);
        ViewGroup linhas = main.findViewById(R.id.llQuadro);
        // Unselect cards, row after row, until the deck refuses to go under 21 cards.
        AlertDialog antes = ShadowAlertDialog.getLatestAlertDialog();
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
        int selecionadas = 0;
        for (int i = 0; i < linhas.getChildCount(); i++) {
            for (ModeloCartaView c : ((CaixaCartasView) ((ViewGroup) linhas.getChildAt(i)).getChildAt(0)).getCartas()) {
                selecionadas += c.isSelecionado() ? 1 : 0;
            }
        }
        assertEquals(21, selecionadas);
    }
}
