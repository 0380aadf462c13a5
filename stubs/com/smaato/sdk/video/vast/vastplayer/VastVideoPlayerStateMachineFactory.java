// Stand-in for the Smaato SDK's VastVideoPlayerStateMachineFactory (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayerStateMachineFactory {
}
