// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class L7_2 {
    public O7 value;
}
