package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

/**
 * Reports consent as false after logging the failure. info must be non-null, since its field is
 * read for the message.
 */
public final class ConsentInfoUpdateFailureTask extends BidTask {
    public final S5.i_2 info;
    public final ConsentCallback callback;

    public ConsentInfoUpdateFailureTask(S5.i_2 consentInfo, ConsentCallback consentCallback) {
        super(null, null, 3, null);
        this.info = consentInfo;
        this.callback = consentCallback;
    }

    @Override
    public final void doTask() {
        AdSdk.log(LogLevel.DEBUG, "TCF2Manager", "onConsentInfoUpdateFailure: " + this.info.a);
        ((AdSdkListener) this.callback).onConsentResult(false);
    }
}
