// Stand-in for Audience Network's BidderTokenProvider (not served): a per-process token, none before initialization.
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

public class BidderTokenProvider {
    private static final String TOKEN = UUID.randomUUID().toString();

    public static String getBidderToken(Context context) {
        return AudienceNetworkAds.isInitialized(context) ? TOKEN : null;
    }
}
