// Stand-in for the PubMatic OpenWrap SDK, which is not served here: every ad load reports no fill.
package com.pubmatic.sdk.nativead.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class POBNativeTemplateView extends FrameLayout {
    public POBNativeTemplateView(Context context) {
        super(context);
    }

    public POBNativeTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
