// Stand-in for the Smaato SDK's rich media module (not served): builds nothing.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiConstructor;

/**
 * Every factory gives null here, whereas the SDK's module builds the rich media objects.
 */
public class RichMediaLightModuleInterface {
    public static Object a(DiConstructor d) { return null; }
    public static Object b(DiConstructor d) { return null; }
    public static Object c(DiConstructor d) { return null; }
    public static Object e(DiConstructor d) { return null; }
    public static Object f(DiConstructor d) { return null; }
    public static Object g(DiConstructor d) { return null; }
    public static Object h(DiConstructor d) { return null; }
    public static Object j(DiConstructor d) { return null; }
    public static Object k(DiConstructor d) { return null; }
    public static Object n(DiConstructor d) { return null; }
    public static Object p(DiConstructor d) { return null; }
    public static Object q(DiConstructor d) { return null; }
    public static Object t(DiConstructor d) { return null; }
    public static Object v(DiConstructor d) { return null; }
}
