package ixsatec.truco.android.aplicacao;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as Robolectric runs it in tests (its "Test" + application class convention): after each
 * test the holders that Truco keeps for the process (settings, statistics, purchases, read once
 * from storage) are dropped, so that each test starts as a new process does, from its own storage.
 * Before that the activities that the test started are stopped (their tables with them), and the
 * test's requests to the server end: a reply still on its way would be handed to the next test's
 * main looper, into that test's settings.
 */
public class TestTruco extends Truco implements TestLifecycleApplication {

    /** What the test leaves running, ended after it (a new process starts without it). */
    public static final List<Runnable> aoTerminar = new ArrayList<>();

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (Runnable terminar : aoTerminar) {
            terminar.run();
        }
        aoTerminar.clear();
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

    /** A request's worker (TarefaAssincrona's, or an AsyncTask's) is still running. */
    private static boolean pedidoEmCurso() {
        for (StackTraceElement[] pilha : Thread.getAllStackTraces().values()) {
            for (StackTraceElement quadro : pilha) {
                if (quadro.getMethodName().equals("runAssync") || quadro.getMethodName().equals("doInBackground")) {
                    return true;
                }
            }
        }
        return false;
    }
}
