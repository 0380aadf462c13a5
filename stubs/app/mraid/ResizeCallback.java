// Stand-in for the Criteo SDK's MRAID resize result callback (not served).
package app.mraid;

public interface ResizeCallback {
    void invoke(ResizeResult result);
}
