// Stand-in for the Taboola SDK, which is not served here: every recommendation request fails with no fill.
package com.taboola.android.tblnative;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TBLImageView extends ImageView {
    public TBLImageView(Context context) {
        super(context);
    }

    public TBLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
