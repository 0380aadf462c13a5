// Stand-in for the Alx (AlgoriX) SDK's AlxSdkInitCallback (not served).
package com.alxad.api;

public interface AlxSdkInitCallback {
    void onInit(boolean success, String message);
}
