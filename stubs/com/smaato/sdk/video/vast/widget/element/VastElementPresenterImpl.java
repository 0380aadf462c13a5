// Stand-in for the Smaato SDK's VastElementPresenterImpl (not served): called members only, no network.
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.vast.browser.VastWebComponentSecurityPolicy;

public class VastElementPresenterImpl {
    /** Stand-in: the error lambda tells the listener. */
    public static void a(VastElementPresenterImpl presenter, VastElementException exception, VastElementPresenter.Listener listener) {
        listener.onError(exception);
    }

    public final Logger logger;
    public final VastElementPresentationManager presentationManager;
    public VastElementView view;
    public String clickedUrl;

    public VastElementPresenterImpl(Logger logger, VastElementPresentationManager presentationManager, VastWebComponentSecurityPolicy securityPolicy, VastElementErrorCodeStrategy errorCodeStrategy) {
        this.logger = logger;
        this.presentationManager = presentationManager;
    }

    public void onClicked(String url) {
        this.clickedUrl = url;
    }

    public void onContentLoaded() {
    }

    public void onContentStartedToLoad() {
    }
}
