// Stand-in for the Yandex Mobile Ads SDK, which is not served here: every ad load reports no fill.
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
