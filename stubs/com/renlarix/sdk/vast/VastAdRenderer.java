// Stand-in for the RenlaRix SDK's VastAdRenderer (not served): renders nothing; a(...) releases it.
package com.renlarix.sdk.vast;

public class VastAdRenderer {
    private boolean released;

    /** The SDK's internal release lambda. */
    public static Object a(VastAdRenderer renderer) {
        renderer.released = true;
        return null;
    }

    public boolean isReleased() {
        return released;
    }
}
