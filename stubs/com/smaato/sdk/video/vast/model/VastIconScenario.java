// Stand-in for the Smaato SDK's VastIconScenario (not served): called members only, no network.
package com.smaato.sdk.video.vast.model;

public class VastIconScenario {
    public Float width;
    public Float height;
    public VastScenarioResourceData resourceData;
    public IconClicks iconClicks;
    public long offset;
}
