/*
 * Holds the analytics tag constants and two event names, and fans each dispatched event out to a
 * set of listeners. Callers add AdAnalyticsListener objects to listeners, and dispatchEvent passes
 * the same arguments to each one.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.interfaces.AdAnalyticsListener;

import java.util.HashSet;

public final class AdAnalytics {
    /**
     * Replaces every underscore with a hyphen, so "a_b_c" becomes "a-b-c"; a null tag is returned
     * as null.
     */
    public static String normalizeTag(final String tag) {
        return tag != null ? tag.replace("_", "-") : tag;
    }

    public static final String ANALYTICS_AMAZONA9_TAG = "amazona9";
    public static final String ANALYTICS_BIGO_TAG = "bigo";
    public static final String ANALYTICS_FACEBOOK_TAG = "facebook";
    public static final String ANALYTICS_GOOGLE_TAG = "google";
    public static final String ANALYTICS_INMOBI_TAG = "inmobi";
    public static final String ANALYTICS_PANGLE_TAG = "pangle";
    public static final String ANALYTICS_PUBNATIVE_TAG = "pubnative";
    public static final String ANALYTICS_BIDMACHINE_TAG = "bidmachine";
    public static final String ANALYTICS_SMAATO_TAG = "smaato";
    public static final String ANALYTICS_ALX_TAG = "alx";
    public static final String ANALYTICS_DT_TAG = "dt";
    public static final String ANALYTICS_CRITEO_TAG = "criteo";
    public static final String ANALYTICS_PUBMATIC_TAG = "pubmatic";
    public static final String ANALYTICS_RENLARIX_TAG = "renlarix";
    public static final String ANALYTICS_MINTEGRAL_TAG = "mintegral";

    /**
     * Because this is a HashSet, a listener equal to one already added is held only once, and the
     * order in which listeners are called is not fixed.
     */
    public final HashSet<AdAnalyticsListener> listeners = new HashSet<>();


    public static final String ANALYTICS_AD_LOGGING_IMPRESSION = "Ad logging impression";
    public static final String ANALYTICS_AD_CLICKED = "Ad clicked";

    /**
     * keyValues is handed on unchanged as alternating key and value strings; with no listeners
     * nothing is called.
     */
    public final void dispatchEvent(String category, String action, String label, double value, String... keyValues) {

        if (!listeners.isEmpty()) {
            for (AdAnalyticsListener listener : listeners) {
                listener.trackEvent(category, action, label, value, keyValues);
            }
        }
    }
}
