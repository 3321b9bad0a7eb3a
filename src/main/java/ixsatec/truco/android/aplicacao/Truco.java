/*
 * Holds the app's shared process-wide state and helpers. Lazy static getters create each singleton
 * on first use; the persistence objects among them all share the one Gson and the app context that
 * onCreate stores. onCreate must run before those getters, getAppContext or getVersionCode,
 * because it sets the Gson, the context and the version data. It also registers lifecycle
 * callbacks that count started activities and stop the sound once none is visible. The static
 * helpers cover connectivity checks, notice dialogs, sharing and deep-linking private rooms,
 * opening web and store pages, and enabling analytics after the user accepts the terms.
 */
package ixsatec.truco.android.aplicacao;

import ixsatec.truco.android.R;

import app.speech.PhraseBank;

import telemetry.FlagHolder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerformance;
import com.google.gson.Gson;

import framework.view.ActivityRegistry;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.aplicacao.propagandas.Propagandas;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;
import ixsatec.truco.local.jogo.configuracao.persistencia.DadosRetencaoPersistentes;
import ixsatec.truco.local.jogo.configuracao.persistencia.InteracoesSelecionadasPersistentes;
import ixsatec.truco.local.jogo.configuracao.persistencia.ItensAdquiridosPersistente;
import ixsatec.truco.local.jogo.configuracao.persistencia.PesquisaOpiniaoInicialPersistente;
import ixsatec.truco.local.jogo.configuracao.persistencia.PreferenciasConfiguracoesPersistente;
import ixsatec.truco.local.jogo.configuracao.persistencia.PreferenciasJogoPersistente;
import ixsatec.truco.local.jogo.configuracao.persistencia.RegrasCustomizadasPersistentes;

import java.security.SecureRandom;

import app.truco.table.CardBitmapCache;

import app.estatisticas.EstatisticaHolder;

import app.som.SoundManager;

import gson.GsonBuilderFactory;

import telemetry.AnalyticsLogger;

import telemetry.RemoteConfigHelper;

/**
 * Classe que implementa a classe singleton Application.
 */

public class Truco extends ActivityRegistry {

    /**
     * Created on first call to getSom and kept for the whole process; the lifecycle callbacks in
     * onCreate stop it when the last started activity stops.
     */
    private static SoundManager som;

    public static SoundManager getSom() {
        if (som == null) {
            som = new SoundManager();
        }
        return som;
    }

    private static EstatisticaHolder estatisticas;

    public static EstatisticaHolder getEstatisticas() {
        if (estatisticas == null) {
            estatisticas = new EstatisticaHolder();
        }
        return estatisticas;
    }

    private static ItensAdquiridosPersistente itensAdquiridosPersistente;

    /**
     * Like the other persistence getters below, this passes gsonTruco and context as they are at
     * first call, so it must run after onCreate or the instance is built with nulls and kept.
     */
    public static ItensAdquiridosPersistente getItensAdquiridosPersistente() {
        if (itensAdquiridosPersistente == null) {
            itensAdquiridosPersistente = new ItensAdquiridosPersistente(gsonTruco, context);
        }
        return itensAdquiridosPersistente;
    }

    private static InteracoesSelecionadasPersistentes interacoesSelecionadasPersistentes;

    public static InteracoesSelecionadasPersistentes getInteracoesSelecionadasPersistentes() {
        if (interacoesSelecionadasPersistentes == null) {
            interacoesSelecionadasPersistentes = new InteracoesSelecionadasPersistentes(gsonTruco, context);
        }
        return interacoesSelecionadasPersistentes;
    }

    private static ConfiguracoesPersistentes configuracoesPersistentes;

    public static ConfiguracoesPersistentes getConfiguracoesPersistentes() {
        if (configuracoesPersistentes == null) {
            configuracoesPersistentes = new ConfiguracoesPersistentes(gsonTruco, context);
        }
        return configuracoesPersistentes;
    }

    private static PreferenciasConfiguracoesPersistente preferenciasConfiguracoesPersistente;

    public static PreferenciasConfiguracoesPersistente getPreferenciasConfiguracoesPersistente() {
        if (preferenciasConfiguracoesPersistente == null) {
            preferenciasConfiguracoesPersistente = new PreferenciasConfiguracoesPersistente(gsonTruco, context);
        }
        return preferenciasConfiguracoesPersistente;
    }

    private static CardBitmapCache avatarComponentes;

    /**
     * The cache is square, with both sides equal to the cartaw_2 dimension truncated to int (e.g.
     * 72.6 px becomes 72x72). Only the Resources passed on the first call after a reset are used;
     * later arguments are ignored until recarregarRecursos clears the field.
     */
    public static CardBitmapCache getAvatarComponentes(Resources resources) {

        if (avatarComponentes == null) {

            final float AVATAR_SIZE = resources.getDimension(R.dimen.cartaw_2);

            Point size = new Point();
            size.set((int) AVATAR_SIZE, (int) AVATAR_SIZE);
            avatarComponentes = new CardBitmapCache(resources, size);

        }
        return avatarComponentes;
    }

    /**
     * Unlike the other holders this is an instance field, so callers reach it through the
     * application object, not statically.
     */
    private PhraseBank adaptadorFalas;

    public PhraseBank getAdaptadorFalas() {

        if (adaptadorFalas == null) {
            adaptadorFalas = new PhraseBank();
        }
        return adaptadorFalas;
    }

    private static Propagandas propagandas;


    public static Propagandas getPropagandas() {
        if (propagandas == null) {
            propagandas = new Propagandas();
        }
        return propagandas;
    }

    private static RegrasCustomizadasPersistentes regrasCustomizadasPersistentes;

    /**
     * This constructor also takes the context's Resources, so context must already be set by
     * onCreate.
     */
    public static RegrasCustomizadasPersistentes getRegrasCustomizadasPersistentes() {
        if (regrasCustomizadasPersistentes == null) {
            regrasCustomizadasPersistentes = new RegrasCustomizadasPersistentes(gsonTruco, context, context.getResources());
        }
        return regrasCustomizadasPersistentes;
    }

    private static PreferenciasJogoPersistente preferenciasPersistente;

    public static PreferenciasJogoPersistente getPreferenciasJogoPersiste() {
        if (preferenciasPersistente == null) {
            preferenciasPersistente = new PreferenciasJogoPersistente(gsonTruco, context);
        }
        return preferenciasPersistente;
    }

    private static DadosRetencaoPersistentes dadosRetencaoPersistentes;

    public static DadosRetencaoPersistentes getDadosRetencaoPersistentes() {
        if (dadosRetencaoPersistentes == null) {
            dadosRetencaoPersistentes = new DadosRetencaoPersistentes(gsonTruco, context);
        }
        return dadosRetencaoPersistentes;
    }

    private static PesquisaOpiniaoInicialPersistente pesquisaOpiniaoInicialPersistente;

    public static PesquisaOpiniaoInicialPersistente getPesquisaOpiniaoInicialPersistente() {
        if (pesquisaOpiniaoInicialPersistente == null) {
            pesquisaOpiniaoInicialPersistente = new PesquisaOpiniaoInicialPersistente(gsonTruco, context);
        }
        return pesquisaOpiniaoInicialPersistente;
    }

    /**
     * Stays null until onCreate reads the package info, and also stays null if that lookup fails.
     */
    private static Integer versionCode;


    public static Integer getVersionCode() {
        return versionCode;
    }


    private static FlagHolder analiseConexaoInternet;

    public static FlagHolder getAnaliseConexaoInternet() {
        if (analiseConexaoInternet == null) {
            analiseConexaoInternet = new FlagHolder();
        }
        return analiseConexaoInternet;
    }

    /**
     * Defaults to true, so any exception while querying connectivity reports a connection instead
     * of none. On success the measured value is also published through the shared FlagHolder
     * before it is returned.
     */
    public static boolean isTemInternet() {

        boolean isTemInternet = true;

        try {

            final ConnectivityManager connectivityManager =
                    (ConnectivityManager) Truco.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            final NetworkInfo activeNetwork =
                    connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;

            final boolean isTemInternetValidar = (activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting());

            Truco.getAnaliseConexaoInternet().setValue(isTemInternetValidar);

            isTemInternet = isTemInternetValidar;

        } catch (Exception ex) {
        }
        return isTemInternet;
    }

    /**
     * Same test as isTemInternet without the fallback or the FlagHolder update, so an exception
     * here reaches the caller.
     */
    public static boolean isNetworkConnected() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) Truco.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Retorna o tipo de conexão atual, ou null se não houver conexão ativa.
     */
    public static String getNetworkType() {

        final ConnectivityManager connectivityManager =
                (ConnectivityManager) Truco.getAppContext().getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork != null) {
            // Gives the legacy NetworkInfo type name, such as "WIFI" or "MOBILE".
            return activeNetwork.getTypeName();
        } else {
            return null;
        }
    }

    private String versaoApp;

    public String getVersaoApp() {
        return versaoApp;
    }

    public String getDispositivo() {
        return Build.DEVICE;
    }

    public String getModelo() {
        return Build.MODEL;
    }

    public String getProduto() {
        return Build.PRODUCT;
    }

    public String getSdk_int() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getVersaoOs() {
        // Reads the JVM os.version property, which on Android is the kernel version, not the
        // Android release that getSdk_int reports.
        return System.getProperty("os.version");
    }

    public static final String DEEP_LINK_DOMAIN_SALA = "https://cardgame.example";
    public static final String DEEP_LINK_BASE_SALA = "sala";

    public static final String DEEP_LINK_EXTRA_INTENT_SALA = "sala_privada";

    /**
     * Descarta os componentes de avatar para que sejam recriados no próximo acesso.
     */
    public static void recarregarRecursos() {

        if (avatarComponentes != null) {
            avatarComponentes = null;
        }
    }

    private static Gson gsonTruco;

    private static Context context;

    @Deprecated
    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // gsonTruco and context must be set before anything else here, because
        // getConfiguracoesPersistentes below builds its instance from them.
        gsonTruco = GsonBuilderFactory.criarGsonBuilder().create();
        context = getApplicationContext();

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versaoApp = pInfo.versionName;
            // Uses the integer versionCode field of PackageInfo; on lookup failure versaoApp
            // becomes "erro" and versionCode keeps its null.
            versionCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            versaoApp = "erro";
        }
        // The analytics logger goes into the inherited field and reads its settings from the
        // persisted configuration singleton.
        registroDeAtividadesImp = new AnalyticsLogger(context, getConfiguracoesPersistentes());

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

                // Counts activities between onStart and onStop across the whole app.
                activityReferences++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                activityReferences--;
                // The isChangingConfigurations check keeps the sound playing during recreation
                // such as a rotation, where the old activity stops before the new one starts and
                // the count briefly hits zero.
                if (activityReferences == 0 && !activity.isChangingConfigurations()) {
                    getSom().stop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onLowMemory() {

        super.onLowMemory();
        FirebaseCrashlytics.getInstance().log("onLowMemory");
    }

    /**
     * Exibe ao usuário um aviso em uma caixa de diálogo não cancelável.
     */
    public static void mostrarAviso(Activity contexto, @StringRes int idMensagem, DialogInterface.OnClickListener onClickListener) {

        // A null or finishing activity cannot host a dialog, so the notice is silently dropped.
        if (contexto == null || contexto.isFinishing()) {
            return;
        }
        final String mensagem = getAppContext().getResources().getString(idMensagem);

        DialogoAlerta alert = new DialogoAlerta(contexto);
        // Not cancelable, so back or an outside tap won't close it; only the continue button,
        // which calls onClickListener, does.
        alert.setCancelable(false);
        alert.setTitle(getAppContext().getResources().getString(R.string.aviso));
        alert.setPositiveButton(R.string.btn_label_continuar, onClickListener);
        alert.setMessage(mensagem);
        alert.show();
    }

    /**
     * Builds a plain-text invitation: the invite line, the filter label plus the room, then the
     * private key line when chavePrivada is non-empty or the public-access line otherwise, then
     * the link prompt and the deep link from obterDeepLinkParaSala, each block separated by line
     * breaks.
     */
    public static void compartilharSala(Activity activity, String chageSala, String chavePrivada) {

        final String packageName = activity.getPackageName();

        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        String mensagemPlain = activity.getString(R.string.text_tente_jogar);

        mensagemPlain += "\n";
        mensagemPlain += activity.getString(R.string.filtro) + chageSala;

        if (chavePrivada != null && !chavePrivada.isEmpty()) {

            mensagemPlain += "\n";
            mensagemPlain += activity.getString(R.string.chave_de_acesso_privado);
            mensagemPlain += chavePrivada;
        } else {

            mensagemPlain += "\n";
            mensagemPlain += activity.getString(R.string.access_public);
        }
        mensagemPlain += "\n\n";

        mensagemPlain += activity.getString(R.string.entre_nesse_link);
        mensagemPlain += "\n\n";
        mensagemPlain += obterDeepLinkParaSala(chageSala, chavePrivada);

        shareIntent.putExtra(Intent.EXTRA_TEXT, mensagemPlain);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                activity.getResources().getString(R.string.aplicativo_de_truco));

        // Iniciar apenas aplicativos que possam receber intents de texto plain.
        final Intent intent = Intent.createChooser(shareIntent,
                activity.getResources().getString(R.string.share_link_sala));
        activity.startActivity(intent);

    }

    /**
     * The key is the current millisecond time, a dash, then a secure random signed long. A
     * negative long adds a second dash, e.g. 1700000000000--42. The result is cut to at most 45
     * characters.
     */
    public static String gerarChavePrivada() {

        SecureRandom random = new SecureRandom();

        String chavePrivada = "";
        chavePrivada += System.currentTimeMillis();
        chavePrivada += "-";
        chavePrivada += random.nextLong();

        if (chavePrivada.length() > 45) {
            chavePrivada = chavePrivada.substring(0, 45);
        }
        return chavePrivada;
    }

    public static void abrirPagina(Context context, String url) {

        try {

            // Any URL scheme is handed to the system; if no app can handle it, a short toast
            // replaces the crash.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {

            Toast.makeText(context, context.getResources().
                    getString(R.string.nao_ha_nevegador_instalado), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the store web URL for this app's own package. Unlike abrirPagina, there is no catch
     * here, so a missing handler raises ActivityNotFoundException to the caller.
     */
    public static void abrirPaginaLoja(Context context) {

        String packageName = context.getPackageName();

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));

        context.startActivity(i);
    }

    public static String obterDeepLinkParaSala(String chageSala, String chavePrivada) {

        // For room abc and key k1 this yields DEEP_LINK_DOMAIN_SALA + "/sala/abc/k1"; with a null
        // or empty key the last segment is omitted, giving "/sala/abc".
        String link = DEEP_LINK_DOMAIN_SALA + "/" + Truco.DEEP_LINK_BASE_SALA + "/" + chageSala;
        if (chavePrivada != null && !chavePrivada.isEmpty()) {

            link = link + "/" + chavePrivada;
        }
        return link;
    }

    public static Intent getIntentHerois(Context context) {

        PackageManager packageManager = context.getPackageManager();
        // getLaunchIntentForPackage returns null when that package is not installed, so callers
        // must check for null before starting the intent.
        return packageManager.getLaunchIntentForPackage("com.truco473.heroes");
    }

    public static void aceitouTermos(final Context activity) {

        // The token arrives asynchronously, so the steps below run before it is stored; a failed
        // task leaves the saved instance id unchanged.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new Instance ID token
                        String token = task.getResult();

                        Truco.getConfiguracoesPersistentes().setFirebaseInstanceId(token);
                    }
                });

        RemoteConfigHelper.initRemoteConfig();
        FacebookSdk.l();
        FacebookSdk.m();
        FacebookSdk.a();
        // Turns on performance monitoring, messaging auto-init, analytics and crash reporting only
        // here, after consent.
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Records the acceptance last, after every collection switch has been turned on.
        Truco.getPesquisaOpiniaoInicialPersistente().aceitouTermos();
    }

    /**
     * Starts at zero, goes up in onActivityStarted and down in onActivityStopped; it reaches zero
     * only when no activity is started.
     */
    private int activityReferences;

}
