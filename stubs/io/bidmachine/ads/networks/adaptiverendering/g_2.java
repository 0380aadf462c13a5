// Stand-in for a merged runnable of the BidMachine SDK (not served): kind 26 runs a stored task inside the store's critical section.
package io.bidmachine.ads.networks.adaptiverendering;

public final class g_2 implements Runnable {
    public final Object target;
    public final int kind;
    public boolean ran;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ran = true;
    }
}
