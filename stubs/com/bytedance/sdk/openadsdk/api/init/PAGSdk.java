// Stand-in for the Pangle SDK's PAGSdk (not served): no network; init succeeds locally and only keeps the context.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public class PAGSdk {

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile boolean initSuccess;
    private static Context context;

    /**
     * Unlike Pangle, no SDK setup or network call is made; only the app id is checked.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (context == null || config == null || config.getAppId() == null) {
            if (callback != null) {
                callback.fail(4000, "missing context or app id");
            }
            return;
        }
        PAGSdk.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        initSuccess = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return context;
    }
}
