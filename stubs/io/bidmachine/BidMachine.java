// Stand-in for the BidMachine SDK's BidMachine entry class (not served): no network; it only records its settings.
package io.bidmachine;

import android.content.Context;

import java.util.List;

public class BidMachine {
    private static volatile boolean initialized;
    private static volatile boolean testMode;
    private static volatile boolean loggingEnabled;
    private static volatile boolean subjectToGDPR;
    private static volatile Boolean hasConsent;
    private static volatile String consentString;
    private static volatile String sourceId;

    /**
     * Only checks its arguments, stores the source id and sets the initialized flag at once; the
     * real SDK's initialize also starts its network setup, which this stub never does.
     */
    public static void initialize(Context context, String sourceId) {
        if (context == null || sourceId == null || sourceId.isEmpty()) {
            throw new IllegalArgumentException("context and source id are required");
        }
        BidMachine.sourceId = sourceId;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setTestMode(boolean testMode) {
        BidMachine.testMode = testMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void setSubjectToGDPR(boolean subject) {
        subjectToGDPR = subject;
    }

    public static boolean isSubjectToGDPR() {
        return subjectToGDPR;
    }

    public static void setConsentConfig(boolean hasConsent, String consentString) {
        BidMachine.hasConsent = hasConsent;
        BidMachine.consentString = consentString;
    }

    public static Boolean getHasConsent() {
        return hasConsent;
    }

    public static String getConsentString() {
        return consentString;
    }

    /** Log line of a named list (lambda body of the SDK's logger). */
    public static String describeList(String name, List<?> list) {
        return name + ": " + list;
    }
}
