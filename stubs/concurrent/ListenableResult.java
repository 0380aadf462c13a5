// Stand-in for Guava's ListenableFuture, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package concurrent;

public interface ListenableResult {
}
