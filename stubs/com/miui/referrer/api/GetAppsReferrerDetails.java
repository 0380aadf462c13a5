// Stand-in for Xiaomi's GetApps referrer details (not served; AppsFlyer links to it): the values of one referrer.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {
    private final String installReferrer;
    private final String installVersion;
    private final long clickSeconds;
    private final long installSeconds;

    public GetAppsReferrerDetails(String installReferrer, String installVersion, long clickSeconds, long installSeconds) {
        this.installReferrer = installReferrer;
        this.installVersion = installVersion;
        this.clickSeconds = clickSeconds;
        this.installSeconds = installSeconds;
    }

    public String getInstallReferrer() { return installReferrer; }
    public String getInstallVersion() { return installVersion; }
    public long getReferrerClickTimestampSeconds() { return clickSeconds; }
    /**
     * This getter and the install server getter repeat the client values; the real details carry
     * separate server timestamps.
     */
    public long getReferrerClickTimestampServerSeconds() { return clickSeconds; }
    public long getInstallBeginTimestampSeconds() { return installSeconds; }
    public long getInstallBeginTimestampServerSeconds() { return installSeconds; }
}
