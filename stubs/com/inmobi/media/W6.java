// Stand-in for an internal InMobi SDK ad unit (obfuscated, not served): counts clicks reported to it.
package com.inmobi.media;

public class W6 {
    public int clicks;
}
