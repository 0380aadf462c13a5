// Stand-in for the PubNative HyBid SDK's UserAgentProvider (not served): called members only.
package net.pubnative.lite.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class UserAgentProvider {
    public static void a(UserAgentProvider provider, Context context, SharedPreferences preferences) {
    }
}
