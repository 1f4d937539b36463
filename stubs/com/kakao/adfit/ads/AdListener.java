// Stand-in for the Kakao AdFit SDK, which is not served here: every ad load reports no fill.
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
