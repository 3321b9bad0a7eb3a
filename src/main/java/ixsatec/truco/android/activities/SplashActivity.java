/*
 * Shows the splash screen, optionally plays the intro music with an animated equalizer, and after
 * a two-second delay either moves on to MainActivity or shows the privacy-policy modal. The
 * delayed task resets VerificacaoVersao.validacaoRecebida and then checks the stored acceptance of
 * the terms. If the terms were accepted, it calls Truco.aceitouTermos and then handleIntent.
 * handleIntent turns a "sala" deep link into extras and starts MainActivity one second later.
 * Music state lives in the shared SoundManager from Truco.getSom(), and the player swap is guarded
 * by its lock.
 */
package ixsatec.truco.android.activities;

import app.versao.VerificacaoVersao;

import app.som.PlayerStopListener;
import app.som.SoundManager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.gsottbauer.equalizerview.EqualizerView;

import framework.view.BaseActivity;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.PoliticasDePrivacidadeFragment;

import java.util.List;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log("Splash on create");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Keeps the display from dimming while the splash and its two delays (three seconds in
        // total when the terms are accepted) run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        EqualizerView equalizerView = (EqualizerView) findViewById(R.id.splash_equalizerview_musica);
        // A tap only stops music that is playing; nothing here starts it again.
        equalizerView.setOnClickListener(view -> {
            if (Truco.getSom().isPlaying()) {
                stopIntroMusic(equalizerView);
            }
        });
        // The stored preference picks the starting state; when it is off, stopIntroMusic also
        // hides the equalizer.
        boolean reproduzirMusicaNaSplash = Truco.getPreferenciasJogoPersiste().isTocarMusicaIntro();
        if (reproduzirMusicaNaSplash) {
            playIntroMusic(equalizerView);
        }
        else {
            stopIntroMusic(equalizerView);
        }

        // Posted to the main looper so that adding the fragment and starting the activity happen
        // on the UI thread, 2000 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            VerificacaoVersao.validacaoRecebida = false;

            boolean aceitouTermosporVersoesAnteriores = Truco.getPesquisaOpiniaoInicialPersistente().isAceitouTermos();
            if (aceitouTermosporVersoesAnteriores) {
                FirebaseCrashlytics.getInstance().log("Splash - Respondeu pesquisa, aceitou termos");
                // Runs before handleIntent, so whatever Truco.aceitouTermos sets up happens before
                // navigation is scheduled.
                Truco.aceitouTermos(this);

                // Because onNewIntent calls setIntent, this is the most recent intent rather than
                // the one that first launched the splash.
                Intent intent = getIntent();
                handleIntent(intent);
            }
            else {
                FirebaseCrashlytics.getInstance().log("Splash - Mostrar politicas de privacidade");

                PoliticasDePrivacidadeFragment politicasDePrivacidadeFragment = new PoliticasDePrivacidadeFragment();
                // handleIntent is not called on this branch, so nothing in this class starts
                // MainActivity here.
                adicionarModal(politicasDePrivacidadeFragment, true, R.id.splash_fragment_container);
            }
        }, 2000);
    }

    @Override
    public void onStop() {
        FirebaseCrashlytics.getInstance().log("Splash onStop");
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        FirebaseCrashlytics.getInstance().log("Splash on NewIntent");
        // The splash's own flow (the delayed start or the accepted policy) reads the latest intent.
        setIntent(intent);
    }

    /**
     * Example: a data path /sala/123/abc gives segments ["sala","123","abc"], so
     * idSalaOuLoginCriador is "123", senha is "abc" and sala_privada is true. /sala/123 leaves
     * senha null, and /sala alone has only one segment and counts as no private room. The host is
     * not checked.
     */
    public void handleIntent(Intent intent) {
        FirebaseCrashlytics.getInstance().log("Handle intent");

        final Intent activityMainIntent = new Intent(getApplicationContext(), MainActivity.class);
        Uri url = intent.getData();
        boolean entrouSalaPrivada = false;
        if (url != null) {
            List<String> pathSegments = url.getPathSegments();
            // size() > 1 guarantees that get(1) exists.
            if (pathSegments != null && pathSegments.size() > 1 && pathSegments.get(0).equals("sala")) {
                FirebaseCrashlytics.getInstance().log("Entrar na sala privada com link");
                String idSala = pathSegments.get(1);
                String senhaSala = null;
                if (pathSegments.size() > 2) {
                    senhaSala = pathSegments.get(2);
                }
                activityMainIntent.putExtra("idSalaOuLoginCriador", idSala);
                // The senha extra is put even when it is null.
                activityMainIntent.putExtra("senha", senhaSala);
                entrouSalaPrivada = true;
            }
        }
        // Always present, so MainActivity reads false for a launch that has no room link.
        activityMainIntent.putExtra("sala_privada", entrouSalaPrivada);

        // new Handler() binds to the calling thread's looper, which is the main thread when called
        // from the delayed task in onCreate. finish() after startActivity removes the splash from
        // the back stack.
        new Handler().postDelayed(() -> {
            FirebaseCrashlytics.getInstance().log("Vai chamar activity");
            startActivity(activityMainIntent);
            finish();
        }, 1000);
    }

    private void playIntroMusic(EqualizerView equalizerView) {
        SoundManager som = Truco.getSom();
        Application application = getApplication();
        // Synchronizing on som.lock makes the release-and-replace of som.player atomic with
        // respect to other code that also locks it.
        synchronized (som.lock) {
            // Libera o player anterior antes de criar um novo
            MediaPlayer mediaPlayer = som.player;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            if (som.enabled) {
                // create returns null on failure. In that case som.player is left null and
                // playing is not set.
                MediaPlayer player = MediaPlayer.create(application, R.raw.forca_brasil);
                som.player = player;
                if (player != null) {
                    player.setOnCompletionListener(new PlayerStopListener(som));
                    som.player.start();
                    som.playing = true;
                }
            }
        }
        // The bars animate whether or not playback actually started.
        equalizerView.animateBars();
    }

    private void stopIntroMusic(EqualizerView equalizerView) {
        SoundManager som = Truco.getSom();
        // Stops playback through the shared SoundManager, so any music that is playing is stopped,
        // not only the intro.
        som.stop();

        // GONE also removes the view from layout, so it cannot be tapped again.
        equalizerView.setVisibility(View.GONE);
        equalizerView.stopBars();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }
}
