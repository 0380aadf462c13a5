/*
 * AmazonA9Bidder sends ADAPTER_CONFIGURATION_ERROR's name as a bid failure string and passes
 * constants directly to load callbacks.
 */
package com.zalbeto.ads.api;

/**
 * Why an ad request, load or show failed; toString gives the constant's name.
 */
public enum AdErrorCode {
    ADAPTER_CONFIGURATION_ERROR,
    AD_NOT_AVAILABLE,
    AD_SHOW_ERROR,
    CANCELLED,
    EXPIRED,
    FULLSCREEN_LOAD_ERROR,
    INTERNAL_ERROR,
    NETWORK_INVALID_STATE,
    NETWORK_NO_FILL,
    NETWORK_TIMEOUT,
    NO_FILL,
    UNSPECIFIED
}
