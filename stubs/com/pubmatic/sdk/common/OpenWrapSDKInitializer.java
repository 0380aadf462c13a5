// Stand-in for the PubMatic OpenWrap SDK's OpenWrapSDKInitializer (not served).
package com.pubmatic.sdk.common;

public interface OpenWrapSDKInitializer {
    interface Listener {
        void onSuccess();

        void onFailure(POBError error);
    }
}
