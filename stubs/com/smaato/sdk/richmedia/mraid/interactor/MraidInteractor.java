// Stand-in for the Smaato SDK's MraidInteractor (not served): each lambda hands one property to the callback.
package com.smaato.sdk.richmedia.mraid.interactor;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;

public class MraidInteractor {
    public interface Callback {
        void onPropertyChanged(Object property);
    }

    public static void b(MraidAppOrientation value, Callback callback) {
        callback.onPropertyChanged(value);
    }

    public static void x(PlacementType value, Callback callback) {
        callback.onPropertyChanged(value);
    }

    public static void u(MraidAudioVolumeLevel value, Callback callback) {
        callback.onPropertyChanged(value);
    }

    public static void q(MraidExposureProperties value, Callback callback) {
        callback.onPropertyChanged(value);
    }

    public static void j(MraidOrientationProperties value, Callback callback) {
        callback.onPropertyChanged(value);
    }

    public static void n(MraidLocationProperties value, Callback callback) {
        callback.onPropertyChanged(value);
    }

    public static void y(MraidStateMachineFactory.State value, Callback callback) {
        callback.onPropertyChanged(value);
    }
}
