// Stand-in for the Criteo SDK's LogMessage (not served).
package com.criteo.publisher.logging;

public class LogMessage {
    public final int level;
    public final String message;
    public final Throwable throwable;
    public final String logId;

    public LogMessage(int level, String message, Throwable throwable, String logId) {
        this.level = level;
        this.message = message;
        this.throwable = throwable;
        this.logId = logId;
    }

    public LogMessage(int level, String message, Throwable throwable) {
        this(level, message, throwable, null);
    }
}
