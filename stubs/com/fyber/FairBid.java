// Stand-in for the Fyber FairBid SDK (ads, not used here): every interstitial request reports it unavailable.
package com.fyber;

import android.content.Context;

public class FairBid {
    private static String appId;

    /** Starts the SDK for the app id. */
    public static void start(String appId, Context context) {
        // Only stores it; FairBid initializes.
        FairBid.appId = appId;
    }
}
