// Stand-in for the Smaato SDK's browser presenter (obfuscated a_2, not served): its logger (a) and model (b).
package com.smaato.sdk.core.browser;

import com.smaato.sdk.core.log.Logger;

public class a_2 {
    public final Logger a;
    public final BrowserModel b;

    public a_2(Logger a, BrowserModel b) {
        this.a = a;
        this.b = b;
    }
}
