/*
 * Reads consent values from the app's default shared preferences by key, giving null when there is
 * no context, no stored value, or the read throws. getConsentData accepts either the SDK's own
 * PERSONALIZED status or a stored purpose string that begins with '1'.
 */
package com.zalbeto.ads;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zalbeto.ads.interfaces.ConsentStatus;

/**
 * Reads the IAB TCF2 consent the consent flow stored in the default shared preferences.
 */
public final class ConsentHelper {
    public static final String TC_STRING_KEY = "IABTCF_TCString";
    public static final String PURPOSE_CONSENTS_KEY = "IABTCF_PurposeConsents";

    private ConsentHelper() {
    }

    private static String read(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The TCF2 consent string, or null when none was stored. */
    public static String getConsentString(Context context) {
        return read(context, TC_STRING_KEY);
    }

    /** The IAB TCF2 consent string, the same value as getConsentString. */
    public static String getIabConsentString(Context context) {
        return getConsentString(context);
    }

    /**
     * True when ads may be personalized: the consent flow ended PERSONALIZED, or purpose 1
     * (storage) is consented in the stored purpose bits.
     */
    public static boolean getConsentData(Context context) {
        // Checked first, so preferences are not read at all when the flow ended PERSONALIZED.
        if (AdSdk.consentStatus == ConsentStatus.PERSONALIZED) {
            return true;
        }
        String purposes = read(context, PURPOSE_CONSENTS_KEY);
        // Only the first character counts: "1011" passes, while "0111" fails.
        return purposes != null && purposes.startsWith("1");
    }
}
