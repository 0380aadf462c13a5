/*
 * Ad personalization consent states, with UNKNOWN as the undetermined case.
 */
package com.zalbeto.ads.interfaces;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
