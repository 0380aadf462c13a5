/*
 * Singleton Continuation whose context is EmptyCoroutineContext.INSTANCE and whose resumeWith
 * discards whatever value or failure it receives.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {

    @Override
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    /**
     * Nothing is stored or rethrown, so a failure passed here is silently dropped.
     */
    @Override
    public final void resumeWith(Object obj) {
    }

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    public static final EmptyCoroutineContext emptyContext;

    private EmptyContinuation() {
    }

    static {
        emptyContext = EmptyCoroutineContext.INSTANCE;
    }
}
