/*
 * Adds and removes JavaScript message listeners on a WebView through the WebView provider, after
 * checking that the installed WebView supports the listener feature. Each call wraps the WebView
 * in a fresh provider adapter. On add, the callback is wrapped in a listener adapter and then in a
 * delegating invocation handler before it goes to the provider.
 */
package webkit.messaging;

import android.net.Uri;
import android.webkit.WebView;

import boundary.ReflectionUtil;

import java.util.Set;

import webkit.internal.FeatureRegistry;
import webkit.internal.GlueCommunicator;
import webkit.internal.WebMessageListenerAdapter;
import webkit.internal.WebViewProviderAdapter;

public class WebMessageListenerSupport {
    public static final int NO_FLAGS;

    private WebMessageListenerSupport() {
    }

    /**
     * Registers the callback under jsObjectName for the origins in allowedOriginRules, or throws
     * UnsupportedOperationException when the WebView lacks the listener feature.
     */
    public static void addWebMessageListener(WebView webView, String jsObjectName, Set allowedOriginRules, WebMessageCallback webMessageCallback) {
        // Only WebView support is checked, so support in the framework alone still ends in
        // UnsupportedOperationException.
        if (FeatureRegistry.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            // The origin rules are copied into a String array, so a non-String element fails with
            // ArrayStoreException.
            new WebViewProviderAdapter(GlueCommunicator.Holder.INSTANCE.createWebView(webView)).impl.addWebMessageListener(jsObjectName, (String[]) allowedOriginRules.toArray(new String[0]), new ReflectionUtil.DelegatingInvocationHandler(new WebMessageListenerAdapter(webMessageCallback)));
            return;
        }
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }

    /**
     * Removes the listener registered under jsObjectName, with the same feature check as adding.
     */
    public static void removeWebMessageListener(WebView webView, String jsObjectName) {
        if (FeatureRegistry.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            // Removal is keyed only by jsObjectName, the same name given when adding.
            new WebViewProviderAdapter(GlueCommunicator.Holder.INSTANCE.createWebView(webView)).impl.removeWebMessageListener(jsObjectName);
            return;
        }
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }

    static {
        NO_FLAGS = 0;
        Uri.parse("*");
        Uri.parse("");
    }
}
