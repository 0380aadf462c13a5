// Stand-in for the Smaato SDK's BrowserModel (not served): the in-app browser's current url (g) and web view (e).
package com.smaato.sdk.core.browser;

import android.webkit.WebView;

public class BrowserModel {
    public WebView e;
    public String g;
}
