// Stand-in for the Amazon APS SDK's ApsAdViewImpl (not served).
package com.amazon.aps.ads.util.adview;

public class ApsAdViewImpl {
    public String lastScript;

    public static void f(ApsAdViewImpl view, String script) {
        view.lastScript = script;
    }
}
