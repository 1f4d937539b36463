// Stand-in for the HyBid (PubNative) SDK, which is not served here: every ad request fails with no fill.
package net.pubnative.lite.sdk.request;

import android.os.Handler;
import android.os.Looper;
import net.pubnative.lite.sdk.models.NativeAd;

public class HyBidNativeAdRequest {
    public interface RequestListener {
        void onRequestSuccess(NativeAd ad);

        void onRequestFail(Throwable throwable);
    }

    /**
     * Ignores zoneId and always fails, where the SDK requests an ad.
     */
    public void load(String zoneId, RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFail(new Exception("No fill")));
    }
}
