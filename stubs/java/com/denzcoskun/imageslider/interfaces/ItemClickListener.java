// Small replacement for the image-slider library, which can't be had here: told which slide was tapped (see README).
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {

    void onItemSelected(int position);
}
