// Stand-in for the GN Ad SDK classes that the mediation adapter builds on (not in the tree).
package jp.co.privonia.gnadsdk.mediation;

import android.content.Context;
import android.os.Bundle;
import jp.co.privonia.gnadsdk.banner.GNAdSize;

/** A mediation network's banner, driven by the GN SDK. */
public interface GNAdCustomEventBanner {
    void requestBannerAd(Context context, GNAdCustomEventBannerListener listener, String mediationType, String mediationParam, GNAdSize sizeType, Bundle localExtrasBundle);

    void onDestroy();

    void onPause();

    void onResume();
}
