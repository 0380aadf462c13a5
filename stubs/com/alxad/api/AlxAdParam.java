// Stand-in for the Alx (AlgoriX) SDK's AlxAdParam (not served).
package com.alxad.api;

public class AlxAdParam {

    public static class Builder {
        public AlxAdParam build() {
            return new AlxAdParam();
        }
    }
}
