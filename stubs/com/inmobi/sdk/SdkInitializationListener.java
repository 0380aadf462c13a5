// Stand-in for the InMobi SDK's SdkInitializationListener (not served).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
