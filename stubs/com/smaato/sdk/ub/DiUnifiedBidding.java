// Stand-in for the Smaato SDK's unified bidding DI module (not served): builds nothing.
package com.smaato.sdk.ub;

import com.smaato.sdk.core.di.DiConstructor;

public class DiUnifiedBidding {
    public static Object b(DiConstructor d) { return null; }
    public static Object c(DiConstructor d) { return null; }
}
