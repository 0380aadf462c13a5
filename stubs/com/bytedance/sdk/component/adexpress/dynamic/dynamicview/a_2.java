// Stand-in for an obfuscated string helper inside the Pangle SDK (not served): n(obj, suffix) is String.valueOf(obj) + suffix.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public final class a_2 {
    private a_2() {
    }

    public static String n(Object obj, String suffix) {
        return String.valueOf(obj) + suffix;
    }
}
