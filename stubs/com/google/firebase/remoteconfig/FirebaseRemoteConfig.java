// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served): no network; it serves the defaults it was given and reports every fetch done (nothing new activated).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final Map<FirebaseApp, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig();
            INSTANCES.put(app, config);
        }
        return config;
    }

    /** Values are kept in their string form, as Firebase does. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Nothing is fetched, so nothing new is activated: completes successfully with false. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Like Firebase, an unknown key gives "". */
    public String getString(String key) {
        // Only defaults are read here, since nothing is ever activated.
        String value = values.get(key);
        return value != null ? value : "";
    }

    /** Like Firebase, an unknown key or a value that is not a number gives 0. */
    public long getLong(String key) {
        String value = values.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                // A decimal such as "2.9" is truncated to 2 here; Firebase parses only whole
                // numbers and gives 0 for it.
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }
}
