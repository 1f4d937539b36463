// Stand-in for the ExelBid SDK, which is not served here: every ad load and mediation request reports no fill.
package com.onnuridmc.exelbid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.onnuridmc.exelbid.common.ExelBidError;
import com.onnuridmc.exelbid.common.OnBannerAdListener;

/**
 * Unlike ExelBid, loadAd fetches nothing, ignoring the unit id; failure comes a main-looper turn
 * later, never after destroy.
 */
public class ExelBidAdView extends FrameLayout {
    private String adUnitId;
    private OnBannerAdListener listener;

    public ExelBidAdView(Context context) {
        super(context);
    }

    public ExelBidAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAutoRefreshDisable() {
    }

    public void setAdListener(OnBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailed(ExelBidError.NO_FILL, ExelBid.NO_FILL);
        });
    }

    public void onPause() {
    }

    public void destroy() {
        listener = null;
    }
}
