package ixsatec.truco.android;

import java.io.File;

import ixsatec.truco.android.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a person would: the splash, the privacy policy accepted, the setup
 * guide answered, then a second start that lands on the main menu, and saves a PNG of that screen.
 * Not part of `mvn test` (the name matches none of surefire's default includes).
 *
 *   mvn -q test-compile exec:exec             (main() below, in a JVM forked by exec-maven-plugin)
 *   mvn -q test -Dtest=RunApp                 (surefire)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        StartTest.startFromSplash(true);
        ixsatec.truco.android.aplicacao.Truco.getPesquisaOpiniaoInicialPersistente().salvarRespostasGuia();
        MainActivity main = StartTest.startFromSplash(false);
        // With the server stand-in running (README), the menu's start makes the automatic account and logs in.
        for (int i = 0; i < 100 && ixsatec.truco.android.aplicacao.Truco.getConfiguracoesPersistentes().getTokem() == null; i++) {
            StartTest.idle(50);
            Thread.sleep(50);
        }
        File png = Screenshots.save(main, System.getProperty("run.shot", "app.png"));
        System.out.println("RunApp: main menu is up; screenshot " + png.getAbsolutePath());
    }

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.aClass(RunApp.class));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("RunApp: " + (r.wasSuccessful() ? "ok" : "FAILED"));
        // Robolectric leaves a non-daemon thread ("SDK 35 Main Thread") running: exit explicitly.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
