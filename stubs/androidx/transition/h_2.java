// Stand-in for AndroidX transition's Transition as its merged lambdas see it (obfuscated internal).
package androidx.transition;

public class h_2 {
    public boolean cancelled;

    public void cancel() {
        // Only sets a flag; androidx Transition.cancel also cancels running animators and notifies
        // its listeners.
        cancelled = true;
    }
}
