package app.telemetry;

//Lock class for telemetry data logging
public class LogLock
{

    /**
     * Callers lock on LogLock.class; instances hold no state.
     */
    public LogLock()
    {
    }
}
