// Stand-in for the Smaato SDK's AdContentView (not served): called members only, no network.
package com.smaato.sdk.core.ui;

public class AdContentView {
    public void destroy() {
    }
}
