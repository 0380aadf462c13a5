// Stand-in for the Smaato SDK's RepeatableActionScheduler (not served): counts the runs it schedules.
package com.smaato.sdk.richmedia.mraid;

public class RepeatableActionScheduler {
    public int scheduled;

    public void schedule() {
        scheduled++;
    }
}
