// Stand-in for an obfuscated Smaato prebid request helper (not served).
package com.smaato.sdk.ub.prebid.api.model.request;

public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }
}
