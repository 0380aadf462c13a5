// Stand-in for the HyBid SDK's SessionImpressionPrefs (not served).
package net.pubnative.lite.sdk.prefs;

import android.content.SharedPreferences;

public class SessionImpressionPrefs {
    public final SharedPreferences preferences;

    public SessionImpressionPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void nukePrefs() {
        preferences.edit().clear().apply();
    }
}
