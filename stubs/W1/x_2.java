// Stand-in for the Criteo SDK's MRAID forced orientation (obfuscated, not served).
package W1;

public enum x_2 {
    PORTRAIT,
    LANDSCAPE,
    NONE
}
