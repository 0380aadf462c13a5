// Stand-in for the PubMatic OpenWrap SDK's OpenWrapSDK (not served): no network; initialize succeeds locally for a non-empty config.
package com.pubmatic.sdk.common;

import android.content.Context;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public class OpenWrapSDK {

    public enum LogLevel { All, Verbose, Debug, Info, Warn, Error, Off }

    private static POBApplicationInfo applicationInfo;
    private static LogLevel logLevel = LogLevel.Warn;

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }

    public static POBApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    /**
     * The level is only stored and nothing here reads it, while the real SDK filters its log
     * output by it.
     */
    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void initialize(Context context, OpenWrapSDKConfig config, OpenWrapSDKInitializer.Listener listener) {
        boolean valid = context != null && config != null && config.getPublisherId() != null
                && !config.getPublisherId().isEmpty() && config.getProfileIds() != null && !config.getProfileIds().isEmpty();
        if (listener == null) {
            return;
        }
        if (valid) {
            listener.onSuccess();
        } else {
            listener.onFailure(new POBError(1001, "Invalid OpenWrap SDK config"));
        }
    }
}
