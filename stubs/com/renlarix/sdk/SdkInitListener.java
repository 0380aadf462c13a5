// Stand-in for the RenlaRix SDK's SdkInitListener (not served).
package com.renlarix.sdk;

public interface SdkInitListener {
    void onInitSuccess();

    void onInitError();
}
