// Stand-in for the Smaato SDK's MraidAppOrientation (not served).
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidAppOrientation {
}
