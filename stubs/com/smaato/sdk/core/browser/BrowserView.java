// Stand-in for the Smaato SDK's BrowserView (not served): the in-app browser screen.
package com.smaato.sdk.core.browser;

import android.content.Intent;

public interface BrowserView {
    void redirectToExternalApp(Intent intent);
}
