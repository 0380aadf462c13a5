// Stand-in for the Smaato SDK's VastElementPresentationManager (not served): called members only, no network.
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

public interface VastElementPresentationManager {
    void prepare(VastElementView view, Consumer<Exception> onError);
}
