/*
 * Loads and shows AdMob banner, native, interstitial, app-open and rewarded ads, plus Audience
 * Network rewarded videos, each gated by RemovedorAnuncios and some also by FirebaseRemoteConfig
 * flags. inicializar starts both SDKs, registers this object for activity lifecycle callbacks and
 * sizes the adaptive banner; aoAtualizarInfoConsentimento calls it once consent information is
 * current. Loaded ads wait in fields (interstitialAdFechar, admobAppOpen, anuncioNativo) between a
 * load call and a later show call, and the show paths clear them so the next load can refill them.
 * The time an interstitial was last shown or closed is shared with the app-open path, which stays
 * silent for 10 seconds after it. onActivityStarted on MainActivity is what drives the app-open
 * ad.
 */
package ixsatec.truco.android.aplicacao.propagandas;

import ixsatec.truco.android.R;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;

import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.FormError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pollfish.mediation.PollfishAdMobAdapter;

import framework.view.BaseActivity;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.RemovedorAnuncios;
import ixsatec.truco.android.aplicacao.Truco;

import java.util.Date;

/**
 * Of the lifecycle callbacks, only onActivityStarted does anything. Every other override is empty.
 */
public class Propagandas implements Application.ActivityLifecycleCallbacks {

    public final static int ERRO_REDE_DESABILITADA_IXSATEC = -999;
    /**
     * Computed in inicializar and reused for every banner built later. atualizarVisibilidadeBanner
     * computes it only when it is still null.
     */
    private AdSize admobBannerAdaptiveAdSize;
    /**
     * Banner built by the latest atualizarVisibilidadeBanner run. Each build replaces it, and
     * ocultarBannerAdmob destroys it.
     */
    private AdView adMobBanner;
    private static volatile boolean cancelarVideo = false;
    /**
     * Loaded interstitial. Non-null means one is ready (temAnuncioTelaTodaCarregado). The load
     * callback sets it, and it is cleared on a failed load or once the ad is shown.
     */
    private InterstitialAd interstitialAdFechar;
    /**
     * Only dismissed, when showing, as the Audience Network video finishes loading. Nothing in
     * this class assigns it.
     */
    private AlertDialog alertaCancelar;
    /**
     * Epoch milliseconds of the last interstitial shown or closed. It starts at 0, so the 10
     * second gap in mostrarAnuncioAberturaSeDisponivel passes until an interstitial appears.
     */
    private long intersticialUltimaVisualizacao;
    /**
     * True from the moment the app-open ad is shown until it is closed. carregarAppOpen also
     * resets it to false.
     */
    private boolean mostrandoAppOpen;
    private ProgressDialog progressDialog;
    private AppOpenAd admobAppOpen = null;
    /**
     * Epoch milliseconds when admobAppOpen was loaded, used for its age check.
     */
    private long appOpenloadTime;
    /**
     * Native ad loaded for the next atualizarAnuncioNativo.
     */
    private NativeAd anuncioNativo;
    /**
     * Set once inicializar has registered this object for activity lifecycle callbacks.
     */
    private boolean registrado;

    private static final String TEST_DEVICE_ID = "ec44d5ad-675e-4e2b-ac72-4746f3668649";

    /**
     * Converts the screen width from pixels to dp, because the adaptive size expects dp. For
     * example, 1080 px at density 2.75 gives 392.7, and the int cast truncates it to 392.
     */
    private AdSize calcularTamanhoBannerAdaptivo(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float largura = outMetrics.widthPixels;
        float densidade = outMetrics.density;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (largura / densidade));
    }

    /**
     * The limit is 14,400,000 ms. An ad loaded 4 h 1 min ago counts as unavailable even though the
     * field still holds it.
     */
    private boolean isAnuncionAppOpenDisponivel() {

        // O anúncio de abertura carregado só é considerado válido por quatro horas
        long quatroHoras = 1000 * 60 * 60 * 4;
        long modeloAnuncio = new Date().getTime() - this.appOpenloadTime;
        boolean modeloAnucioDentroDoPrazo = modeloAnuncio < quatroHoras;

        return this.admobAppOpen != null && modeloAnucioDentroDoPrazo;
    }

    private void marcarIntersticialComoNuloAposFechar() {
        this.interstitialAdFechar = null;
    }

    /**
     * Also stores the dialog in the progressDialog field. Returns null when the activity is null
     * or finishing, which is why every caller checks for null before dismissing. The dialog is
     * cancelable, and cancelling it does not stop the load.
     */
    private ProgressDialog mostrarCarrendoVideoPremiado(Activity activity) {
        progressDialog = null;
        if (activity != null && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            cancelarVideo = false;
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Carregando vídeo");
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
        return progressDialog;
    }

    /**
     * Shows only when ads are enabled and an interstitial is cached, wrapping the caller's
     * callback. Returns true as soon as show is called, before the SDK reports whether it showed.
     * If showing fails, the caller gets onAdFailedToShowFullScreenContent but not
     * onAdDismissedFullScreenContent, and the field keeps the ad.
     */
    private boolean mostrarInterstitialAdmob(Activity activity, FullScreenContentCallback adListenerOnClose) {

        boolean carregou = false;

        if (RemovedorAnuncios.isAnunciosHabilitados() && this.temAnuncioTelaTodaCarregado()) {
            this.interstitialAdFechar.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    if (adListenerOnClose != null) {
                        adListenerOnClose.onAdFailedToShowFullScreenContent(adError);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {

                    // Clearing on show means a shown ad is never shown twice, and
                    // temAnuncioTelaTodaCarregado turns false so the next
                    // preCarregarIntersticialAdmob loads a new one.
                    interstitialAdFechar = null;
                    intersticialUltimaVisualizacao = System.currentTimeMillis();

                    if (adListenerOnClose != null) {
                        adListenerOnClose.onAdShowedFullScreenContent();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {

                    // Stamped again on close, so the 10 second app-open gap counts from when the
                    // user left the interstitial.
                    intersticialUltimaVisualizacao = System.currentTimeMillis();

                    if (adListenerOnClose != null) {
                        adListenerOnClose.onAdDismissedFullScreenContent();
                    }
                }
            });

            carregou = true;
            this.interstitialAdFechar.show(activity);
        }

        return carregou;
    }

    /**
     * When the container id is not found in the activity, nothing happens, and the banner is not
     * destroyed either.
     */
    private void ocultarBannerAdmob(Activity activity,
                                    int idViewContainerAdmob) {
        FrameLayout containerAdView = activity.findViewById(idViewContainerAdmob);
        if (containerAdView != null) {
            if (this.adMobBanner != null) {
                this.adMobBanner.destroy();
            }

            containerAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Destroys the banner of the top container and hides the container. The destroyed banner is
     * also taken out, so atualizarVisibilidadeBanner builds a new one.
     */
    public void ocultarBannerTopo(Activity activity) {
        ocultarBannerAdmob(activity, R.id.ad_view_container_topo);
        FrameLayout bannerTopo = BannerHelper.obterFrameBannerTopo(activity);
        if (bannerTopo != null) {
            bannerTopo.removeAllViews();
        }
    }

    /**
     * Maps an AdMob load error code to a message resource. ERRO_REDE_DESABILITADA_IXSATEC (-999)
     * is not an AdMob code and has its own message. Any unlisted code falls back to
     * ad_request_erro_0.
     */
    public static int obterIdMensagemDeErroVideoPremiado(int errorCodeAdmob) {
        int id;
        switch (errorCodeAdmob) {
            case ERRO_REDE_DESABILITADA_IXSATEC:
                id = R.string.ad_request_erro_999;
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                id = R.string.ad_request_erro_1;
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                id = R.string.ad_request_erro_2;
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                id = R.string.ad_request_erro_3;
                break;
            default:
                id = R.string.ad_request_erro_0;
                break;
        }

        return id;
    }

    /**
     * Builds the top banner only when ads are enabled and the remote flag enable_banner_menu_ads
     * is true. Otherwise it hides the banner and returns false. The true result means the build
     * was queued, not that an ad loaded.
     */
    public boolean atualizarVisibilidadeBanner(Activity activity) {

        // Read before the UI-thread runnable, so the runnable only captures a final String.
        final String finalAdUnitId = activity.getResources().getString(R.string.admob_banner_adaptive_menu);

        boolean ativarBannerNoMenuConfigurado = FirebaseRemoteConfig.getInstance().getBoolean("enable_banner_menu_ads");
        boolean sucesso = false;

        if (RemovedorAnuncios.isAnunciosHabilitados() && ativarBannerNoMenuConfigurado) {

            FrameLayout container = BannerHelper.obterFrameBannerTopo(activity);
            if (container != null && container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }

            // runOnUiThread runs the code at once when already on the UI thread; otherwise it
            // posts it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (admobBannerAdaptiveAdSize == null) {
                        admobBannerAdaptiveAdSize = calcularTamanhoBannerAdaptivo((activity));
                    }

                    // A child means a banner is already in place, so repeated calls do not stack
                    // banners. ocultarBannerTopo removes the children, which lets the next call
                    // rebuild.
                    if (container.getChildCount() > 0) {
                        return;
                    }

                    if (admobBannerAdaptiveAdSize != null) {

                        // Reserves the banner's height before the ad arrives, so the layout does
                        // not jump when it loads.
                        container.setMinimumHeight(admobBannerAdaptiveAdSize.getHeightInPixels(activity));

                        adMobBanner = new AdView(activity);
                        adMobBanner.setAdUnitId(finalAdUnitId);
                        adMobBanner.setAdSize(admobBannerAdaptiveAdSize);

                        AdListener adListener = new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }
                        };

                        adMobBanner.setAdListener(adListener);
                        container.addView(adMobBanner);

                        AdRequest adRequest = new AdRequest.Builder().build();
                        adMobBanner.loadAd(adRequest);
                    }
                }
            });

            sucesso = true;

        } else {
            ocultarBannerTopo(activity);
        }

        return sucesso;
    }

    /**
     * Shows in container the native ad loaded by the previous call and starts loading the next one,
     * only while RemovedorAnuncios.isMostrarNativo(). The ad shown is handed to the caller, who
     * destroys it; null when none is shown, and the container is then hidden.
     */
    public NativeAd atualizarAnuncioNativo(Activity activity, String adUnitId, FrameLayout container) {
        NativeAd anuncioExibido = null;
        // Hidden first, so the container stays hidden unless a cached ad gets attached below.
        container.setVisibility(View.GONE);

        if (RemovedorAnuncios.isMostrarNativo()) {
            // Handing over and clearing the field gives the caller sole ownership. A later load
            // cannot hand the same ad out a second time.
            anuncioExibido = this.anuncioNativo;
            this.anuncioNativo = null;

            if (anuncioExibido != null) {
                // Only the headline view is wired into the NativeAdView.
                NativeAdView nativeAdView = new NativeAdView(activity);
                TextView titulo = new TextView(activity);
                titulo.setText(anuncioExibido.getHeadline());
                nativeAdView.addView(titulo);
                nativeAdView.setHeadlineView(titulo);
                nativeAdView.setNativeAd(anuncioExibido);

                container.removeAllViews();
                container.addView(nativeAdView);
                container.setVisibility(View.VISIBLE);
            }

            // Each call starts one load for the next call. If a second load finishes before the
            // field is read, it overwrites the ad the first one stored.
            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            anuncioNativo = nativeAd;
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        return anuncioExibido;
    }

    /**
     * Requires ads enabled and the remote flag use_app_open_ads. The caller's callback only hears
     * about failures: on success the ad and its load time are stored here and the callback is not
     * told.
     */
    public void carregarAppOpen(Activity activity, String adUnitAppOpen,
                                AppOpenAd.AppOpenAdLoadCallback callback) {

        this.mostrandoAppOpen = false;
        final AppOpenAd.AppOpenAdLoadCallback callbackAbertura;

        if (RemovedorAnuncios.isAnunciosHabilitados()
                && FirebaseRemoteConfig.getInstance().getBoolean("use_app_open_ads")) {
            // A fresh ad already cached makes the call a no-op. That is why
            // mostrarAnuncioAberturaSeDisponivel can call this freely without piling up loads.
            if (this.isAnuncionAppOpenDisponivel()) {
                return;
            }

            callbackAbertura = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                    admobAppOpen = appOpenAd;
                    appOpenloadTime = (new Date()).getTime();

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (callback != null) {
                        callback.onAdFailedToLoad(loadAdError);
                    }
                }
            };

            AdRequest request = new AdRequest.Builder().build();
            // The ad is requested for portrait orientation.
            AppOpenAd.load(activity, adUnitAppOpen, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callbackAbertura);
        }
    }

    /**
     * Runs on the UI thread. It shows a loading dialog, loads a rewarded ad and shows it as soon
     * as it arrives. The caller's content callback and reward listener are attached only on a
     * successful load; on a failed load the user sees erro_carregar_video_premiado instead.
     */
    public void carregarEMostarVideoPremiadoAdmob(BaseActivity activity, String adUnitId,
                                                  FullScreenContentCallback fullScreenContentCallback,
                                                  OnUserEarnedRewardListener rewardListener) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ProgressDialog progressDialog = mostrarCarrendoVideoPremiado(activity);

                    String UUID = Truco.getConfiguracoesPersistentes().getUuidInterno();

                    // Network extras for the Pollfish mediation adapter. request_uuid carries the
                    // app's internal UUID from the persistent settings.
                    Bundle bundle = new Bundle();
                    bundle.putString("api_key", "YOUR_POLLFISH_API_KEY");
                    bundle.putBoolean("release_mode", true);
                    bundle.putString("request_uuid", UUID);
                    bundle.putBoolean("offerwall_mode", false);

                    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(PollfishAdMobAdapter.class, bundle).build();

                    RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            Truco.mostrarAviso(activity, R.string.erro_carregar_video_premiado, null);
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (rewardedAd != null) {
                                rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                                rewardedAd.show(activity, rewardListener);

                            } else {
                                Truco.mostrarAviso(activity, R.string.erro_carregar_video_premiado, null);
                            }
                        }
                    };

                    // The load starts only while the activity is at least RESUMED. Otherwise no
                    // load runs, neither load callback fires, and the loading dialog is closed.
                    if (activity != null && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        RewardedAd.load(activity, adUnitId, adRequest, rewardedAdLoadCallback);
                    } else if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Unlike the AdMob variant, this runs on the calling thread and shows the video immediately on
     * load. Of the caller's listener, only onRewardedVideoCompleted and onRewardedVideoClosed are
     * forwarded. Its onError, onAdLoaded, onAdClicked and onLoggingImpression are never called.
     */
    public void carregarEMostrarVideoPremiadoFacebook(Activity activity, String placementId,
                                                      RewardedVideoAdListener rewardedVideoAdListener) {

        final ProgressDialog progressDialog = mostrarCarrendoVideoPremiado(activity);

        final RewardedVideoAd rewardedVideoAdTorneioFacebook = new RewardedVideoAd(activity, placementId);
        RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError error) {
                // The isShowing check makes dismissing harmless when the user already cancelled
                // the dialog or another callback closed it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Truco.mostrarAviso(activity, R.string.erro_carregar_video_premiado, null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (alertaCancelar != null && alertaCancelar.isShowing()) {
                        alertaCancelar.dismiss();
                    }

                    // A failure while showing is caught, reported under the ERRO category and
                    // turned into the same user warning as a load error.
                    rewardedVideoAdTorneioFacebook.show();
                } catch (Exception ex) {
                    Truco.getRegistroDeAtividades().reportByCategory(AnaliseEventosCategoria.ERRO, "Erro após carregar o vídeo premiado", ex);
                    Truco.mostrarAviso(activity, R.string.erro_carregar_video_premiado, null);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Click and impression also close the dialog, in case it is still open while the
                // video plays.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onRewardedVideoCompleted() {
                if (rewardedVideoAdListener != null) {
                    rewardedVideoAdListener.onRewardedVideoCompleted();
                }
            }

            @Override
            public void onRewardedVideoClosed() {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (rewardedVideoAdListener != null) {
                    rewardedVideoAdListener.onRewardedVideoClosed();

                }
            }
        };

        rewardedVideoAdTorneioFacebook
                .loadAd(rewardedVideoAdTorneioFacebook
                        .buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    public void destruirPropagandas(boolean liberarAnuncios) {

    }

    /**
     * MobileAds gets a no-op completion listener, so nothing here waits for initialization before
     * loading ads.
     */
    public void inicializar(Activity activity) {
        String admobAppId = activity.getResources().getString(R.string.admob_app_id);

        MobileAds.initialize(
                activity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    }
                }
        );

        AudienceNetworkAds.initialize(activity);

        // MainActivity calls this on every start. A second registration would make
        // onActivityStarted run once per registration, so this object registers only once.
        if (!this.registrado) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            this.registrado = true;
        }

        // Recomputed on every call, so the size follows the width of the activity passed in most
        // recently.
        this.admobBannerAdaptiveAdSize = calcularTamanhoBannerAdaptivo(activity);
    }

    /**
     * Shows only when ads are enabled and more than 10000 ms have passed since the last
     * interstitial. For example, an interstitial closed at t and MainActivity started at t+4000
     * skips this entirely, with no load either.
     */
    public void mostrarAnuncioAberturaSeDisponivel(Activity activity, String adUnitAppOpen,
                                                   AppOpenAd.AppOpenAdLoadCallback callback) {

        if (RemovedorAnuncios.isAnunciosHabilitados()
                && (System.currentTimeMillis() - this.intersticialUltimaVisualizacao) > 10000) {

            // When an ad is already on screen, or none fresh is cached, it loads instead of
            // showing. carregarAppOpen returns early when a fresh ad exists.
            if (this.mostrandoAppOpen || !this.isAnuncionAppOpenDisponivel()) {
                this.carregarAppOpen(activity, adUnitAppOpen, callback);
                return;
            }

            final FullScreenContentCallback callbackTelaCheia = new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clears the shown ad and loads the next one right away, so a later start can
                    // show it.
                    admobAppOpen = null;
                    mostrandoAppOpen = false;
                    carregarAppOpen(activity, adUnitAppOpen, callback);
                }


                public void onAdShowedFullScreenContent() {
                    mostrandoAppOpen = true;
                }
            };

            this.admobAppOpen.setFullScreenContentCallback(callbackTelaCheia);
            this.admobAppOpen.show(activity);
        }
    }

    /**
     * Shows the loaded interstitial. fimDePartida marks the one after a match, which also needs
     * RemovedorAnuncios.mostrarIntersticial(); the navigation one (false) needs ads enabled only.
     * When none is shown the caller still gets onAdDismissedFullScreenContent, as in
     * mostrarAnuncioFinalDaPartida.
     */
    public void mostrarAnuncioIntersticial(Activity activity, FullScreenContentCallback adListenerOnClose,
                                           boolean fimDePartida) {
        // Here the caller's callback runs synchronously, whereas the path through
        // mostrarAnuncioFinalDaPartida calls it from a posted UI-thread runnable.
        if (fimDePartida && !RemovedorAnuncios.mostrarIntersticial()) {
            if (adListenerOnClose != null) {
                adListenerOnClose.onAdDismissedFullScreenContent();
            }
            return;
        }

        this.mostrarAnuncioFinalDaPartida(activity, adListenerOnClose);
    }

    /**
     * Posts to the UI thread. When no interstitial is shown, it calls
     * onAdDismissedFullScreenContent, so the caller's flow continues exactly as if an ad had been
     * closed.
     */
    public void mostrarAnuncioFinalDaPartida(Activity jogoActivity,
                                             FullScreenContentCallback interstitialAdmobListener) {
        jogoActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mostrarInterstitialAdmob(jogoActivity, interstitialAdmobListener)) {
                    if (interstitialAdmobListener != null) {
                        interstitialAdmobListener.onAdDismissedFullScreenContent();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only MainActivity starts trigger the app-open ad, and not while it waits for an online
        // room or is entering through a deep link. It goes through Truco.getPropagandas() with a
        // null load callback.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (!mainActivity.isAguardandoSalaOnline() && !mainActivity.isEntrarSalaDeepLink()) {
                Truco.getPropagandas().mostrarAnuncioAberturaSeDisponivel(mainActivity,
                        activity.getResources().getString(R.string.app_open_ad_unit), null);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Requires ads enabled. Success stores the ad and failure clears the field. Calling again
     * while a load is running starts another load, and whichever finishes last decides the field.
     */
    public void preCarregarIntersticialAdmob(Activity activity) {

        if (RemovedorAnuncios.isAnunciosHabilitados()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AdRequest adRequest = new AdRequest.Builder().build();

                    String intersticialAdUnitId = activity.getResources().getString(R.string.intersticial_ad_unit_id_fechar);

                    InterstitialAdLoadCallback adListener = new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAdFechar = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAdFechar = interstitialAd;
                        }
                    };

                    InterstitialAd.load(activity, intersticialAdUnitId, adRequest,
                            adListener);
                }
            });
        }
    }

    /**
     * Starts loading an interstitial when none is loaded, and tells whether one is ready to show.
     * fimDePartida as in mostrarAnuncioIntersticial.
     */
    public boolean preCarregarIntersticialAdmob(Activity activity, boolean fimDePartida) {
        // The end-of-match check comes before any load, so in that case nothing is loaded.
        if (fimDePartida && !RemovedorAnuncios.mostrarIntersticial()) {
            return false;
        }

        if (!this.temAnuncioTelaTodaCarregado()) {
            this.preCarregarIntersticialAdmob(activity);
        }

        // Loading is asynchronous, so right after starting a load this still returns false. It
        // returns true only when an ad was already cached. For example, the first call returns
        // false and starts a load; a call after onAdLoaded returns true.
        return this.temAnuncioTelaTodaCarregado();
    }

    public boolean temAnuncioTelaTodaCarregado() {
        return this.interstitialAdFechar != null;
    }

    /**
     * The consent information (UMP) is up to date, so the ad SDKs may start.
     */
    public static void aoAtualizarInfoConsentimento(Propagandas propagandas, Activity activity) {
        // Safe to reach more than once: inicializar re-initializes the SDKs and resizes the
        // banner, but the registrado flag keeps the lifecycle registration single.
        propagandas.inicializar(activity);
    }

    /**
     * The consent information could not be updated; the error is reported.
     */
    public static void aoFalharInfoConsentimento(Propagandas propagandas, Activity activity, FormError formError) {
        // The report carries only the message, with no exception attached.
        Truco.getRegistroDeAtividades().reportByCategory(AnaliseEventosCategoria.ERRO,
                "Erro ao atualizar o consentimento: " + formError.getMessage(), null);
    }
}
