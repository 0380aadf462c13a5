// Stand-in for UMP's ConsentInformation.OnConsentInfoUpdateFailureListener (UMP is not served).
package consent;

public interface ConsentCallback {
    void onConsentInfoUpdateFailure(com.google.android.ump.FormError error);
}
