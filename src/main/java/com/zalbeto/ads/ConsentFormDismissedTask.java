package com.zalbeto.ads;

import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.LogLevel;

/**
 * A null error is handled as a dismissal: status is sent as an analytics event and the result is
 * true. A non-null error is logged as a load failure and the result is false.
 */
public final class ConsentFormDismissedTask extends BidTask {
    public final com.google.android.ump.FormError error;
    public final int status;
    public final ConsentCallback callback;

    public ConsentFormDismissedTask(com.google.android.ump.FormError error, int status, ConsentCallback consentCallback) {
        super();
        this.error = error;
        this.status = status;
        this.callback = consentCallback;
    }

    @Override
    public final void doTask() {
        if (error == null) {
            AdSdk.logEvent(Constants.AD, "TCF2 consent status", String.valueOf(this.status));
            AdSdk.log(LogLevel.DEBUG, "TCF2Manager", "onConsentFormDismissed: " + (error != null ? error.getMessage() : null));
            this.callback.onConsentResult(true);
            return;
        }
        AdSdk.log(LogLevel.DEBUG, "TCF2Manager", "onConsentFormLoadFailure: " + this.error.getMessage());
        this.callback.onConsentResult(false);
    }
}
