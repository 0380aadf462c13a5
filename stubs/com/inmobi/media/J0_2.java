// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class J0_2 {
    public Object result;
}
