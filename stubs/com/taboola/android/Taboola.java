// Stand-in for the Taboola SDK, which is not served here: every recommendation request fails with no fill.
package com.taboola.android;

import com.taboola.android.tblnative.TBLNativePage;

public class Taboola {
    private static TBLPublisherInfo publisherInfo;

    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    /**
     * Both arguments are ignored here, unlike in the SDK.
     */
    public static TBLNativePage getNativePage(String pageType, String pageUrl) {
        return new TBLNativePage();
    }
}
