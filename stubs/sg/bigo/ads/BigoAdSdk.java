// Stand-in for the Bigo Ads SDK's BigoAdSdk (not served): no network; init completes locally.
package sg.bigo.ads;

import android.content.Context;

import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    private static volatile Context context;
    private static volatile AdConfig config;

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        BigoAdSdk.context = context;
        BigoAdSdk.config = config;
        if (listener != null) {
            listener.onInitialized();
        }
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /** The context given to initialize, used by the stand-in ads to build their views. */
    public static Context getContext() {
        return context;
    }
}
