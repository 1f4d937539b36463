// Stand-in for the HyBid (PubNative) SDK, which is not served here: every ad request fails with no fill.
package net.pubnative.lite.sdk;

import android.app.Application;

public class HyBid {
    private static String appToken;

    public static void initialize(String appToken, Application application) {
        HyBid.appToken = appToken;
    }
}
