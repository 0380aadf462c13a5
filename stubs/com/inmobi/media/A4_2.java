// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class A4_2 {
}
