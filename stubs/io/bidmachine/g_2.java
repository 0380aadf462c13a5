// Stand-in for an internal BidMachine SDK task (not served).
package io.bidmachine;

public class g_2 {
    public boolean done;

    public static void c(g_2 task) {
        task.done = true;
    }
}
