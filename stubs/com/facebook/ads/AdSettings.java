// Stand-in for Audience Network's AdSettings (not served).
package com.facebook.ads;

public class AdSettings {
    private static boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }
}
