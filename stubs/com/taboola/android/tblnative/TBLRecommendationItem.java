// Stand-in for the Taboola SDK, which is not served here: every recommendation request fails with no fill.
package com.taboola.android.tblnative;

import android.content.Context;

public interface TBLRecommendationItem {
    TBLImageView getThumbnailView(Context context);

    TBLTextView getTitleView(Context context);

    TBLTextView getBrandingView(Context context);

    TBLTextView getDescriptionView(Context context);
}
