// Stand-in for the Smaato SDK's TextUtils (not served): called members only, no network.
package com.smaato.sdk.core.util;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
