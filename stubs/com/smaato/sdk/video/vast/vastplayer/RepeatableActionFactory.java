// Stand-in for the Smaato SDK's RepeatableActionFactory (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

public class RepeatableActionFactory {
}
