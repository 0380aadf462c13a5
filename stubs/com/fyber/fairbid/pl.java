// Stand-in for an internal Fyber FairBid SDK controlled runner (obfuscated, not served): records the task it was asked to run.
package com.fyber.fairbid;

public class pl {
    public String lastTaskId;
    public int lastAttempt;

    public static void a(m1_2 factory, pl runner, int attempt, String taskId) {
        runner.lastTaskId = taskId;
        runner.lastAttempt = attempt;
    }
}
