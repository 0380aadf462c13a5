// Stand-in for Guava's ImmutableMap, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package collect;

public class ReadOnlyMap {
}
