// Stand-in for the Criteo SDK's MRAID video controller (obfuscated, not served): c is the bridge that reports an action.
package W1;

public class d_2 {
    public interface Bridge {
        void b(String url, String action);
    }

    public final Bridge c;

    public d_2(Bridge bridge) {
        this.c = bridge;
    }
}
