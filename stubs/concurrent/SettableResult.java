// Stand-in for Guava's SettableFuture, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package concurrent;

public class SettableResult {
}
