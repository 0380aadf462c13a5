// Stand-in for the Criteo SDK's MRAID orientation-result callback (obfuscated, not served).
package W1;

public interface n_2 {
    void invoke(p_2 result);
}
