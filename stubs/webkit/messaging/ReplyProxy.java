// Stand-in for AndroidX WebKit's JavaScriptReplyProxy (androidx.webkit is not on the class path): posts a reply to
// the page's JavaScript object.
package webkit.messaging;

public interface ReplyProxy {
    void postMessage(String message);
}
