// Stand-in for the Alx (AlgoriX) SDK's AlxMediaContent (not served): a native ad's media.
package com.alxad.api.nativead;

public interface AlxMediaContent {
    boolean hasVideo();
}
