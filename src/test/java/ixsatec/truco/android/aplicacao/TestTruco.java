package ixsatec.truco.android.aplicacao;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as Robolectric runs it in tests (its "Test" + application class convention): after each
 * test the holders that Truco keeps for the process (settings, statistics, purchases, read once
 * from storage) are dropped, so that each test starts as a new process does, from its own storage.
 */
public class TestTruco extends Truco implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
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
}
