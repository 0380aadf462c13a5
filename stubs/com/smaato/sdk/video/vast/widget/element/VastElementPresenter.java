// Stand-in for the Smaato SDK's VastElementPresenter (not served): only its listener type is used.
package com.smaato.sdk.video.vast.widget.element;

public interface VastElementPresenter {
    interface Listener {
        void onError(VastElementException exception);
    }
}
