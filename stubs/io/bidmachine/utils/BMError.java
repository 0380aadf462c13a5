// Stand-in for the BidMachine SDK's BMError (not served): an error code and message.
package io.bidmachine.utils;

public class BMError {
    public static final int NO_FILL = 103;
    public static final int EXPIRED = 107;
    public static final int DESTROYED = 106;

    private final int code;
    private final String message;

    public BMError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "(" + code + ") " + message;
    }
}
