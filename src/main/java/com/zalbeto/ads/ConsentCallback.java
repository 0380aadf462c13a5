package com.zalbeto.ads;

/**
 * Receives the result of the consent flow: true when consent was given or is not required.
 */
public interface ConsentCallback {
    void onConsentResult(boolean enable);
}
