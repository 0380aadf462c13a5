// Stand-in for the Smaato SDK's VastBeaconTrackerCreator (not served): called members only, no network.
package com.smaato.sdk.video.vast.tracking;

public class VastBeaconTrackerCreator {
}
