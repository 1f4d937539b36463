/*
 * Binds layout_yandex_native_full, a full-size native ad layout built around the Yandex Mobile Ads
 * NativeAdView and MediaView, under a FrameLayout root. Beside those two views it holds a close
 * image, a close button, a call-to-action Button, icon, favourite and feedback images, and text
 * views for title, body, domain, price, sponsor label and warning. The inflate overloads build the
 * tree and hand it to bind, which resolves all fourteen children by ID and passes them to the
 * private constructor in field order. A single missing child makes bind throw, so every field of a
 * returned binding is non-null.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/**
 * View binding for layout_yandex_native_full.
 */
public final class LayoutYandexNativeFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgFav;

  @NonNull
  public final ImageView imgFeedback;

  @NonNull
  public final com.yandex.mobile.ads.nativeads.MediaView mediaView;

  @NonNull
  public final ImageView progressCloseBtn;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textDomain;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSponsored;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWarning;

  @NonNull
  public final com.yandex.mobile.ads.nativeads.NativeAdView viewNativead;

  /**
   * Parameters follow the same order as the lookups in bind; the constructor only stores them and
   * performs no checks, which is why it stays private behind bind.
   */
  private LayoutYandexNativeFullBinding(@NonNull FrameLayout rootView, @NonNull ImageView adClose, @NonNull Button cta, @NonNull ImageView icon, @NonNull ImageView imgFav, @NonNull ImageView imgFeedback, @NonNull com.yandex.mobile.ads.nativeads.MediaView mediaView, @NonNull ImageView progressCloseBtn, @NonNull TextView textBody, @NonNull TextView textDomain, @NonNull TextView textPrice, @NonNull TextView textSponsored, @NonNull TextView textTitle, @NonNull TextView textWarning, @NonNull com.yandex.mobile.ads.nativeads.NativeAdView viewNativead) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.cta = cta;
    this.icon = icon;
    this.imgFav = imgFav;
    this.imgFeedback = imgFeedback;
    this.mediaView = mediaView;
    this.progressCloseBtn = progressCloseBtn;
    this.textBody = textBody;
    this.textDomain = textDomain;
    this.textPrice = textPrice;
    this.textSponsored = textSponsored;
    this.textTitle = textTitle;
    this.textWarning = textWarning;
    this.viewNativead = viewNativead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYandexNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYandexNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the return value is the layout root rather than the parent,
    // and addView attaches it only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_yandex_native_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYandexNativeFullBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves it naming the first child not found. With
    // fourteen lookups in sequence, a tree missing several IDs still reports only the earliest one
    // in this order.
    missingId: {
      id = R.id.ad_close;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_fav;
      ImageView imgFav = ViewBindings.findChildViewById(rootView, id);
      if (imgFav == null) {
        break missingId;
      }

      id = R.id.img_feedback;
      ImageView imgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = R.id.media_view;
      // This MediaView and the NativeAdView below come from the Yandex package; because the lookup
      // is generic, a view with this ID of another MediaView type throws ClassCastException here
      // instead of returning null.
      com.yandex.mobile.ads.nativeads.MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.progress_close_btn;
      ImageView progressCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseBtn == null) {
        break missingId;
      }

      id = R.id.text_body;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.text_domain;
      TextView textDomain = ViewBindings.findChildViewById(rootView, id);
      if (textDomain == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_sponsored;
      TextView textSponsored = ViewBindings.findChildViewById(rootView, id);
      if (textSponsored == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_warning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.view_nativead;
      com.yandex.mobile.ads.nativeads.NativeAdView viewNativead = ViewBindings.findChildViewById(rootView, id);
      if (viewNativead == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutYandexNativeFullBinding((FrameLayout) rootView, adClose, cta, icon, imgFav, imgFeedback, mediaView, progressCloseBtn, textBody, textDomain, textPrice, textSponsored, textTitle, textWarning, viewNativead);
    }
    // For example, if the first twelve children resolve and text_warning is absent, id holds
    // R.id.text_warning and the exception message ends with a name of the form
    // package:id/text_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
