package ixsatec.truco.android;

import static ixsatec.truco.android.StartTest.idle;
import static ixsatec.truco.android.StartTest.shown;
import static ixsatec.truco.android.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.events.EventBus;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.Map;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.activities.SplashActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.ComprarItemFragment;
import ixsatec.truco.android.fragments.ConfigurarAmistosoFragment;
import ixsatec.truco.android.fragments.EmJogoFragment;
import ixsatec.truco.android.fragments.FinalPartidaFragment;
import ixsatec.truco.android.fragments.LiberarAcessoTreinamentoFragment;
import ixsatec.truco.android.fragments.MinhasComprasFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Buying with money on the billing stand-in, ads on the ads and consent stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StoreAdsTest {

    @Before
    public void returningPlayer() {
        // Building the splash once sets up Truco's stored holders, so the terms and guide answers
        // can be saved; startFromSplash(false) then expects no policy screen and no guide.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
        Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        // the app keeps the items owned in a static field: each test starts with none
        ReflectionHelpers.setStaticField(Truco.class, "itensAdquiridosPersistente", null);
        // and no table left open by an earlier test still listens on the app's static event bus
        EventBus.listeners = null;
    }

    /** The app's start, then Remote Config answering these flags on (the stand-in answers the defaults). */
    private static MainActivity startWithRemoteFlags(String... flags) {
        MainActivity main = StartTest.startFromSplash(false);
        Map<String, String> values = ReflectionHelpers.getField(FirebaseRemoteConfig.getInstance(), "defaults");
        for (String flag : flags) {
            values.put(flag, "true");
        }
        return main;
    }

    @Test
    public void buyingWithMoneyReachesBillingAndIsNotPaid() {
        // No flags are set here, so ads stay at their defaults and the store is reached from the
        // menu's remove-ads button.
        MainActivity main = StartTest.startFromSplash(false);
        tap(main.findViewById(R.id.bt_remover_anuncios));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ComprarItemFragment);
        assertEquals("R$ 4,99", ((TextView) main.findViewById(R.id.bt_comprar_item)).getText().toString());
        tap(main.findViewById(R.id.bt_comprar_item));

        assertTrue(shown(main, R.id.nav_host_fragment) instanceof MinhasComprasFragment);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Não foi possivel realizar a compra."));
        assertFalse(Truco.getItensAdquiridosPersistente().isSemAnuncios());
    }

    @Test
    public void rewardedVideoUnlocksTraining() {
        // Every data source that a MediaPlayer opens gets a 200 ms length and no preparation
        // delay, since Robolectric's shadow knows no media of its own.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MainActivity main = startWithRemoteFlags("anuncios_habilitados", "treinamento_com_video_premiado");
        tap(main.findViewById(R.id.bt_modo_classico));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof ConfigurarAmistosoFragment);
        // With the rewarded-video flag on and no remove-ads item, the video button first leads to
        // the screen that unlocks training.
        tap(main.findViewById(R.id.button_video));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof LiberarAcessoTreinamentoFragment);
        tap(main.findViewById(R.id.assistir_video));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
        // left by back, its final screen's "Mais uma" starts the next training match
        StartTest.loadTable(main);
        StartTest.leaveMatch(main);
        // Gives the final screen time to come up after the match is left, before its button is
        // looked up.
        idle(1000);
        tap(main.findViewById(R.id.bt_menu_fragment_final_partida));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
    }

    @Test
    public void removeAdsOwnedKeepsTheVideoGateOff() {
        MainActivity main = startWithRemoteFlags("anuncios_habilitados", "treinamento_com_video_premiado");
        // Owning remove-ads, recorded after the start, outweighs both flags: the video button
        // below goes straight to the match, with no unlock screen.
        Truco.getItensAdquiridosPersistente().ativarSemAnuncios(System.currentTimeMillis());
        tap(main.findViewById(R.id.bt_modo_classico));
        tap(main.findViewById(R.id.button_video));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
    }

    @Test
    public void interstitialDismissedLeadsToTheNextMatch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MainActivity main = startWithRemoteFlags("anuncios_habilitados", "mostrar_intersticial");
        tap(main.findViewById(R.id.bt_convidar_amigos));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
        StartTest.loadTable(main);
        idle(400);
        assertTrue(main.getPropagandas().temAnuncioTelaTodaCarregado());

        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        // Unlike leaveMatch, the test asserts that the dialog's confirm button is on screen before
        // clicking it, instead of waiting for it.
        View leave = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(leave.isShown());
        leave.performClick();
        idle(1000);
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof FinalPartidaFragment);
        // The final screen's button must start a new match even with an interstitial loaded along
        // the way.
        tap(main.findViewById(R.id.bt_menu_fragment_final_partida));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
    }

    @Test
    public void matchStartsWithTheBannerUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MainActivity main = startWithRemoteFlags("anuncios_habilitados", "enable_banner_menu_ads");
        // the flags come after the menu's first start: it puts the banner up when it starts again
        tap(main.findViewById(R.id.bt_modo_classico));
        // Going back makes the menu start again, and this time it reads the banner flag.
        tap(main.findViewById(R.id.button_voltar));
        View banner = main.findViewById(R.id.ad_view_container_topo);
        // A height above zero shows that the banner was laid out, not only made visible.
        StartTest.await(() -> banner.isShown() && banner.getHeight() > 0);
        tap(main.findViewById(R.id.bt_convidar_amigos));
        assertTrue(shown(main, R.id.nav_host_fragment) instanceof EmJogoFragment);
        // The table's surface must still get a height of its own beside the banner.
        assertTrue(StartTest.loadTable(main).getHeight() > 0);
    }

    @Test
    public void consentUpToDateStartsTheAds() {
        MainActivity main = StartTest.startFromSplash(false);
        // the ads' start (Propagandas.inicializar) registers them for the app-open ad of each later start
        List<?> callbacks = ReflectionHelpers.getField(main.getApplication(), "mActivityLifecycleCallbacks");
        // Application keeps its ActivityLifecycleCallbacks in this private list, which is read by
        // reflection; no flags are set here, so the ads start on consent alone.
        assertTrue(callbacks.contains(main.getPropagandas()));
    }
}
