// Stand-in for the Smaato SDK's LogDomain (not served): called members only, no network.
package com.smaato.sdk.core.log;

/**
 * Only two domains here; the real Smaato LogDomain declares many more.
 */
public enum LogDomain {
    VAST,
    BROWSER
}
