/*
 * Holds a mutable log level whose starting value is WARN.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

public final class LogConfig {
    public LogLevel level = LogLevel.WARN;
}
