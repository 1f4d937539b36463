// Stand-in for the ExelBid SDK, which is not served here: every ad load and mediation request reports no fill.
package com.onnuridmc.exelbid.lib.ads.mediation;

import android.util.Pair;
import java.util.LinkedList;

/** The networks to try in order, each with its unit id. */
public class MediationOrderResult {
    private final LinkedList<Pair<MediationType, String>> order = new LinkedList<>();

    public int getSize() {
        return order.size();
    }

    public Pair<MediationType, String> poll() {
        return order.poll();
    }
}
