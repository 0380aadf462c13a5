// Stand-in for outlined string helpers inside the RenlaRix SDK (not served): plain concatenation.
package com.renlarix.sdk.assetsmanager;

public final class a_2 {
    private a_2() {
    }

    /** s1 + s2 + s3. */
    public static String g(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /** The builder's text followed by s1 and s2. */
    public static String i(StringBuilder builder, String s1, String s2) {
        return builder.append(s1).append(s2).toString();
    }
}
