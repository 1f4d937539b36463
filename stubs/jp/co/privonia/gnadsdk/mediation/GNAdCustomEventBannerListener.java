// Stand-in for the GN Ad SDK classes that the mediation adapter builds on (not in the tree).
package jp.co.privonia.gnadsdk.mediation;

import android.view.View;

/** How a mediation banner reports back to the GN SDK. */
public interface GNAdCustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
