// Stand-in for the Smaato SDK's MraidOrientationProperties (not served).
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidOrientationProperties {
}
