// Stand-in for the Criteo SDK's Logger (not served): c(..) writes a log message to logcat.
package com.criteo.publisher.logging;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void c(LogMessage message) {
        String text = String.valueOf(message.message);
        if (message.throwable != null) {
            text += "\n" + Log.getStackTraceString(message.throwable);
        }
        Log.println(message.level, tag, text);
    }
}
