/*
 * Sets up Firebase Remote Config and reads boolean flags from it.
 */
package telemetry;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import ixsatec.truco.android.R;

public abstract class RemoteConfigHelper {
    public static FirebaseRemoteConfig remoteConfig;

    /**
     * Loads defaults from an XML resource, limits fetches to one per hour and starts a
     * fetch-and-activate; these calls are asynchronous and not awaited.
     */
    public static void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // XML resource with the default values
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    /**
     * Reads the shared Firebase instance directly, so fetched values only apply once the fetch has
     * been activated.
     */
    public static boolean getFlag(String flagName) {
        return FirebaseRemoteConfig.getInstance().getBoolean(flagName);
    }

}
