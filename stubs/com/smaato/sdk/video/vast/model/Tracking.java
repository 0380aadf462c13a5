// Stand-in for the Smaato SDK's Tracking (not served): called members only, no network.
package com.smaato.sdk.video.vast.model;

public class Tracking {
}
