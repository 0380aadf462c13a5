/*
 * A BidTask whose doTask writes a debug line and then passes true to the ConsentCallback given at
 * construction, which must therefore be non-null.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

/**
 * Reports consent as true when no form is needed.
 */
public final class ConsentFormNotRequiredTask extends BidTask {
    public final ConsentCallback callback;

    public ConsentFormNotRequiredTask(ConsentCallback consentCallback) {
        super();
        this.callback = consentCallback;
    }

    @Override
    public final void doTask() {
        AdSdk.log(LogLevel.DEBUG, "TCF2Manager", "loadConsentForm: form not required");
        this.callback.onConsentResult(true);
    }
}
