// Stand-in for the PubMatic OpenWrap SDK, which is not served here: every ad load reports no fill.
package com.pubmatic.sdk.nativead.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** The medium template: the views the ad's assets are rendered into. */
public class POBNativeAdMediumTemplateView extends POBNativeTemplateView {
    private ImageView adIcon;
    private ImageView mainImage;
    private ImageView iconImage;
    private TextView title;
    private TextView description;
    private TextView cta;

    public POBNativeAdMediumTemplateView(Context context) {
        super(context);
    }

    public POBNativeAdMediumTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdIcon(ImageView view) {
        adIcon = view;
    }

    public void setMainImage(ImageView view) {
        mainImage = view;
    }

    public void setIconImage(ImageView view) {
        iconImage = view;
    }

    public void setTitle(TextView view) {
        title = view;
    }

    public void setDescription(TextView view) {
        description = view;
    }

    public void setCta(TextView view) {
        cta = view;
    }
}
