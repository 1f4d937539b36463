// Stand-in for the PubMatic OpenWrap SDK, which is not served here: every ad load reports no fill.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.POBError;

public interface POBNativeAdLoaderListener {
    void onAdReceived(POBNativeAdLoader loader, POBNativeAd nativeAd);

    void onFailedToLoad(POBNativeAdLoader loader, POBError error);
}
