// Stand-in for the Fyber FairBid SDK (ads, not used here): every interstitial request reports it unavailable.
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

public class Interstitial {
    private static InterstitialListener listener;

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void request(String placementId) {
        // Always answers unavailable; FairBid fetches an ad first.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onUnavailable(placementId);
        });
    }

    public static boolean isAvailable(String placementId) {
        return false;
    }

    /**
     * Shows nothing.
     */
    public static void show(String placementId, Activity activity) {
    }
}
