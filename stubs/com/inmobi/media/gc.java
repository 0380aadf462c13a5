// Stand-in for an internal InMobi SDK class: request parameters (not served).
package com.inmobi.media;

public class gc {
}
