// Stand-in for the PubMatic OpenWrap SDK, which is not served here: every ad load reports no fill.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.nativead.views.POBNativeTemplateView;

/** Never built here, since no native ad loads. */
public interface POBNativeAd {
    void renderAd(POBNativeTemplateView templateView, POBNativeAdListener listener);

    POBNativeAdView getAdView();

    void destroy();
}
