package com.zalbeto.ads;

/**
 * Has no methods; the consent tasks cast it to AdSdkListener before calling it.
 */
public interface ConsentCallback {
}
