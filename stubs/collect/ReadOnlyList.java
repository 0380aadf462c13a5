// Stand-in for Guava's ImmutableList, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadOnlyList<E> {
    private final List<E> items;

    public ReadOnlyList(List<E> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public E get(int index) {
        return items.get(index);
    }
}
