// Stand-in for the RenlaRix SDK's video player VastError (not served): a VAST error code.
package com.renlarix.videoplayer.model;

public class VastError {
    private final int code;

    public VastError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
