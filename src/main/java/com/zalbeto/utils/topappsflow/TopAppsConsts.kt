/*
 * Holds the fixed string keys used by the TopApps module, as compile-time constants in a companion
 * object marked internal, so only code in the same module can refer to them. ModeConfig imports
 * three of them and passes them to RemoteConfig: MODE_LIST through getString, and the two
 * millisecond keys through getLong. All of its reads happen inside init.
 */
package com.zalbeto.utils.topappsflow

/**
 * This class contains consts that's used in the
 * TopApps module.
 */
class TopAppsConsts {
    companion object {
        /**
         * ModeConfig parses the string under this key as a JSON array of mode names. A parse
         * exception replaces the rotation with the six-entry default. A null parse result also
         * gives the default, after the old list is cleared. A null string leaves the current list
         * untouched.
         */
        internal const val MODE_LIST = "ModeList"
        internal const val AD_REFRESH_DELTA = "AdRefreshDelta"
        internal const val MAIN_SCREEN_SHOW_EVENT = "MainScreenShow"
        internal const val APPLICATION_LOGIC_SHOW_EVENT = "ApplicationLogicShow"
        internal const val PRICE_BASED_POST_BIDDER_RESULT = "PriceBasedPostBidderResult"
        internal const val STOP_ON_FIRST_POST_BIDDER_RESULT = "StopOnFirstPostBidderResult"
        internal const val AMAZON_PRICE_POINTS = "amazonPricePoints"
        /**
         * The long under this key is subtracted from the mode interval in
         * getLoadAdIntervalTimeMilli. With the field defaults, 30000 - 15000 means loading starts
         * 15000 ms after the last display. If this value is larger than the interval, the result
         * is negative.
         */
        internal const val LOAD_AD_TIME_BEFORE_INTERVAL_MILLI = "LoadAdTimeBeforeIntervalMilli"
        internal const val SHOW_RATING_EVERY_X_TIMES = "ShowRatingEveryXTimes"
        /**
         * This is a separate key from SHOW_RATING_EVERY_X_TIMES, not a suffix added to it at
         * runtime.
         */
        internal const val SHOW_RATING_EVERY_X_TIMES_RECOVERY_CLICKED =
            "ShowRatingEveryXTimesRecoveryClicked"
        internal const val FACEBOOK_AUDIENCE_NETWORK_BIDDINGKIT_WAIT_FOR_NOTIFY_WIN =
            "facebookAudienceNetworkBiddingKitWaitForNotifyWin"
        internal const val FACEBOOK_CTA_ONLY_CLICK = "facebookCTAOnlyClick"
        internal const val REGISTRATION_CATEGORY = "AppFlow"
        /**
         * The long under this key becomes modeIntervalTime. modeIntervalTimePassed needs the
         * elapsed time to be strictly greater than it. With 30000, exactly 30000 ms since the last
         * display still returns false.
         */
        internal const val MODE_INTERVAL_TIME_MILLI = "ModeIntervalTimeMilli"
        internal const val BIDDING_ANALYTICS_EVENTS = "BiddingAnalyticsEvents"
        /**
         * Each network named in this run of included keys has exactly one matching excluded key
         * below, listed in the same order. All of these keys are snake_case.
         */
        internal const val GOOGLE_INCLUDED_COUNTRIES = "google_included_countries"
        internal const val FACEBOOK_INCLUDED_COUNTRIES = "facebook_included_countries"
        internal const val INMOBI_INCLUDED_COUNTRIES = "inmobi_included_countries"
        internal const val RENLARIX_INCLUDED_COUNTRIES = "renlarix_included_countries"
        internal const val PANGLE_INCLUDED_COUNTRIES = "pangle_included_countries"
        internal const val PUBNATIVE_INCLUDED_COUNTRIES = "pubnative_included_countries"
        internal const val SMAATO_INCLUDED_COUNTRIES = "smaato_included_countries"
        internal const val PUBMATIC_INCLUDED_COUNTRIES = "pubmatic_included_countries"
        internal const val AMAZONA9_INCLUDED_COUNTRIES = "amazona9_included_countries"
        internal const val CRITEO_INCLUDED_COUNTRIES = "criteo_included_countries"
        internal const val BIDMACHINE_INCLUDED_COUNTRIES = "bidmachine_included_countries"
        internal const val MINTEGRAL_INCLUDED_COUNTRIES = "mintegral_included_countries"
        internal const val BIGOADS_INCLUDED_COUNTRIES = "bigoads_included_countries"
        internal const val GOOGLE_EXCLUDED_COUNTRIES = "google_excluded_countries"
        internal const val FACEBOOK_EXCLUDED_COUNTRIES = "facebook_excluded_countries"
        internal const val INMOBI_EXCLUDED_COUNTRIES = "inmobi_excluded_countries"
        internal const val RENLARIX_EXCLUDED_COUNTRIES = "renlarix_excluded_countries"
        internal const val PANGLE_EXCLUDED_COUNTRIES = "pangle_excluded_countries"
        internal const val PUBNATIVE_EXCLUDED_COUNTRIES = "pubnative_excluded_countries"
        internal const val SMAATO_EXCLUDED_COUNTRIES = "smaato_excluded_countries"
        internal const val PUBMATIC_EXCLUDED_COUNTRIES = "pubmatic_excluded_countries"
        internal const val AMAZONA9_EXCLUDED_COUNTRIES = "amazona9_excluded_countries"
        internal const val CRITEO_EXCLUDED_COUNTRIES = "criteo_excluded_countries"
        internal const val BIDMACHINE_EXCLUDED_COUNTRIES = "bidmachine_excluded_countries"
        internal const val MINTEGRAL_EXCLUDED_COUNTRIES = "mintegral_excluded_countries"
        internal const val BIGOADS_EXCLUDED_COUNTRIES = "bigoads_excluded_countries"
        internal const val GOOGLE_ADAPTIVE_BANNERS_ENABLED = "GoogleAdaptiveBannerEnabled"
        internal const val BIG_AD_MULTI_SIZE_BIDDING = "BigAdMultiSizeBidding"
        internal const val INTERSTITIAL_AD_MULTI_SIZE_BIDDING = "InterstitialAdMultiSizeBidding"
        internal const val SMALL_AD_MULTI_SIZE_BIDDING = "SmallAdMultiSizeBidding"
        internal const val RENLARIX_BUNDLE = "renlarix_bundle"
        internal const val RENLARIX_PARTNER_ID = "renlarix_partner_id"
        /**
         * These three keys carry a _KEY suffix and use lowercase snake_case, unlike the PascalCase
         * names such as the one below.
         */
        internal const val TIMES_SUBSCRIPTION_SHOWN_KEY = "times_subscription_shown"
        internal const val OPEN_APP_COUNTER_KEY = "open_counter"
        internal const val FIRST_OPEN_KEY = "first_open"

        internal const val TIMES_TO_SHOW_SUBSCRIPTION = "TimesToShowSubscription"
        /**
         * Each network here has one app id key. Pubmatic also has a profile id key, and mintegral
         * also has an app key.
         */
        internal const val SMAATO_APP_ID = "smaato_app_id"
        internal const val PUBNATIVE_APP_ID = "pubnative_app_id"
        internal const val PUBMATIC_APP_ID = "pubmatic_app_id"
        internal const val PUBMATIC_PROFILE_ID = "pubmatic_profile_id"
        internal const val PANGLE_APP_ID = "pangle_app_id"
        internal const val MINTEGRAL_APP_ID = "mintegral_app_id"
        internal const val MINTEGRAL_APP_KEY = "mintegral_app_key"
        internal const val INMOBI_APP_ID = "inmobi_app_id"
        internal const val CRITEO_APP_ID = "criteo_app_id"
        internal const val BIDMACHINE_APP_ID = "bidmachine_app_id"
        internal const val BIGOADS_APP_ID = "bigoads_app_id"
        internal const val AMAZONA9_APP_ID = "amazona9_app_id"
    }
}
