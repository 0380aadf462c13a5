/*
 * Gives the component code a single state check: checkState throws an IllegalStateException
 * carrying the message whenever its condition is false.
 */
package app.internal.component;

/** State checks of the component code: a broken expectation is an IllegalStateException. */
public final class HiltPreconditions {
    private HiltPreconditions() {
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
