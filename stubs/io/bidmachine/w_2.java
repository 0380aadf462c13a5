// Stand-in for an internal BidMachine SDK class (not served): the static routines sdkinit.SdkInitTask calls.
package io.bidmachine;

public final class w_2 {
    public static final class a_2 {
        /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
        public static void a() {
        }

        /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
        public static void b() {
        }
    }
}
