// Stand-in for Google UMP's ConsentInformation (not served): the user's consent state, UNKNOWN until a test sets it.
package com.google.android.ump;

public interface ConsentInformation {
    int getConsentStatus();

    /** Stand-in: no network; the update succeeds at once with the status already held. */
    default void requestConsentInfoUpdate(android.app.Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        // The activity and parameters are ignored, and the failure listener is never called.
        successListener.onConsentInfoUpdateSuccess();
    }

    /** Stand-in: no consent form is ever available. */
    default boolean isConsentFormAvailable() {
        return false;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }
}
