// Stand-in for the ads SDK, which can't be had here: listener for MobileAds.initialize (see README).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
