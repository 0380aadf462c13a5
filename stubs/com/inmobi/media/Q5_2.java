// Stand-in for an internal InMobi SDK class: a payload (not served).
package com.inmobi.media;

public class Q5_2 {
}
