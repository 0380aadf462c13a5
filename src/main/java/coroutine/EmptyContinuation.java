package coroutine;

import continuation.Continuation2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.i_2;

public final class EmptyContinuation implements Continuation2 {

    @Override
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    /**
     * Discards every value and exception passed in.
     */
    @Override
    public final void resumeWith(Object obj) {
    }

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    public static final i_2 emptyContext;

    private EmptyContinuation() {
    }

    static {
        // Static initializers run in text order, so INSTANCE is built before this is set. The
        // constructor must not read emptyContext.
        emptyContext = i_2.a;
    }
}
