// Stand-in for a merged runnable of AndroidX fragment (obfuscated internal): runs the follow-up action.
package androidx.fragment.app;

public final class V_2 implements Runnable {
    public final Runnable action;

    public V_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
