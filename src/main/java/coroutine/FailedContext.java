/*
 * Pairs a throwable with a coroutine context. The throwable is reachable only through the
 * exception field, because no context operation reads it.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Delegates every context operation to the wrapped context and keeps the throwable it failed with.
 */
public final class FailedContext implements CoroutineContext {

    public final CoroutineContext context;
    public final Throwable exception;

    public FailedContext(@NotNull Throwable throwable, @NotNull CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        this.exception = throwable;
    }

    @Override
    public final Element get(Key key) {
        return context.get(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // Returns the wrapped context's result, so the combined context no longer carries the
        // exception.
        return context.plus(coroutineContext);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        // As with plus, the result is a plain context without the throwable.
        return context.minusKey(key);
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return context.fold(obj, function2);
    }
}
