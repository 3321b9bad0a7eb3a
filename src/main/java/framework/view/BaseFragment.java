/*
 * Base fragment tied to a Screen, whose name serves as fragment tag and as the analytics screen
 * name logged on every resume. It builds two close listeners from ClickHandler, adds other
 * fragments to the activity only while it is resumed, posts back presses to close itself, and runs
 * an optional polling refresh on a main-thread Handler that subclasses supply through
 * criarNovoAtualizadorDados.
 */
package framework.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import registro.ActivityLogger;

import telemetry.AnalyticsLogger;

public abstract class BaseFragment extends Fragment {

    protected View.OnClickListener fecharActivityClickListener;
    protected View.OnClickListener fecharFragmentOnClickListener;

    private final Screen tela;
    /**
     * Screens that poll for data (waiting rooms) schedule the runnable criarNovoAtualizadorDados
     * gives with atualizarDados. With reutilizarAtualizador the same runnable is scheduled on every
     * refresh, keeping its state; without it each refresh runs a fresh one.
     */
    private final boolean reutilizarAtualizador;
    /**
     * Bound to the main looper, so refreshes run on the main thread whichever thread calls
     * atualizarDados.
     */
    private final Handler handlerAtualizador = new Handler(Looper.getMainLooper());
    /**
     * The runnable most recently scheduled, or null when none exists or after removerAtualizador.
     */
    private Runnable atualizador;
    public static final int ZERO;
    
    public void adicionarFragmento(BaseFragment fragmento, int containerViewId) {
        FirebaseCrashlytics.getInstance().log("adicionarFragmento ");

        // The host activity must be a BaseActivity, or this cast throws; with no host the check
        // fails and nothing is added.
        if (isPodeAdicionarFragmento((BaseActivity) this.getActivity(), fragmento)) {
            final String nomeFragmento = ((Screen) fragmento.getTela()).getNome();
            FirebaseCrashlytics.getInstance().log("adicionarFragmento podeAdicionar nomeFragmento: " + nomeFragmento);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            // A fragment already found under the same tag, with the container present in this
            // fragment's view, is not added again.
            if (isFragmentoAdicionado(fragmentManager, nomeFragmento, containerViewId)) {
                fragmento.isAdded();
            } else {
                FragmentTransaction transacao = fragmentManager.beginTransaction();
                transacao.add(containerViewId, fragmento, nomeFragmento);
                transacao.commit();
            }
        }
    }

    static {
        ZERO = 0;

    }

    public BaseFragment(Screen nome) {
        this(nome, false);
    }

    public BaseFragment(Screen nome, boolean reutilizarAtualizador) {
        this.tela = nome;
        this.reutilizarAtualizador = reutilizarAtualizador;

        // Code 0 makes the listener press back on the host; code 1 closes the host activity
        // through fecharActivity.
        this.fecharFragmentOnClickListener = new ClickHandler(this, 0);
        this.fecharActivityClickListener = new ClickHandler(this, 1);
    }

    public void aoCriarView(View view) {
        // A click listener makes the view clickable, so clicks on it are consumed instead of
        // reaching views underneath.
        view.setOnClickListener(new EmptyClickListener());
    }

    public void fecharActivity() {
        FragmentActivity atividadePai = this.getActivity();
        if (atividadePai != null) {
            BaseActivity ba = (BaseActivity) atividadePai;
            ba.fecharActivity();
        }
    }

    public void fecharFragmento() {
        fecharFragmento(null);
    }

    public void fecharFragmento(Runnable endAction) {
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The back press and then endAction run in a later main-thread message; with no host
            // or a finishing one, neither runs.
            new Handler(Looper.getMainLooper()).post(() -> {
                activity.onBackPressed();
                if (endAction != null) {
                    endAction.run();
                }
            });
        }
    }

    public boolean isAtividadeAtiva(BaseActivity atividade) {
        return atividade != null && !atividade.isFinishing() && atividade.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public boolean isFragmentoAdicionado(FragmentManager fragmentManager, String nomeFragmento, int containerViewId) {
        Fragment f = fragmentManager.findFragmentByTag(nomeFragmento);
        // True only when this fragment has a view holding the container and the tag resolves to a
        // fragment that is added.
        return (getView() != null && getView().findViewById(containerViewId) !=null && f != null && f.isAdded());
    }

    public boolean isPodeAdicionarFragmento(BaseActivity atividade, Fragment fragmento) {
        // Requires a live, RESUMED activity and a fragment instance not yet added anywhere.
        return atividade != null && !atividade.isFinishing() && atividade.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && !fragmento.isAdded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Screen getTela() {
        return this.tela;
    }

    /**
     * The runnable that refreshes this screen's data; null for screens that do not poll.
     */
    public Runnable criarNovoAtualizadorDados() {
        return null;
    }

    /**
     * Runs the data refresh on the main thread after the delay, replacing a refresh still pending.
     */
    public void atualizarDados(int atrasoMilissegundos) {
        if (atualizador != null) {
            handlerAtualizador.removeCallbacks(atualizador);
        }
        // With reuse the runnable is built once and kept; after removerAtualizador clears it, the
        // next call builds a new one. Example: reuse false, calls at 0 and 100 ms with delay 500
        // leave only the second call's new runnable pending.
        if (atualizador == null || !reutilizarAtualizador) {
            atualizador = criarNovoAtualizadorDados();
        }
        if (atualizador != null) {
            handlerAtualizador.postDelayed(atualizador, atrasoMilissegundos);
        }
    }

    /**
     * Cancels the pending refresh and drops the refresh runnable.
     */
    public void removerAtualizador() {
        if (atualizador != null) {
            handlerAtualizador.removeCallbacks(atualizador);
            atualizador = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
        // The registry must hold an AnalyticsLogger, or this cast throws ClassCastException; the
        // screen class sent is always the fixed string MainActivity.
        AnalyticsLogger analyticsLogger = (AnalyticsLogger) registroDeAtividades;
        Screen tela = this.tela;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, tela.getNome());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity");
        analyticsLogger.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }


}
