// Stand-in for the Smaato SDK's rewarded module (not served): registers nothing, builds nothing.
package com.smaato.sdk.rewarded.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/**
 * Registers nothing; factories give null; the SDK's module builds objects.
 */
public class RewardedAdsModuleInterface {
    public static void c(RewardedAdsModuleInterface module, DiRegistry registry) {
    }

    public static Object e(RewardedAdsModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static Object a(DiConstructor diConstructor) {
        return null;
    }

    public static Object b(DiConstructor diConstructor) {
        return null;
    }

    public static Object d(DiConstructor diConstructor) {
        return null;
    }
}
