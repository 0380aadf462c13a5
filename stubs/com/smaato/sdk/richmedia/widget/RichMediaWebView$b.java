// Stand-in for the Smaato SDK's RichMediaWebView client callback (RichMediaWebView$b, not served): holds its web view.
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebView$b {
    public final RichMediaWebView this$0;

    public RichMediaWebView$b(RichMediaWebView webView) {
        this.this$0 = webView;
    }
}
