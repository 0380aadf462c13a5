// Stand-in for the Alx (AlgoriX) SDK's AlxNativeEventListener (not served): callbacks default to doing nothing.
package com.alxad.api.nativead;

public abstract class AlxNativeEventListener {
    public void onAdClicked() { }

    public void onAdImpression() { }

    public void onAdClosed() { }
}
