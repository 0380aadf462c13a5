// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class J1_2 {
}
