// Stand-in for the RenlaRix SDK's RenlaRixBiddingTokenProvider (not served): builds the token locally from the
// request (package, consent, test flag), no network.
package com.renlarix.sdk.internal;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class RenlaRixBiddingTokenProvider {
    public static void getToken(RenlaRixBiddingTokenRequest request, Context context, TokenGeneratorListener listener) {
        if (listener == null) {
            return;
        }
        if (request == null || context == null) {
            listener.onTokenGenerationFailed("missing request or context");
            return;
        }
        String consent = request.getPrivacyPreferences() != null ? request.getPrivacyPreferences().getIabConsentString() : null;
        String raw = context.getPackageName() + "|" + (consent != null ? consent : "") + "|" + request.isTestMode() + "|" + UUID.randomUUID();
        listener.onTokenGenerated(Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }
}
