// Small replacement for the image-slider library, which can't be had here: how slide images are scaled (see README).
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    CENTER_CROP
}
