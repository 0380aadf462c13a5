// Stand-in for the Smaato SDK's VastElementException (not served): a VAST element failed.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementException extends Exception {
    public VastElementException(String message) {
        super(message);
    }
}
