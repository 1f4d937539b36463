// Stand-in for the Taboola SDK, which is not served here: every recommendation request fails with no fill.
package com.taboola.android.tblnative;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TBLTextView extends TextView {
    public TBLTextView(Context context) {
        super(context);
    }

    public TBLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the recommendation the view shows. */
    public void handleClick() {
    }
}
