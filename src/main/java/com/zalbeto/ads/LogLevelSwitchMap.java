package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

public abstract class LogLevelSwitchMap {
    /**
     * Gives each LogLevel a fixed case number from 1 to 5 by ordinal, so switches keep working if
     * constants are reordered. Constants that are not listed stay 0. Catching NoSuchFieldError
     * lets the table load even when a constant is absent at runtime.
     */
    public static final int[] $SwitchMap$com$callapp$ads$api$LogLevel;

    static {
        $SwitchMap$com$callapp$ads$api$LogLevel = new int[LogLevel.values().length];
        try {
            $SwitchMap$com$callapp$ads$api$LogLevel[LogLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$callapp$ads$api$LogLevel[LogLevel.WARN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$callapp$ads$api$LogLevel[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$callapp$ads$api$LogLevel[LogLevel.DEBUG.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$callapp$ads$api$LogLevel[LogLevel.VERBOSE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
