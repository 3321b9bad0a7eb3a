package ixsatec.truco.android.aplicacao;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Lifecycle;

import ixsatec.truco.android.activities.MainActivity;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as Robolectric runs it in tests (its "Test" + application class convention): after each
 * test the holders that Truco keeps for the process (settings, statistics, purchases, read once
 * from storage) are dropped, so that each test starts as a new process does, from its own storage.
 * Before that the activities that the test started are stopped (their tables with them), and the
 * test's requests to the server end: a reply still on its way would be handed to the next test's
 * main looper, into that test's settings.
 */
public class TestTruco extends Truco implements TestLifecycleApplication {

    /** The activities that the test started; those still resumed at its end are stopped. */
    public static final List<ActivityController<MainActivity>> iniciadas = new ArrayList<>();

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // the user leaves the app: a table still open stops, as on the screen's onStop
        for (ActivityController<MainActivity> iniciada : iniciadas) {
            if (iniciada.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                iniciada.pause().stop();
            }
        }
        iniciadas.clear();
        for (long fim = System.currentTimeMillis() + 15000; pedidoEmCurso() && System.currentTimeMillis() < fim; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Field campo : Truco.class.getDeclaredFields()) {
            if (Modifier.isStatic(campo.getModifiers()) && !Modifier.isFinal(campo.getModifiers())) {
                campo.setAccessible(true);
                try {
                    campo.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** A request's worker (TarefaAssincrona's, or an AsyncTask's) is still running, or handing its reply on. */
    public static boolean pedidoEmCurso() {
        for (Map.Entry<Thread, StackTraceElement[]> pilha : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement quadro : pilha.getValue()) {
                String metodo = quadro.getMethodName();
                if (metodo.equals("runAssync") || metodo.equals("doInBackground")
                        || metodo.equals("onPostExecute") && pilha.getKey() != Thread.currentThread()) {
                    return true;
                }
            }
        }
        return false;
    }
}
