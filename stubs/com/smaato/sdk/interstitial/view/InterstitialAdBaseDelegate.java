// Stand-in for the Smaato SDK's InterstitialAdBaseDelegate (not served): called members only, no network.
package com.smaato.sdk.interstitial.view;

import com.smaato.sdk.core.util.fi.Consumer;

/** Stand-in: the delegate's hooks do nothing here; tests subclass it to watch them. */
public class InterstitialAdBaseDelegate {
    public void onActivityResume() {
    }

    public void onCloseClicked() {
    }

    public void onActivityFinishing() {
    }

    public void onActivityPause() {
    }

    public static void h(Consumer consumer) {
    }

    public static void f(Consumer consumer) {
    }

    public static void j(Consumer consumer) {
    }

    public static void i(Consumer consumer) {
    }

    public static void e(Consumer consumer) {
    }

    public static void k(Consumer consumer) {
    }
}
