// Small replacement for the image-slider library, which can't be had here: one slide (see README).
package com.denzcoskun.imageslider.models;

public class SlideModel {

    private final String imageUrl;

    public SlideModel(String imageUrl, String title) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
