// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class N1_2 {
    public A4_2 value;
}
