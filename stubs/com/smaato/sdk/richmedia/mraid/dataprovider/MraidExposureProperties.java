// Stand-in for the Smaato SDK's MraidExposureProperties (not served).
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidExposureProperties {
}
