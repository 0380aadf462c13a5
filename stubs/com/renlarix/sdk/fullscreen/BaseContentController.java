// Stand-in for the renlarix SDK's BaseContentController (not served): a(..) reports the close to its listener.
package com.renlarix.sdk.fullscreen;

public class BaseContentController {
    public interface ContentListener {
        void onContentClosed();
    }

    public static void a(BaseContentController controller, ContentListener listener) {
        if (listener != null) {
            listener.onContentClosed();
        }
    }
}
