// Stand-in for the Smaato SDK's browser presenter callback (obfuscated a_2$a, not served): holds its presenter.
package com.smaato.sdk.core.browser;

public class a_2$a {
    public final a_2 this$0;

    public a_2$a(a_2 presenter) {
        this.this$0 = presenter;
    }
}
