// Stand-in for the Criteo SDK's MRAID state enum (obfuscated, not served).
package W1;

public enum B_2 {
    LOADING,
    DEFAULT,
    EXPANDED,
    RESIZED,
    HIDDEN
}
