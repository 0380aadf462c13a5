// Stand-in for the Smaato SDK's MraidLocationProperties (not served).
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidLocationProperties {
}
