// Stand-in for the Smaato SDK's delayed-action holder (package "scheduling" as the code names it, not served): the runnable it has posted.
package scheduling;

public class DelayedActionHolder {
    public Runnable pendingRunnable;
}
