// Stand-in for the Criteo SDK's MRAID action result (obfuscated, not served): a_2 = error, b_2 = success.
package W1;

public abstract class p_2 {
    public static final class a_2 extends p_2 {
        public final String message;
        public final String action;

        public a_2(String message, String action) {
            this.message = message;
            this.action = action;
        }
    }

    public static final class b_2 extends p_2 {
        public static final b_2 a = new b_2();

        private b_2() {
        }
    }
}
