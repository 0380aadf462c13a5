// Stand-in for the Smaato SDK's Config (not served): called members only, no network.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.LogLevel;

public final class Config {
    public final LogLevel logLevel;
    public final boolean loggingEnabled;
    public final boolean httpsOnly;

    private Config(ConfigBuilder builder) {
        this.logLevel = builder.logLevel;
        this.loggingEnabled = builder.loggingEnabled;
        this.httpsOnly = builder.httpsOnly;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static final class ConfigBuilder {
        private LogLevel logLevel = LogLevel.ERROR;
        private boolean loggingEnabled;
        private boolean httpsOnly;

        public ConfigBuilder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public ConfigBuilder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            this.httpsOnly = httpsOnly;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
