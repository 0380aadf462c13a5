// Stand-in for Guava's ImmutableList as ExoPlayer bundles it.
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class FrozenList<E> extends AbstractList<E> {
    private final List<E> items;

    /**
     * Keeps null elements, while Guava's ImmutableList.copyOf throws on them.
     */
    FrozenList(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
