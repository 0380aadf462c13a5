// Stand-in for the Smaato SDK's prebid DI module (not served): builds nothing.
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.di.DiConstructor;

public class DiPrebidProvider {
    public static Object a(DiConstructor d) { return null; }
    public static Object b(DiConstructor d) { return null; }
    public static Object c(DiConstructor d) { return null; }
    public static Object d(DiConstructor d) { return null; }
    public static Object f(DiConstructor d) { return null; }
    public static Object h(DiConstructor d) { return null; }
    public static Object i(DiConstructor d) { return null; }
}
