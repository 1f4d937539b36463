// Stand-in for the Taboola SDK, which is not served here: every recommendation request fails with no fill.
package com.taboola.android.tblnative;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.listeners.TBLNativeListener;

public class TBLNativePage {
    public TBLNativeUnit build(String placementName, TBLPublisherInfo publisherInfo, TBLRequestData requestData, TBLNativeListener listener) {
        return new TBLNativeUnit();
    }
}
