// Stand-in for the ExelBid SDK, which is not served here: every ad load and mediation request reports no fill.
package com.onnuridmc.exelbid.common;

public interface OnBannerAdListener {
    void onAdLoaded();

    void onAdFailed(ExelBidError error, int statusCode);

    void onAdClicked();
}
