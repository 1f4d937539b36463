// Stand-in for the ExelBid SDK, which is not served here: every ad load and mediation request reports no fill.
package com.onnuridmc.exelbid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.onnuridmc.exelbid.common.OnMediationOrderResultListener;
import com.onnuridmc.exelbid.lib.ads.mediation.MediationType;
import java.util.ArrayList;

public class ExelBid {
    public static final int NO_FILL = 204;

    public static void getMediationData(Context context, String adUnitId, ArrayList<MediationType> types, OnMediationOrderResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onMediationFail(NO_FILL, "No fill"));
    }
}
