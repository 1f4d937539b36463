// Stand-in for the HyBid (PubNative) SDK, which is not served here: every ad request fails with no fill.
package net.pubnative.lite.sdk.models;

import android.content.Context;
import android.view.View;

/** Never built here, since no native ad loads. */
public interface NativeAd {
    String getTitle();

    String getDescription();

    String getCallToActionText();

    String getBannerUrl();

    String getIconUrl();

    int getRating();

    View getContentInfo(Context context);

    void startTracking(View view, Listener listener);

    void stopTracking();

    interface Listener {
        void onAdImpression(NativeAd ad, View view);

        void onAdClick(NativeAd ad, View view);
    }
}
