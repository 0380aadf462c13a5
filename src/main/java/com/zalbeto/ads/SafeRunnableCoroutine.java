/*
 * Runs a Runnable as a Kotlin suspend lambda in the same shape as RunTaskCoroutine: create rebinds
 * the runnable to a new completion, and invoke runs invokeSuspend right away.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SafeRunnableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable runnable;

    public SafeRunnableCoroutine(Runnable runnable, Continuation continuation) {
        super(2, continuation);
        this.runnable = runnable;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SafeRunnableCoroutine(this.runnable, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SafeRunnableCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            this.runnable.run();
        } catch (Throwable t) {
            AdSdk.log(LogLevel.DEBUG, BidExecutors.class, t);
        }
        return Unit.INSTANCE;
    }
}
