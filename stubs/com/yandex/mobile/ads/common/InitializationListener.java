// Stand-in for the Yandex Mobile Ads SDK, which is not served here: every ad load reports no fill.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
