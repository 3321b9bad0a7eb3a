/*
 * Writes crash diagnostics for an uncaught exception, then hands the exception to the handler it
 * wraps. uncaughtException walks the throwable and its causes until it finds one whose stack holds
 * a frame that DesenhoCarta.isTrackedElement accepts. When the ValidadorCampos.enabled flag is
 * set, it first maps the outer throwable's frames to features by class-name prefix, marks each
 * feature in shared preferences and may write a feature report. It then writes a crash report
 * through DesenhoCarta.writeReport. The wrapped handler runs last, whether or not a report was
 * written.
 */
package app.crash;

import android.content.SharedPreferences;

import app.analysis.ValidadorCampos;
import app.instrument.InstrumentData;
import app.report.DesenhoCarta;
import app.text.StringChecks;

import androidx.work.A_2;

import com.facebook.O_2;
import com.facebook.internal.FeatureManager$Feature;
import com.facebook.internal.instrument.InstrumentData$Type;
import com.facebook.internal.u_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance = null;
    public static final A_2 lock = new A_2();

    /**
     * May be null, in which case nothing runs after the reporting step.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // lastThrowable stops the walk when getCause returns the same throwable, which would
        // otherwise loop forever.
        Throwable currentThrowable = e;
        Throwable lastThrowable = null;

        // Walk the cause chain and report the crash once one of the stack traces
        // contains a tracked element.
        while (currentThrowable != null && currentThrowable != lastThrowable) {
            lastThrowable = currentThrowable;

            StackTraceElement[] stackTraceElements = currentThrowable.getStackTrace();
            // The scan stops at the first tracked frame, because one is enough to report the whole
            // crash.
            boolean hasTrackedElement = false;
            for (StackTraceElement element : stackTraceElements) {
                if (DesenhoCarta.isTrackedElement(element)) {
                    hasTrackedElement = true;
                    break;
                }
            }

            if (hasTrackedElement) {
                // Feature attribution is optional, but the crash report below is written whenever
                // a tracked frame is found.
                if (ValidadorCampos.enabled) {
                    Throwable throwable = e;
                    Set<String> featureSet = new HashSet<>();
                    // The frames come from the outer throwable e, even when the tracked frame was
                    // found in one of its causes.
                    StackTraceElement[] stackTraceElements2 = throwable.getStackTrace();
                    for (StackTraceElement stackTraceElement : stackTraceElements2) {
                        u_2 featureManager = u_2.a;
                        String className = stackTraceElement.getClassName();

                        HashMap featureMapping;
                        // The map in u_2.b is filled under a lock on u_2.a, and only while it is
                        // empty, so later crashes reuse the same entries.
                        synchronized (u_2.a) {
                            featureMapping = u_2.b;
                            if (featureMapping.isEmpty()) {
                                featureMapping.put(FeatureManager$Feature.AAM, new String[]{"com.facebook.appevents.aam."});
                                featureMapping.put(FeatureManager$Feature.CodelessEvents,
                                        new String[]{"com.facebook.appevents.codeless."});
                                featureMapping.put(FeatureManager$Feature.CloudBridge,
                                        new String[]{"com.facebook.appevents.cloudbridge."});
                                featureMapping.put(FeatureManager$Feature.ErrorReport,
                                        new String[]{"com.facebook.internal.instrument.errorreport."});
                                featureMapping.put(FeatureManager$Feature.AnrReport,
                                        new String[]{"com.facebook.internal.instrument.anrreport."});
                                featureMapping.put(FeatureManager$Feature.PrivacyProtection,
                                        new String[]{"com.facebook.appevents.ml."});
                                featureMapping.put(FeatureManager$Feature.SuggestedEvents,
                                        new String[]{"com.facebook.appevents.suggestedevents."});
                                featureMapping.put(FeatureManager$Feature.RestrictiveDataFiltering,
                                        new String[]{"com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager"});
                                featureMapping.put(FeatureManager$Feature.IntelligentIntegrity,
                                        new String[]{"com.facebook.appevents.integrity.IntegrityManager"});
                                featureMapping.put(FeatureManager$Feature.ProtectedMode,
                                        new String[]{"com.facebook.appevents.integrity.ProtectedModeManager"});
                                featureMapping.put(FeatureManager$Feature.MACARuleMatching,
                                        new String[]{"com.facebook.appevents.integrity.MACARuleMatchingManager"});
                                featureMapping.put(FeatureManager$Feature.EventDeactivation,
                                        new String[]{"com.facebook.appevents.eventdeactivation."});
                                featureMapping.put(FeatureManager$Feature.OnDeviceEventProcessing,
                                        new String[]{"com.facebook.appevents.ondeviceprocessing."});
                                featureMapping.put(FeatureManager$Feature.IapLogging,
                                        new String[]{"com.facebook.appevents.iap."});
                                featureMapping.put(FeatureManager$Feature.Monitoring,
                                        new String[]{"com.facebook.internal.logging.monitor"});
                            }
                        }

                        // Find the feature whose class name prefix matches this frame
                        FeatureManager$Feature feature = FeatureManager$Feature.Unknown;
                        // The labeled break ends the search at the first matching prefix. For
                        // example, className "com.facebook.appevents.iap.X" starts with
                        // "com.facebook.appevents.iap." and yields IapLogging. A frame that
                        // matches no prefix stays Unknown and is skipped.
                        Iterator iterator = featureMapping.entrySet().iterator();
                        lookup:
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            for (String prefix : (String[]) entry.getValue()) {
                                if (StringChecks.startsWith(className, prefix)) {
                                    feature = (FeatureManager$Feature) entry.getKey();
                                    break lookup;
                                }
                            }
                        }

                        if (feature != FeatureManager$Feature.Unknown) {
                            u_2 featureManager2 = u_2.a;
                            // Each matched feature is stored under feature.toKey() in the
                            // "com.facebook.internal.FEATURE_MANAGER" preferences with a fixed
                            // string value. apply() commits the edit asynchronously.
                            SharedPreferences sharedPreferences =
                                    com.facebook.u_2.b().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0);

                            sharedPreferences
                                    .edit()
                                    .putString(feature.toKey(), "16.2.0")
                                    .apply();

                            String name = feature.toString();
                            // The set collapses repeats, so a feature seen in several frames is
                            // listed once.
                            featureSet.add(name);
                        }
                    }

                    HashSet sdkValues = com.facebook.u_2.a;
                    // A feature report is written only when O_2.a() is true and at least one
                    // feature matched. The names are serialized as a JSON array, for example
                    // ["IapLogging","AAM"].
                    if (O_2.a()) {
                        boolean isFeatureSetNotEmpty = !featureSet.isEmpty();
                        if (isFeatureSetNotEmpty) {
                            JSONArray featureJsonArray = new JSONArray(featureSet);
                            InstrumentData featureData =
                                    new InstrumentData(featureJsonArray);
                            boolean featureDataValid =
                                    featureData.isValid();
                            if (featureDataValid) {
                                String featureDataJson =
                                        featureData.toString();
                                DesenhoCarta.writeReport(featureData.reportName,
                                        featureDataJson);
                            }
                        }
                    }
                }

                InstrumentData$Type type = InstrumentData$Type.CrashReport;
                // The report is built from the original e, not from the cause that held the
                // tracked frame. It is written only if the InstrumentData says it is valid.
                InstrumentData instrumentData = new InstrumentData(e, type);
                if (instrumentData.isValid()) {
                    String str2 = instrumentData.toString();
                    DesenhoCarta.writeReport(instrumentData.reportName, str2);
                }
                // Leaving the loop here limits each crash to one crash report, even if deeper
                // causes would also match.
                break;
            } else {
                // No tracked frame was found at this level, so the next cause is tried. A null
                // cause ends the loop without a report.
                currentThrowable = currentThrowable.getCause();
            }
        }

        // The wrapped handler is reached on every path, reported or not, so the handling that was
        // in place before still receives the thread and the exception.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(t, e);
        }
    }

}
