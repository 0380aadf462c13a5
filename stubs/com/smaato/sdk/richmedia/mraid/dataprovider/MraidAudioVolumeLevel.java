// Stand-in for the Smaato SDK's MraidAudioVolumeLevel (not served).
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidAudioVolumeLevel {
}
