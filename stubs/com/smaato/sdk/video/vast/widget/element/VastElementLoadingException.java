// Stand-in for the Smaato SDK's VastElementLoadingException (not served): called members only, no network.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementLoadingException extends Exception {
    public VastElementLoadingException(String message) {
        super(message);
    }
}
