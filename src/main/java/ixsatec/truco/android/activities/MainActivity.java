package ixsatec.truco.android.activities;

import app.servidor.RequisicaoServidor;

import compras.ProvedorGerenciadorCompras;

import app.versao.MedicaoPing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import app.truco.support.TrucoHelpers;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import framework.view.BaseActivity;
import framework.view.BaseFragment;
import framework.view.ActivityRegistry;

import geral.Despachante;

import androidx.navigation.NavController;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.InicializadorPartida;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.aplicacao.compras.ComprasGerenciador;
import ixsatec.truco.android.aplicacao.propagandas.ConsentInfoListener;
import ixsatec.truco.android.aplicacao.propagandas.Propagandas;
import ixsatec.truco.android.fragments.AguardarSalaOnlineFragment;
import ixsatec.truco.android.fragments.MenuPrincipalContainerFragmentDirections;
import ixsatec.truco.android.services.TarefaAssincrona;
import ixsatec.truco.android.view.navigation.AbrirFragmento;
import ixsatec.truco.local.jogo.configuracao.persistencia.DadosRetencaoPersistentes;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;


import app.speech.PhraseBank;

import telemetry.AnalyticsLogger;

import app.avaliacao.CancelListener;

import app.som.SoundManager;

import app.validacao.ValidacaoModoOnlineHandler;
import app.validacao.ValidacaoModoOnlineListener;
import app.validacao.ErroModoOnlineDialog;

import registro.ActivityLogger;

import personagem.CardPicker;

public class MainActivity extends BaseActivity implements ProvedorGerenciadorCompras {
    private AbrirFragmento abrirFragmento;
    private InicializadorPartida inicializadorPartida;
    private ErroModoOnlineDialog validarModoOnline;
    private boolean entrarSalaComDeepLink;
    private Future<?> preCarregarFuture;
    private Propagandas propagandas;
    private volatile ComprasGerenciador gerenciadorCompras;
    private long totalStart;

    private void carregarDadosInstalacaoGooglePlay() {

        FirebaseCrashlytics.getInstance().log("carregarDadosInstalacaoGooglePlay");

        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {

                FirebaseCrashlytics.getInstance().log("onInstallReferrerSetupFinished responseCode:" + responseCode);

                // Only an OK response stores anything. Other response codes are logged above and
                // otherwise ignored.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established
                        ReferrerDetails response = null;
                        try {
                            DadosRetencaoPersistentes dadosRetencaoPersistentes = Truco.getDadosRetencaoPersistentes();
                            response = referrerClient.getInstallReferrer();

                            dadosRetencaoPersistentes.setReferUrl(response.getInstallReferrer());
                            dadosRetencaoPersistentes.setReferClickTime(response.getReferrerClickTimestampSeconds());
                            dadosRetencaoPersistentes.setReferAppInstallTime(response.getInstallBeginTimestampSeconds());
                            // The new referrer data is marked as not yet sent.
                            dadosRetencaoPersistentes.setReferEnviouDados(false);

                            FirebaseCrashlytics.getInstance().log("salavr dados de InstallReferrerClient");
                            String referrerUrl = response.getInstallReferrer();
                            long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            long appInstallTime = response.getInstallBeginTimestampSeconds();


                        } catch (RemoteException e) {

                        }

                        break;
                }
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                FirebaseCrashlytics.getInstance().log("onInstallReferrerServiceDisconnected");
            }
        });


    }

    /**
     * An external heroes intent, when one exists, runs in a new task. Otherwise the heroes screen
     * opens inside the app.
     */
    private void iniciarModoHerois() {
        final Intent intentHerois = Truco.getIntentHerois(this);
        if (intentHerois != null) {
            intentHerois.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentHerois);
        } else {
            NavController navController = TrucoHelpers.findNavControllerById(this, R.id.nav_host_fragment);
            navController.navigate(R.id.action_home_to_destin_conheca_herois, null);
        }
    }

    public void adicionarTelaAutenticar() {
        if (!isFinishing()) {
            NavController navController = TrucoHelpers.findNavControllerById(this, R.id.nav_host_fragment);
            // Popping back to the base destination with false keeps that destination, so the new
            // screen sits directly above it instead of stacking on the current one.
            navController.popBackStack(R.id.home, false);
            navController.navigate(R.id.action_home_to_destin_autenticar, null);
        }
    }

    public void adicionarTelaMeuCadastro() {
        if (!isFinishing()) {
            NavController navController = TrucoHelpers.findNavControllerById(this, R.id.nav_host_fragment);
            navController.popBackStack(R.id.home, false);
            navController.navigate(R.id.action_home_to_meuCadastroFragment, null);
        }
    }

    public PhraseBank getAdaptadorFalas() {
        return ((Truco) getApplication()).getAdaptadorFalas();
    }

    public void irParaMinhasCompras() {
        NavController navController = TrucoHelpers.findNavControllerById(this, R.id.nav_host_fragment);
        navController.popBackStack(R.id.home, false);
        navController.navigate(R.id.action_home_to_destin_minhas_compras, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FirebaseCrashlytics.getInstance().log("MainActivity onDestroy");
        TarefaAssincrona tarefaRecuperarChave = RequisicaoServidor.tarefaRecuperarChave;
        if (tarefaRecuperarChave != null) {
            tarefaRecuperarChave.cancel(true);
        }
        // cancel(true) interrupts the preload if it is still running. The static key-recovery task
        // is shared, so it is cancelled here as well.
        if (preCarregarFuture != null) {
            preCarregarFuture.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseCrashlytics.getInstance().log("MainActivity onStart");

        // The ads start once the consent information is up to date (ConsentInfoListener).
        ConsentInfoListener consentInfoListener = new ConsentInfoListener(getPropagandas(), this);
        UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(this,
                new ConsentRequestParameters.Builder().build(), consentInfoListener, consentInfoListener);

        final AbrirFragmento abrir = this.getAbrirFragmento();
        this.preCarregarJogo();
        // The manager is null before the first load and again after a disconnect or an error, so
        // the next start reconnects.
        if (gerenciadorCompras == null) {
            carregarGerenciadorCompras();
        }
        // The flag is not cleared here. While it stays true, every onStart returns to the base
        // destination and opens this screen again, until setEntrarSalaComDeepLink(false) is
        // called.
        if (entrarSalaComDeepLink) {
            NavController controladorNavegacao = TrucoHelpers.findNavControllerById(this, R.id.nav_host_fragment);
            controladorNavegacao.popBackStack(R.id.home, false);
            controladorNavegacao.navigate(R.id.action_destin_home_to_entrarSalaPrivadaFragment, null);
        }

        // This counts the starts of this instance only. onCreate resets it to zero.
        totalStart++;
    }

    public void validarAmistosoOnline(ValidacaoModoOnlineListener validacaoModoOnlineHandler, boolean mostrarCarregando) {
        // One dialog is reused across calls, and each call replaces its listener. When the
        // activity is finishing, the listener is still set but no check starts.
        if (validarModoOnline == null) {
            validarModoOnline = new ErroModoOnlineDialog();
        }
        validarModoOnline.listener = validacaoModoOnlineHandler;
        if (!isFinishing()) {
            if (mostrarCarregando) {
                mostrarCarregando(R.string.verificando_conexao, true, new CancelListener(this, 3));
            }

            ValidacaoModoOnlineHandler msgHandler = new ValidacaoModoOnlineHandler(validarModoOnline, MainActivity.this);
            Despachante despachante = new Despachante(msgHandler, 29);
            // Only one check runs at a time: cancel the previous one before starting a new one
            TarefaAssincrona tarefaAnterior = MedicaoPing.instancia;
            if (tarefaAnterior != null) {
                tarefaAnterior.cancel(true);
            }
            MedicaoPing medicaoPing = new MedicaoPing(despachante);
            MedicaoPing.instancia = medicaoPing;
            medicaoPing.execute(new Void[]{null});
        }
    }

    /**
     * The in-app fragment is used when there is no external intent or the URL must not be shown.
     * This reads the abrirFragmento field directly, which is set only after getAbrirFragmento has
     * run; onStart calls it.
     */
    public void iniciarModoHerois(boolean mostrarURL, BaseFragment fragmentoOrigem) {
        final Intent intentHerois = Truco.getIntentHerois(this);
        if (intentHerois == null || !mostrarURL) {
            abrirFragmento.abrirFragmeto(fragmentoOrigem, fragmentoOrigem.getTela(), R.id.action_home_to_destin_conheca_herois, true);
        } else {
            intentHerois.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentHerois);
        }
    }


    private void abrirWebviewDaAtividade(String urlWebview, String titulo) {
        if (!isFinishing()) {
            getAbrirFragmento().getNavControllerMain().navigate(
                    MenuPrincipalContainerFragmentDirections.actionHomeToDestinWebview(urlWebview, titulo));
        }
    }

    private void carregarGerenciadorCompras() {
        // Posting to the main looper builds the manager on the main thread whatever thread calls
        // this. The field is volatile because the callbacks reset it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                gerenciadorCompras = new ComprasGerenciador(MainActivity.this, new ComprasGerenciador.CallbackClienteCompras() {
                    @Override
                    public void sucesso() {
                        // This checks for null because desconectou or erro may already have
                        // cleared the field.
                        if (gerenciadorCompras != null) {
                            gerenciadorCompras.verificarCompras(MainActivity.this);
                        }
                    }

                    @Override
                    public void desconectou() {
                        gerenciadorCompras = null;
                    }

                    @Override
                    public void erro(int responseCode) {
                        gerenciadorCompras = null;
                    }
                });
            }
        });
    }

    private void handleIntent(Intent intent) {
        FirebaseCrashlytics.getInstance().log("handleIntent  mainActivity");
        // Each intent overwrites the flag, so a new intent without the extra turns the deep-link
        // entry off. The loading indicator has no cancel listener.
        entrarSalaComDeepLink = intent.getBooleanExtra("sala_privada", false);
        if (entrarSalaComDeepLink) {
            mostrarCarregando(R.string.entrando_sala_privada, true, null);
        }
    }

    public void abrirMenuGaveta() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ListView listView = findViewById(R.id.menu_gaveta_lista);
        drawerLayout.openDrawer(listView);
    }

    public void abrirWebview(BaseFragment fragmentoOrigem, String urlWebview, String titulo) {
        if (!isFinishing()) {
            MenuPrincipalContainerFragmentDirections.ActionHomeToDestinWebview directions =
                    MenuPrincipalContainerFragmentDirections.actionHomeToDestinWebview(urlWebview, titulo);
            getAbrirFragmento().abrirDirection(fragmentoOrigem, fragmentoOrigem.getTela(), directions);
        }
    }

    public AbrirFragmento getAbrirFragmento() {
        if (abrirFragmento == null) {
            abrirFragmento = new AbrirFragmento(this);
        }
        return abrirFragmento;
    }

    @Override
    public ComprasGerenciador getGerenciadorCompras() {
        return gerenciadorCompras;
    }

    public InicializadorPartida getInicializadorPartida() {
        // This is null until onCreate has run.
        return inicializadorPartida;
    }

    public Propagandas getPropagandas() {
        if (propagandas == null) {
            propagandas = new Propagandas();
        }
        return propagandas;
    }

    public long getTotalStart() {
        return totalStart;
    }

    public boolean isAguardandoSalaOnline() {
        Fragment host = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host != null && host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof AguardarSalaOnlineFragment;
    }

    public boolean isEntrarSalaDeepLink() {
        return entrarSalaComDeepLink;
    }

    public class DrawerItemClickListener implements ListView.OnItemClickListener {

        /**
         * The private constructor means only code in MainActivity creates this listener.
         */
        private DrawerItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NavController controladorNavegacao = TrucoHelpers.findNavControllerById(MainActivity.this, R.id.nav_host_fragment);
            // Positions follow the order of the string array given to the adapter. Any other
            // position navigates nowhere, but the drawer still closes.
            switch (position) {
                case 0:
                    adicionarTelaMeuCadastro();
                    break;
                case 1:
                    irParaMinhasCompras();
                    break;
                case 2: {
                    controladorNavegacao.popBackStack(R.id.home, false);
                    controladorNavegacao.navigate(R.id.action_home_to_destin_regras, null);
                }
                break;
                case 3:
                    iniciarModoHerois();
                    break;
                case 4: {
                    controladorNavegacao.popBackStack(R.id.home, false);
                    controladorNavegacao.navigate(R.id.action_home_to_lojaFragment, null);
                }
                break;

                case 5: {
                    controladorNavegacao.popBackStack(R.id.home, false);
                    controladorNavegacao.navigate(R.id.action_politicas_privacidade, null);
                }
                break;
            }

            // Close the drawer
            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
            ListView menuGavetaList = findViewById(R.id.menu_gaveta_lista);
            drawerLayout.closeDrawer(menuGavetaList, true);
            drawerLayout.setSelected(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is cleared before super.onCreate, so the framework restores nothing and the
        // activity always starts fresh. Clearing it after super.onCreate would be too late.
        if (savedInstanceState != null) {
            FirebaseCrashlytics.getInstance().log("On create, savedInstanceState!=null, mas não vai carregar para não dar erro");
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        this.totalStart = 0;

        inicializadorPartida = new InicializadorPartida(this);


        FirebaseCrashlytics.getInstance().log("On create, vai carregar recursos mainActivity");
        Truco.recarregarRecursos();
        setTheme(2132083118);
        setContentView(R.layout.activity_main);


        // The screen stays on for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String[] opcoesMenu = getResources().getStringArray(R.array.opcoes_menu_gaveta);

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        // The lock stops the user from swiping the drawer open. abrirMenuGaveta can still open it
        // from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Set the adapter for the list view
        final ListView menuGavetaList = findViewById(R.id.menu_gaveta_lista);
        menuGavetaList.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_activated_1, opcoesMenu));
        // Set the list's click listener
        menuGavetaList.setOnItemClickListener(new DrawerItemClickListener());


        // Back presses are handled in this order: close the open drawer, pop the main nav stack,
        // pop the default stack, and only then ask whether to return to the initial menu screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                if (drawerLayout.isDrawerOpen(menuGavetaList)) {
                    drawerLayout.closeDrawer(menuGavetaList, true);
                } else {
                    final AbrirFragmento abrir = MainActivity.this.getAbrirFragmento();
                    boolean isBackStackVaziaNavMain = abrir.isBackStackVazia(false);
                    boolean isBackStackVaziaNavPadrao = abrir.isBackStackVazia(true);
                    if (!isBackStackVaziaNavMain) {
                        abrir.voltarStack(false);
                    } else if (!isBackStackVaziaNavPadrao) {
                        abrir.voltarStack(true);
                    } else {
                        BottomNavigationView bottomNavigationView = MainActivity.this.findViewById(R.id.bottomNavView);
                        // The field is read directly here. It is non-null because
                        // getAbrirFragmento ran just above.
                        if (MainActivity.this.abrirFragmento.isProntoParaSairOuVoltarParaTelaMenuPrincipalInicial(bottomNavigationView)) {
                            MainActivity.this.abrirFragmento.navigateMainHostSemValidacao(R.id.action_home_to_sair);
                        }
                    }
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        handleIntent(getIntent());
        FirebaseCrashlytics.getInstance().log("fim do onCreate mainActivity");


        DadosRetencaoPersistentes dadosRetencaoPersistentes = Truco.getDadosRetencaoPersistentes();
        // The referrer is fetched only while no URL is stored. Once one is saved, later creates
        // skip the request.
        if (dadosRetencaoPersistentes.getReferUrl() == null) {
            carregarDadosInstalacaoGooglePlay();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FirebaseCrashlytics.getInstance().log("Main on NewIntent");
        // setIntent makes later getIntent calls return this newest intent instead of the launch
        // one.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        FirebaseCrashlytics.getInstance().log("MainActivity onResume");
    }

    @Override
    public void onStop() {
        FirebaseCrashlytics.getInstance().log("MainActivity onStop");
        // Sound is stopped before super.onStop while the activity is still started.
        Truco.getSom().stop();

        super.onStop();
    }

    /**
     * At most one preload is ever submitted per activity instance. Once the future exists, later
     * calls do nothing, whether it is running, done or cancelled.
     */
    public void preCarregarJogo() {
        if (preCarregarFuture != null) {
            if (preCarregarFuture.isDone() || preCarregarFuture.isCancelled()) {
                return;
            }
        } else {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            preCarregarFuture = executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        SoundManager som = Truco.getSom();
                        Context contexto = getApplicationContext();
                        som.load(contexto, R.raw.som_jogando_carta);
                        som.load(contexto, R.raw.som_jogando_carta_2);
                        som.load(contexto, R.raw.som_jogando_carta_3);
                        som.load(contexto, R.raw.som_jogando_carta_4);
                        som.load(contexto, R.raw.truco_efeito_precarregado);
                        som.load(contexto, R.raw.som_efeito_1);
                        som.load(contexto, R.raw.som_toque_ligar);
                        som.load(contexto, R.raw.som_carta_girando);
                        som.load(contexto, R.raw.som_carta_girando2);
                        som.load(contexto, R.raw.som_efeito_2);
                        som.load(contexto, R.raw.som_efeito_3);
                        som.load(contexto, R.raw.som_efeito_4);
                        som.load(contexto, R.raw.som_efeito_5);
                        som.load(contexto, R.raw.som_especial_copas);
                        som.load(contexto, R.raw.som_especial_espadas);
                        som.load(contexto, R.raw.som_especial_ouros);
                        som.load(contexto, R.raw.som_especial_paus);
                        som.load(contexto, R.raw.som_face_mostrar_lingua);
                        som.load(contexto, R.raw.som_face_piscar_2_olhos);
                        som.load(contexto, R.raw.som_face_piscar_um_olho);
                        som.load(contexto, R.raw.som_face_raiva);
                        som.load(contexto, R.raw.som_face_silencio);
                        som.load(contexto, R.raw.som_face_sorrir);
                        som.load(contexto, R.raw.som_face_sorriso_canto);
                        som.load(contexto, R.raw.som_face_triste);
                        som.load(contexto, R.raw.som_face_gargalhada);
                        som.load(contexto, R.raw.som_mao_1);
                        som.load(contexto, R.raw.som_mao_2);
                        som.load(contexto, R.raw.som_mao_3);
                        som.load(contexto, R.raw.som_mao_eu);
                        som.load(contexto, R.raw.som_mao_joia);
                        som.load(contexto, R.raw.som_mao_ok);
                        som.load(contexto, R.raw.som_mao_ruim);
                        som.load(contexto, R.raw.som_mao_voce);


                        PhraseBank adaptadorFalas =
                                ((Truco) MainActivity.this.getApplication()).getAdaptadorFalas();

                        // Every character type gets its cards and phrases loaded. This work runs
                        // on the executor thread and holds MainActivity.this until it ends.
                        for (TipoPersonagemEnum tp : TipoPersonagemEnum.values()) {
                            CardPicker.forCharacter(tp);
                            adaptadorFalas.loadCharacter(tp, MainActivity.this);
                        }
                    } catch (OutOfMemoryError oomerro) {
                        ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
                        ((AnalyticsLogger) registroDeAtividades).reportByCategory
                                (AnaliseEventosCategoria.ERRO, "Sem memoria para precarregar o jogo", null);
                    } catch (Exception erro) {
                        ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
                        ((AnalyticsLogger) registroDeAtividades).reportByCategory
                                (AnaliseEventosCategoria.ERRO, "Erro ao precarregar o jogo.", erro);
                    }
                }
            });
            executorService.shutdown();
        }
    }

    public void setEntrarSalaComDeepLink(boolean entrarSalaComDeepLink) {
        this.entrarSalaComDeepLink = entrarSalaComDeepLink;
    }

    /**
     * When no manager exists yet, one is built. The purchase check then runs from its sucesso
     * callback instead of here.
     */
    public void verificarCompras() {
        if (gerenciadorCompras != null) {
            gerenciadorCompras.verificarCompras(this);
        } else {
            carregarGerenciadorCompras();
        }
    }
}
