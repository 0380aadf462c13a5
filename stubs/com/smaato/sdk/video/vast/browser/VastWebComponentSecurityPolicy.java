// Stand-in for the Smaato SDK's VastWebComponentSecurityPolicy (not served): called members only, no network.
package com.smaato.sdk.video.vast.browser;

public class VastWebComponentSecurityPolicy {
}
