package com.evvevik.sikhnama;

/**
 * Lets PhotoAdapter's download button check for and ask for the storage permission.
 */
public interface IPermissionCallback {
    boolean checkSelfStoragePermission();

    void askForStoragePermission();
}
