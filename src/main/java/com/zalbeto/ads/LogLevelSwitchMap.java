/*
 * Maps each LogLevel ordinal to a case number (ERROR 1, WARN 2, INFO 3, DEBUG 4, VERBOSE 5) in an
 * array sized to the enum; any other constant stays 0. Each store sits in its own try, so a
 * NoSuchFieldError skips only that entry.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

public abstract class LogLevelSwitchMap {
    public static final int[] LOG_LEVEL_CASES;

    static {
        LOG_LEVEL_CASES = new int[LogLevel.values().length];
        try {
            LOG_LEVEL_CASES[LogLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            LOG_LEVEL_CASES[LogLevel.WARN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            LOG_LEVEL_CASES[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            LOG_LEVEL_CASES[LogLevel.DEBUG.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            LOG_LEVEL_CASES[LogLevel.VERBOSE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
