// Stand-in for the Google Mobile Ads SDK (AdMob), whose classes are not served here: every ad load reports no fill.
package com.google.android.gms.ads;

import java.util.List;

public interface ResponseInfo {
    String getMediationAdapterClassName();

    List<AdapterResponseInfo> getAdapterResponses();

    AdapterResponseInfo getLoadedAdapterResponseInfo();
}
