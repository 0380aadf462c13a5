/*
 * Records an uncaught exception through ErrorLogger when its formatted stack trace mentions the
 * bidding kit package, then passes the exception on to the handler it was built with. When no such
 * handler was given, it ends the process itself.
 */
package app.telemetry;

import android.os.Process;
import android.text.TextUtils;

public class CrashReportHandler
    implements java.lang.Thread.UncaughtExceptionHandler
{

    public final java.lang.Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(java.lang.Thread.UncaughtExceptionHandler defaultHandler)
    {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable)
    {
        // Any failure while formatting or logging is swallowed, so the crash still reaches the
        // chained handler or the process exit below.
        try
        {
            String trace = StackTraces.formatStackTrace(throwable);
            if (!TextUtils.isEmpty(trace) && trace.contains("com.facebook.biddingkit"))
            {
                ErrorLogger.logMessage("CrashReportHandler", trace);
            }
        }
        catch (Exception exception1) { }
        if (defaultHandler != null)
        {
            defaultHandler.uncaughtException(thread, throwable);
            return;
        }
        try
        {
            // Reached only when defaultHandler is null; if killProcess returns or throws,
            // System.exit(10) is tried next.
            Process.killProcess(Process.myPid());
        }
        catch (Throwable throwable1) { }
        try
        {
            System.exit(10);
            return;
        }
        catch (Throwable throwable2)
        {
            return;
        }
    }
}
