// Stand-in for the RenlaRix SDK's RenlaRixSettings (not served).
package com.renlarix.sdk;

public class RenlaRixSettings {
    private static volatile boolean testMode;

    public static void setTestMode(boolean testMode) {
        RenlaRixSettings.testMode = testMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }
}
