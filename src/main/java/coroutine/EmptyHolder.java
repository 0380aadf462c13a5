/*
 * Shared zero-length Continuation array that can be reused wherever an empty array is needed.
 */
package coroutine;

import kotlin.coroutines.Continuation;

public abstract class EmptyHolder {
    public static final Continuation[] EMPTY = {};
}
