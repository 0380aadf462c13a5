// Stand-in for the Smaato SDK's native module (not served): registers nothing, builds nothing.
package com.smaato.sdk.nativead.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/**
 * Registers nothing and its factories give null, where the SDK's module builds objects.
 */
public class NativeModuleInterface {
    public static void b(NativeModuleInterface module, DiRegistry registry) {
    }

    public static Object f(NativeModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static Object a(DiConstructor diConstructor) {
        return null;
    }

    public static Object c(DiConstructor diConstructor) {
        return null;
    }

    public static Object d(DiConstructor diConstructor) {
        return null;
    }

    public static Object e(DiConstructor diConstructor) {
        return null;
    }
}
