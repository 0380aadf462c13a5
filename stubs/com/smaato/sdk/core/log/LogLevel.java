// Stand-in for the Smaato SDK's LogLevel (not served): called members only, no network.
package com.smaato.sdk.core.log;

/**
 * Only two levels here; the real Smaato LogLevel also has others, such as INFO.
 */
public enum LogLevel {
    DEBUG,
    ERROR
}
