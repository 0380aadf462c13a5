// Stand-in for AndroidX WebKit's internal WebViewGlueCommunicator (androidx.webkit is not on the class path): the
// bridge to the WebView APK's support library glue. No WebView APK glue is present here, so it supports no feature
// and has no provider to hand out.
package webkit.internal;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public final class GlueCommunicator {
    /** The WebView APK's feature list; empty without the glue. */
    public final String[] supportedFeatures;

    GlueCommunicator(String[] supportedFeatures) {
        this.supportedFeatures = supportedFeatures;
    }

    public boolean supportsFeature(String featureName) {
        for (String f : supportedFeatures) {
            if (f.equals(featureName)) {
                return true;
            }
        }
        return false;
    }

    /** The WebView's provider boundary; callers check a feature first, so without glue this is never reached. */
    public InvocationHandler createWebView(WebView webView) {
        throw new UnsupportedOperationException("No WebView support library glue");
    }

    public static final class Holder {
        public static final GlueCommunicator INSTANCE = new GlueCommunicator(new String[0]);
    }
}
