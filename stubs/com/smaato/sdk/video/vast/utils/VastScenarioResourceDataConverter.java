// Stand-in for the Smaato SDK's VastScenarioResourceDataConverter (not served): called members only, no network.
package com.smaato.sdk.video.vast.utils;

import com.smaato.sdk.video.vast.model.VastScenarioResourceData;

/** Stand-in: the stand-in resource data holds no URI, so none is found. */
public class VastScenarioResourceDataConverter {
    public String getUriFromResources(VastScenarioResourceData resourceData, int width, int height) {
        return null;
    }
}
