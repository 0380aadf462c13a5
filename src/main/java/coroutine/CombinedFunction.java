/*
 * Two-argument function whose work is chosen by kind. Kind 0 is a fold step over a coroutine
 * context: it counts elements that equal the SafeCollector's own, and for the Job it accepts the
 * collector's job or a scope descended from it. Otherwise it throws IllegalStateException. Any
 * other kind treats receiver as a CriteoInterstitialActivity and passes a Boolean and a
 * MediaPeriodId to ActivityHelper.onResult.
 */
package coroutine;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlinx.coroutines.flow.internal.SafeCollector;

import ui.ActivityHelper;

import media.MediaPeriodId;

import com.criteo.publisher.CriteoInterstitialActivity;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;

public final class CombinedFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (kind) {
            case 0: {
                // Counts matching context elements; the job of an emission must be the collector's job or a child of it
                int intValue = ((Integer) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                // Looks up the element under the same key in the collector's context, so it can be
                // compared by identity.
                CoroutineContext.Element element2 = ((SafeCollector) receiver).collectContext.get(key);
                boolean isJobKey = key == Job.Key;
                // A non-Job element that differs yields Integer.MIN_VALUE instead of a count,
                // which makes the folded total differ from the expected count.
                int result = Integer.MIN_VALUE;
                if (!isJobKey) {
                    if (element != element2) {
                        return result;
                    }
                    return intValue + 1;
                }
                Job job = (Job) element2;
                Job job2 = (Job) element;
                // Walks the emitting job up through ScopeCoroutine parent handles. It stops at the
                // collector's job, at a job that is not a ScopeCoroutine, or at null when a scope
                // has no parent handle. For example, a ScopeCoroutine whose parent is the
                // collector's job moves to that parent, matches, and stops.
                while (true) {
                    if (job2 != null) {
                        if (job2 != job && (job2 instanceof ScopeCoroutine)) {
                            ScopeCoroutine childHandle = (ScopeCoroutine) job2;
                            ChildHandle parentHandle = childHandle.getParentHandle$kotlinx_coroutines_core();
                            if (parentHandle != null) {
                                job2 = parentHandle.getParent();
                                continue;
                            }
                            job2 = null;
                        }
                    } else {
                        job2 = null;
                    }
                    break;
                }
                // When both jobs are null the count is returned unchanged. A matching non-null job
                // adds one.
                if (job2 == job) {
                    if (job != null) {
                        result = intValue + 1;
                    } else {
                        result = intValue;
                    }
                    return result;
                }
                // Any other ancestor means the emission came from an unrelated coroutine, so the
                // message names both jobs.
                StringBuilder sb = new StringBuilder("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
                sb.append(job2);
                sb.append(", expected child of ");
                sb.append(job);
                sb.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                throw new IllegalStateException(sb.toString());
            }
            default: {
                Boolean bool = (Boolean) obj;
                MediaPeriodId periodId = (MediaPeriodId) obj2;
                int i = CriteoInterstitialActivity.f;
                CriteoInterstitialActivity criteoInterstitialActivity = ((CriteoInterstitialActivity) receiver);
                // Calling getClass forces a NullPointerException here if receiver is null.
                criteoInterstitialActivity.getClass();
                ActivityHelper.onResult(criteoInterstitialActivity, bool, periodId);
                return null;
            }
        }

    }

    /**
     * Cast according to kind: a SafeCollector for kind 0, an activity otherwise.
     */
    public final Object receiver;
    /**
     * Fixed at construction. Zero selects the context check and every other value selects the
     * activity callback.
     */
    public final int kind;

    public CombinedFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

}
