// Stand-in for the Smaato SDK's ViewVisibilityObserver (not served): called members only, no network.
package com.smaato.sdk.core.mvvm.view;

public class ViewVisibilityObserver {
    public void finishObserving() {
    }
}
