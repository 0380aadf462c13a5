// Stand-in for Firebase Remote Config's ConfigCacheClient (Firebase is not served).
package config;

import com.google.android.gms.tasks.Task;

public class ConfigCache {
    public Task cachedTask;
}
