// Stand-in for the Smaato SDK's EventListenerNotifications (not served): called members only, no network.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.interstitial.EventListener;

public class EventListenerNotifications {
    /** Stand-in: tells the listener the ad failed with the given error. */
    public static void j(EventListenerNotifications notifications, com.smaato.sdk.interstitial.InterstitialError error,
                         String label, String extras, EventListener listener) {
        listener.onAdError(null, error);
    }

    public static void c(EventListener listener, EventListenerNotifications notifications, Throwable error) {
    }
}
