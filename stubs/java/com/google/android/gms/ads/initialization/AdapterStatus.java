// Stand-in for the ads SDK, which can't be had here: status of one mediation adapter (see README).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    String getDescription();

    /** Latency in milliseconds. */
    int getLatency();
}
