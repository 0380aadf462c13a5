// Stand-in for an internal InMobi SDK class: a request owner (not served).
package com.inmobi.media;

public class h_2 {
}
