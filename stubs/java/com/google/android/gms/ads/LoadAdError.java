// Stand-in for the ads SDK, which can't be had here: the error passed to a failed load (see README).
package com.google.android.gms.ads;

public class LoadAdError {
}
