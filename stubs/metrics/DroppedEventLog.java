// Stand-in for Google DataTransport's LogEventDropped (library internal, not served): why events were dropped.
package metrics;

public final class DroppedEventLog {
    public enum EventDropReason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }
}
