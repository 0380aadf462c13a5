// Stand-in for the Alx (AlgoriX) SDK's AlxImage (not served): an image URL.
package com.alxad.api;

public class AlxImage {
    private final String imageUrl;

    public AlxImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
