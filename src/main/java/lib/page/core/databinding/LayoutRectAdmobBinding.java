/*
 * Gives typed access to the layout_rect_admob native ad layout under a FrameLayout root. It holds
 * a Google Mobile Ads NativeAdView and MediaView, primary and body text views, an icon and a
 * call-to-action Button. Inflation goes through bind, which resolves the six children by ID and
 * passes them to the private constructor, so the public fields are fixed once the binding exists.
 * bind throws on the first missing child, so callers never receive a binding with an unset view.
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
 * View binding for layout_rect_admob.
 */
public final class LayoutRectAdmobBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final com.google.android.gms.ads.nativead.MediaView mediaView;

  @NonNull
  public final com.google.android.gms.ads.nativead.NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  private LayoutRectAdmobBinding(@NonNull FrameLayout rootView, @NonNull TextView body, @NonNull Button cta, @NonNull ImageView icon, @NonNull com.google.android.gms.ads.nativead.MediaView mediaView, @NonNull com.google.android.gms.ads.nativead.NativeAdView nativeAdView, @NonNull TextView primary) {
    this.rootView = rootView;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRectAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRectAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value the layout root, not the parent; addView attaches
    // it afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_rect_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRectAdmobBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break out of this block leaves id naming the
    // missing child, and later lookups are skipped.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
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

      id = R.id.media_view;
      com.google.android.gms.ads.nativead.MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // The generic lookup casts the found view at assignment, so a view with this ID that is not
      // a NativeAdView throws ClassCastException here.
      com.google.android.gms.ads.nativead.NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      return new LayoutRectAdmobBinding((FrameLayout) rootView, body, cta, icon, mediaView, nativeAdView, primary);
    }
    // For example, if the first five lookups succeed and primary is absent, id holds R.id.primary
    // and the message ends with a name of the form package:id/primary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
