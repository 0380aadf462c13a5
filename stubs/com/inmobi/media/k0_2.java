// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class k0_2 {
}
