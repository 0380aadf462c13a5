package coroutine;

import continuation.Continuation2;

public abstract class EmptyHolder {
    /**
     * Has no elements, so it can be shared instead of allocating a new empty array.
     */
    public static final Continuation2[] EMPTY = {};
}
