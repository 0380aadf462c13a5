// Stand-in for the Pangle SDK's PAGConfig (not served): holds the init settings.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    private String appId;
    private int gdprConsent = -1;
    private boolean supportMultiProcess;

    public String getAppId() {
        return appId;
    }

    public int getGDPRConsent() {
        return gdprConsent;
    }

    public static class Builder {
        private final PAGConfig config = new PAGConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setGDPRConsent(int gdprConsent) {
            config.gdprConsent = gdprConsent;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public PAGConfig build() {
            return config;
        }
    }
}
