/*
 * Builds a single EventRecord whose exception field holds the tag, ": " and the message, with a
 * formatted stack trace appended in logException. Each method hands that record to a new
 * EventLogWriter task, which stores it off the calling thread.
 */
package app.telemetry;

public class ErrorLogger
{

    public ErrorLogger()
    {
    }

    public static void logException(String tag, String message, Throwable throwable)
    {
        // A one-element array because AsyncTask.execute takes varargs and EventLogWriter reads
        // only element 0.
        EventRecord records[] = new EventRecord[1];
        EventRecord eventrecord = new EventRecord();
        // No separator between message and the trace: ("A", "B", t) gives "A: B" then the trace lines.
        eventrecord.exception = tag + ": " + message + StackTraces.formatStackTrace(throwable);
        records[0] = eventrecord;
        (new EventLogWriter(eventrecord)).execute(records);
        synchronized (LogLock.class)
        {
        }
    }

    public static void logMessage(String tag, String message)
    {
        EventRecord records[] = new EventRecord[1];
        EventRecord eventrecord = new EventRecord();
        eventrecord.exception = com.renlarix.sdk.assetsmanager.a_2.g(tag, ": ", message);
        records[0] = eventrecord;
        (new EventLogWriter(eventrecord)).execute(records);
        synchronized (LogLock.class)
        {
        }
    }
}
