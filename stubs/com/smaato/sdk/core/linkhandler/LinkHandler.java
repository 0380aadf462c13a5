// Stand-in for the Smaato SDK's LinkHandler (not served): called members only, no network.
package com.smaato.sdk.core.linkhandler;

/** No browser here: every URL fails unless a test overrides this. */
public class LinkHandler {
    /** Stand-in for the SDK's lambda: handles the url as handleUrlOnBackGround does. */
    public static void d(LinkHandler handler, String url, Runnable onSuccess, Runnable onFailure) {
        handler.handleUrlOnBackGround(url, onSuccess, onFailure);
    }

    public void handleUrlOnBackGround(String url, Runnable onSuccess, Runnable onFailure) {
        onFailure.run();
    }
}
