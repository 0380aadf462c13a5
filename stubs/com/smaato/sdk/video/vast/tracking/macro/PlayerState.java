// Stand-in for the Smaato SDK's PlayerState (not served): called members only, no network.
package com.smaato.sdk.video.vast.tracking.macro;

public class PlayerState {
}
