// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves.
// Nothing is fetched: every value is the default set by setDefaultsAsync (an xml resource of <entry><key/><value/>
// pairs, read through the application's Resources), or the type's default when no default is set.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = applicationContext();
        if (context != null) {
            try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
                String tag = null, key = null, value = null;
                for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                        key = xml.getText();
                    } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                        value = xml.getText();
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(xml.getName()) && key != null && value != null) {
                            defaults.put(key.trim(), value.trim());
                        }
                        if ("entry".equals(xml.getName())) {
                            key = value = null;
                        }
                        tag = null;
                    }
                }
            } catch (Exception e) {
                Log.w("FirebaseRemoteConfig", "defaults not read from resource " + resourceId, e);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Nothing is fetched, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    /** The real library reads its defaults through the FirebaseApp's context; here the running application's. */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
