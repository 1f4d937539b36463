// Stand-in for the ExelBid SDK, which is not served here: every ad load and mediation request reports no fill.
package com.onnuridmc.exelbid.common;

import com.onnuridmc.exelbid.lib.ads.mediation.MediationOrderResult;

public interface OnMediationOrderResultListener {
    void onMediationOrderResult(MediationOrderResult result);

    void onMediationFail(int errorCode, String errorMessage);
}
