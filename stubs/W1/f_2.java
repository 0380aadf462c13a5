// Stand-in for the Criteo SDK's MRAID close-result callback (obfuscated, not served).
package W1;

public interface f_2 {
    void invoke(p_2 result);
}
