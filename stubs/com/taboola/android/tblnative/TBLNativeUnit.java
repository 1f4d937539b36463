// Stand-in for the Taboola SDK, which is not served here: every recommendation request fails with no fill.
package com.taboola.android.tblnative;

import android.os.Handler;
import android.os.Looper;

public class TBLNativeUnit {
    /**
     * Always fails; the SDK fetches recommendations from its server.
     */
    public void fetchRecommendations(TBLRecommendationRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRecommendationsFailed(new Exception("No recommendations available")));
    }

    public void clear() {
    }
}
