// Stand-in for the Smaato SDK's RepeatableActionScheduler$a (not served): its scheduled action.
package com.smaato.sdk.richmedia.mraid;

public class RepeatableActionScheduler$a {
    public final RepeatableActionScheduler this$0;

    public RepeatableActionScheduler$a(RepeatableActionScheduler scheduler) {
        this.this$0 = scheduler;
    }
}
