// Stand-in for the PubMatic OpenWrap SDK, which is not served here: every ad load reports no fill.
package com.pubmatic.sdk.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType;

public class POBNativeAdLoader {
    private POBNativeAdLoaderListener listener;

    public POBNativeAdLoader(Context context, String publisherId, int profileId, String adUnitId, POBNativeTemplateType templateType) {
    }

    public void setAdLoaderListener(POBNativeAdLoaderListener listener) {
        this.listener = listener;
    }

    /**
     * Always posts a NO_ADS_AVAILABLE failure; the SDK's loader requests a real ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailedToLoad(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
        });
    }

    public void destroy() {
        listener = null;
    }
}
