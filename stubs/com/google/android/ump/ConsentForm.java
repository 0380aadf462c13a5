// Stand-in for Google UMP's ConsentForm (not served): only its dismissed-listener type is used; no form is ever shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
