// Stand-in for the PubMatic OpenWrap SDK, which is not served here: every ad load reports no fill.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.POBError;

public interface POBNativeAdListener {
    void onNativeAdClicked(POBNativeAd nativeAd);

    void onNativeAdClicked(POBNativeAd nativeAd, String assetId);

    void onNativeAdClosed(POBNativeAd nativeAd);

    void onNativeAdImpression(POBNativeAd nativeAd);

    void onNativeAdLeavingApplication(POBNativeAd nativeAd);

    void onNativeAdOpened(POBNativeAd nativeAd);

    void onNativeAdRendered(POBNativeAd nativeAd);

    void onNativeAdRenderingFailed(POBNativeAd nativeAd, POBError error);
}
