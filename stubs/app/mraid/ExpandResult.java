// Stand-in for the Criteo SDK's MRAID expand result (not served).
package app.mraid;

public abstract class ExpandResult {
    public static final class Success extends ExpandResult {
    }

    public static final class Error extends ExpandResult {
        public final String message;
        public final String action;

        public Error(String message, String action) {
            this.message = message;
            this.action = action;
        }
    }
}
