// Stand-in for the Smaato SDK's MacroInjector (not served): a(..) puts one macro value into a URL.
package com.smaato.sdk.video.vast.tracking.macro;

import java.util.Map;

public class MacroInjector {
    public static String a(MacroInjector injector, Map.Entry<String, String> entry, String url) {
        return url.replace(entry.getKey(), entry.getValue());
    }
}
