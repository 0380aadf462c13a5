// Stand-in for the Criteo SDK's PreconditionsUtil error reporter (not served).
package app.util;

public final class ErrorHandler {
    public static void handle(Throwable error) {
        android.util.Log.w("ErrorHandler", "Unexpected error", error);
    }
}
