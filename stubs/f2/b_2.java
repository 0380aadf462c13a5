// Stand-in for the Criteo SDK's interstitial MRAID controller (obfuscated, not served).
package f2;

import com.criteo.publisher.logging.Logger;

import W1.x_2;

public class b_2 {
    /** The orientation handler: c is the callback applying a change, if any. */
    public static class OrientationHandler {
        public interface Callback {
            void invoke(boolean allowOrientationChange, x_2 forceOrientation);
        }

        public Callback c;
    }

    public final OrientationHandler q = new OrientationHandler();
    public final Logger m;

    public b_2(Logger logger) {
        this.m = logger;
    }
}
