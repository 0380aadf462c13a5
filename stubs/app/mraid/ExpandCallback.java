// Stand-in for the Criteo SDK's MRAID expand result callback (not served).
package app.mraid;

public interface ExpandCallback {
    void invoke(ExpandResult result);
}
