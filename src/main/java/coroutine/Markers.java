/*
 * Exposes a shared Symbol named NULL for use as a distinct marker object.
 */
package coroutine;

import kotlinx.coroutines.internal.Symbol;

public abstract class Markers {

    public static final Symbol NULL_MARKER;

    static {
        NULL_MARKER = new Symbol("NULL");
        new Symbol("UNINITIALIZED");
        new Symbol("DONE");
    }
}
