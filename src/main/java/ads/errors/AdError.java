/*
 * An exception that carries a numeric error code beside its message; the code is fixed at
 * construction and read through getCode.
 */
package ads.errors;

/**
 * Why an ad failed, as handed to AdCallback.onError: a code and a readable message.
 */
public class AdError extends Exception {
    private final int code;

    public AdError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
