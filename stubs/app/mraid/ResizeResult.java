// Stand-in for the Criteo SDK's MRAID resize result (not served).
package app.mraid;

public abstract class ResizeResult {
    public static final class Success extends ResizeResult {
    }

    public static final class Error extends ResizeResult {
        public final String message;
        public final String action;

        public Error(String message, String action) {
            this.message = message;
            this.action = action;
        }
    }
}
