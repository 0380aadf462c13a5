// Stand-in for the Smaato SDK's banner module (not served): registers nothing, builds nothing.
package com.smaato.sdk.banner.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class BannerModuleInterface {
    public static void b(BannerModuleInterface module, DiRegistry registry) {
    }

    public static Object c(BannerModuleInterface module, DiConstructor diConstructor) {
        return null;
    }
}
