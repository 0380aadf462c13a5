// Stand-in for the Amazon APS SDK's ApsInitializationListener (not served).
package com.amazon.aps.ads.listeners;

import com.amazon.aps.ads.model.ApsInitializationStatus;

public interface ApsInitializationListener {
    void onInitializationCompleted(ApsInitializationStatus status);
}
