// Stand-in for the Smaato SDK's Logger (not served): called members only, no network.
package com.smaato.sdk.core.log;

public interface Logger {
    void debug(LogDomain domain, String message, Object... args);

    void info(LogDomain domain, String message, Object... args);

    void error(LogDomain domain, String message, Object... args);
}
