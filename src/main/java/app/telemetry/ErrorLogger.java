package app.telemetry;

public class ErrorLogger
{

    public ErrorLogger()
    {
    }

    public static void logException(String s, String s1, Throwable throwable)
    {
        EventRecord aeventrecord[] = new EventRecord[1];
        EventRecord eventrecord = new EventRecord();
        // No separator between s1 and the trace: ("A", "B", t) gives "A: B" then the trace lines.
        eventrecord.exception = s + ": " + s1 + StackTraces.formatStackTrace(throwable);
        aeventrecord[0] = eventrecord;
        (new EventLogWriter(eventrecord)).execute(aeventrecord);
        synchronized (LogLock.class)
        {
        }
    }

    public static void logMessage(String s, String s1)
    {
        EventRecord aeventrecord[] = new EventRecord[1];
        EventRecord eventrecord = new EventRecord();
        // Only the message text is set, so EventLogWriter stores an empty auction_id for this
        // record.
        eventrecord.exception = com.renlarix.sdk.assetsmanager.a_2.g(s, ": ", s1);
        aeventrecord[0] = eventrecord;
        (new EventLogWriter(eventrecord)).execute(aeventrecord);
        synchronized (LogLock.class)
        {
        }
    }
}
