// Stand-in for the Kakao AdFit SDK, which is not served here: every ad load reports no fill.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.kakao.adfit.ads.AdListener;

/**
 * Unlike AdFit, loadAd fetches nothing: the failure arrives on a later main-looper turn, never
 * after destroy.
 */
public class BannerAdView extends FrameLayout {
    public static final int NO_AD = 302;

    private String clientId;
    private AdListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailed(NO_AD);
        });
    }

    public void destroy() {
        listener = null;
    }
}
