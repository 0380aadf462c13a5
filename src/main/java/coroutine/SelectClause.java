/*
 * Clause contract: give the continuations registered for a builder and attempt selection.
 */
package coroutine;

import kotlin.coroutines.Continuation;

public abstract class SelectClause {
    public abstract Continuation[] getRegistrations(SelectBuilder builder);

    public abstract boolean trySelect(SelectBuilder builder);
}
