// Stand-in for Guava's ImmutableList.Builder as ExoPlayer bundles it.
package collect;

import java.util.ArrayList;
import java.util.List;

public final class ListSupport {
    public static final class Builder<E> {
        private final List<E> items = new ArrayList<>();

        public Builder<E> add(E item) {
            if (item == null) {
                throw new NullPointerException("null element");
            }
            items.add(item);
            return this;
        }

        public FrozenList<E> build() {
            return new FrozenList<>(items);
        }
    }
}
