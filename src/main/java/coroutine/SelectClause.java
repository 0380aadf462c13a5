package coroutine;

import continuation.Continuation2;

public abstract class SelectClause {
    public abstract Continuation2[] getRegistrations(SelectBuilder builder);

    /**
     * Reports whether the selection attempt for builder succeeded.
     */
    public abstract boolean trySelect(SelectBuilder builder);
}
