// Stand-in for the ads SDK, which can't be had here: what MobileAds.initialize reports (see README).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
