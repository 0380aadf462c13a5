/*
 * Receives a posted message with its WebView, source URI, main-frame flag and reply proxy.
 */
package webkit.messaging;

import android.net.Uri;
import android.webkit.WebView;

public interface WebMessageCallback {
    void onPostMessage(WebView webView, WebMessageData webMessageData, Uri uri, boolean isMainFrame, ReplyProxy replyProxy);
}
