// Stand-in for the Fyber Marketplace (Inneractive) SDK (ads, not used here): every ad request fails with no fill.
package com.fyber.inneractive.sdk.external;

import android.view.ViewGroup;

public class InneractiveAdViewUnitController implements InneractiveUnitController {
    private InneractiveAdViewEventsListener eventsListener;

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        eventsListener = listener;
    }

    /**
     * Binds nothing; the SDK shows its ad there.
     */
    public void bindView(ViewGroup container) {
    }

    public void unbindView(ViewGroup container) {
    }
}
