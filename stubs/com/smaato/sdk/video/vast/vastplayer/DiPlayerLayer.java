// Stand-in for the Smaato SDK's DiPlayerLayer (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.di.DiRegistry;

/** The stand-in registry holds nothing, so there is nothing to register. */
public class DiPlayerLayer {
    public static void d(DiRegistry registry) {
    }

    public static void t(DiRegistry registry) {
    }

    public static void k(DiRegistry registry) {
    }

    public static void f(DiRegistry registry) {
    }

    public static void w(DiRegistry registry) {
    }

    public static void b(DiRegistry registry) {
    }

    public static void e(DiRegistry registry) {
    }
}
