// Stand-in for the Fyber Marketplace (Inneractive) SDK (ads, not used here): every ad request fails with no fill.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public class InneractiveAdManager {
    private static String appId;
    private static String userId;

    public static void initialize(Context context, String appId) {
        // Stores the id only; initializes nothing.
        InneractiveAdManager.appId = appId;
    }

    public static void setUserId(String userId) {
        InneractiveAdManager.userId = userId;
    }
}
