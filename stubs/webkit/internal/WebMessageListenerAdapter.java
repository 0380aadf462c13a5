// Stand-in for AndroidX WebKit's internal WebMessageListenerAdapter (androidx.webkit is not on the class path): hands
// a message posted by the WebView to the app's callback.
package webkit.internal;

import android.net.Uri;
import android.webkit.WebView;

import webkit.messaging.ReplyProxy;
import webkit.messaging.WebMessageCallback;
import webkit.messaging.WebMessageData;

public final class WebMessageListenerAdapter {
    public final WebMessageCallback callback;

    public WebMessageListenerAdapter(WebMessageCallback callback) {
        this.callback = callback;
    }

    public void onPostMessage(WebView view, WebMessageData message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy) {
        callback.onPostMessage(view, message, sourceOrigin, isMainFrame, replyProxy);
    }
}
