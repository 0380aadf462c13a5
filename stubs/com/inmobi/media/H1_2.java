// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class H1_2 {
    public Object value;
}
