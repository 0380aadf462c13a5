/*
 * Unchecked exception carrying a message and, optionally, the exception that caused it.
 */
package di;

public final class DiException extends RuntimeException {
    public DiException(String str) {
        super(str);
    }

    public DiException(String str, Exception exc) {
        super(str, exc);
    }
}
