/*
 * Wraps a BidTask as a Kotlin suspend lambda of two parameters so it can run in a coroutine.
 * create binds a new instance to the same task and the given completion. invoke builds one and
 * runs invokeSuspend at once. invokeSuspend rethrows a failed result and then calls the task's
 * run.
 */
package com.zalbeto.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RunTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BidTask task;

    public RunTaskCoroutine(BidTask bidTask, Continuation continuation) {
        super(2, continuation);
        this.task = bidTask;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RunTaskCoroutine(this.task, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RunTaskCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.task.run();
        return Unit.INSTANCE;
    }
}
