// Stand-in for the Yandex Mobile Ads SDK, which is not served here: every ad load reports no fill.
package com.yandex.mobile.ads.nativeads;

public class NativeAdRequestConfiguration {
    private final String adUnitId;

    private NativeAdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId);
        }
    }
}
