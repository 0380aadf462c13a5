/*
 * Builds a parameter map for each kind of tracked action (generic event, screen view, purchase, ad
 * impression) and funnels it through one private logger. That logger writes it to logcat and
 * passes it to the AppsFlyer singleton. Null optional arguments are left out of the map rather
 * than sent empty. Value, price and revenue are always included, even when zero.
 */
package com.zalbeto.utils

import android.content.Context
import android.util.Log

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib

/**
 * Event tracking of the utils SDK. Every event is logged and handed to AppsFlyer, which sends it
 * once UtilsSdk has initialised it with a key (events logged before that are dropped by AppsFlyer).
 */
class Analytics(context: Context) {

    /**
     * Keeping the application context avoids holding on to an activity that was passed in.
     */
    private val context: Context = context.applicationContext ?: context

    /**
     * extras are key/value pairs (key, value, key, value, ...); a pair with an empty key or a null
     * value is skipped, and an odd trailing key is ignored.
     */
    fun trackEvent(category: String, action: String, label: String?, value: Double, vararg extras: String?) {
        val params = HashMap<String, Any>()
        params["category"] = category
        params["action"] = action
        label?.let { params["label"] = it }
        params["value"] = value
        // Extras ("a", "1", "", "2", "b", null, "c") yield only a=1, and the loop stops at index 6
        // because 7 is not less than 7. An extra whose key is already in the map, such as
        // "category", replaces the earlier value.
        var i = 0
        while (i + 1 < extras.size) {
            val key = extras[i]
            val extraValue = extras[i + 1]
            if (!key.isNullOrEmpty() && extraValue != null) {
                params[key] = extraValue
            }
            i += 2
        }
        // Category "ads" with action "click" produces the event name "ads_click".
        logEvent("${category}_$action", params)
    }

    fun trackView(view: String?, source: String?) {
        val params = HashMap<String, Any>()
        view?.let { params[AFInAppEventParameterName.CONTENT_TYPE] = it }
        source?.let { params["source"] = it }
        logEvent(AFInAppEventType.CONTENT_VIEW, params)
    }

    fun trackPurchase(
        action: String?,
        sku: String?,
        type: String?,
        price: Double,
        priceCurrencyCode: String?,
        source: String?
    ) {
        val params = HashMap<String, Any>()
        action?.let { params["action"] = it }
        sku?.let { params[AFInAppEventParameterName.CONTENT_ID] = it }
        type?.let { params[AFInAppEventParameterName.CONTENT_TYPE] = it }
        params[AFInAppEventParameterName.REVENUE] = price
        priceCurrencyCode?.let { params[AFInAppEventParameterName.CURRENCY] = it }
        source?.let { params["source"] = it }
        logEvent(AFInAppEventType.PURCHASE, params)
    }

    fun reportAdImpression(providerTag: String?, adUnitId: String?, value: Double, type: String?, size: String?) {
        val params = HashMap<String, Any>()
        providerTag?.let { params["ad_network"] = it }
        adUnitId?.let { params["ad_unit_id"] = it }
        params[AFInAppEventParameterName.REVENUE] = value
        type?.let { params["ad_type"] = it }
        size?.let { params["ad_size"] = it }
        logEvent(AFInAppEventType.AD_VIEW, params)
    }

    private fun logEvent(name: String, params: Map<String, Any>) {
        Log.d(TAG, "$name $params")
        // Catching RuntimeException keeps a failing SDK call from reaching the caller; the event
        // then appears only in logcat.
        try {
            AppsFlyerLib.getInstance().logEvent(context, name, params)
        } catch (e: RuntimeException) {
            Log.w(TAG, "AppsFlyer logEvent failed: $e")
        }
    }

    companion object {
        private const val TAG = "UtilsSdkAnalytics"
    }
}
