// Stand-in for an SDK event sink (the merged dispatcher fans one event out to two sinks).
package events;

public interface EventSink {
    void deliver(Event event);
}
