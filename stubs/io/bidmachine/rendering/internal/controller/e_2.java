// Stand-in for an internal BidMachine rendering controller (not served).
package io.bidmachine.rendering.internal.controller;

public class e_2 {
    public static class e_3 {
        public boolean done;

        public static void a(e_3 controller) {
            controller.done = true;
        }
    }
}
