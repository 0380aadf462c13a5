// Stand-in for Guava's ImmutableCollection, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package collect;

import java.util.ArrayList;
import java.util.List;

public class ReadOnlyCollection {
    public static <E> ReadOnlyList<E> copyOf(ReadOnlyList<E> list) {
        return list;
    }

    public static class Builder<E> {
        public final List<E> items = new ArrayList<>();

        public ReadOnlyList<E> build() {
            return new ReadOnlyList<>(items);
        }
    }
}
