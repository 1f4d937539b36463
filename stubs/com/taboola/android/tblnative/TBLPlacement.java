// Stand-in for the Taboola SDK, which is not served here: every recommendation request fails with no fill.
package com.taboola.android.tblnative;

import java.util.List;

public interface TBLPlacement {
    List<TBLRecommendationItem> getItems();
}
