// Stand-in for the ads SDK, which can't be had here: callbacks of a shown full-screen ad (see README).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
