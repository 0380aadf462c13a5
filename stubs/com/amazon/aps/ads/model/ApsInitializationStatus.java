// Stand-in for the Amazon APS SDK's ApsInitializationStatus (not served).
package com.amazon.aps.ads.model;

public class ApsInitializationStatus {
    public final boolean success;

    public ApsInitializationStatus(boolean success) {
        this.success = success;
    }
}
