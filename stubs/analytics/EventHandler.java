// Stand-in for media3's MediaSourceEventListener, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package analytics;

public interface EventHandler {
}
