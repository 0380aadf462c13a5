// Stand-in for the Smaato SDK's VastElementErrorCodeStrategy (not served): called members only, no network.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementErrorCodeStrategy {
}
