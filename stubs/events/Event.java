// Stand-in for an SDK event as the merged event sinks pass it on.
package events;

public class Event {
}
