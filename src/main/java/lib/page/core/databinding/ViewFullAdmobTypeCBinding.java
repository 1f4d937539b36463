/*
 * Wraps one inflated instance of the full-screen native ad layout and hands out its nine children
 * as typed fields. inflate builds the view tree and passes its root to bind, which looks up every
 * required child by id and stops at the first one that is absent, throwing with that id's resource
 * name. A caller can also run bind alone on a view it inflated some other way. Either path yields
 * a binding whose getRoot is the FrameLayout at the top.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/**
 * View binding for view_full_admob_type_c.
 */
public final class ViewFullAdmobTypeCBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, so callers get the top container typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adClose;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoField;

  @NonNull
  public final com.google.android.gms.ads.nativead.MediaView mediaView;

  @NonNull
  public final com.google.android.gms.ads.nativead.NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView secondary;

  private ViewFullAdmobTypeCBinding(@NonNull FrameLayout rootView, @NonNull TextView adClose, @NonNull TextView body, @NonNull Button cta, @NonNull ImageView icon, @NonNull LinearLayout infoField, @NonNull com.google.android.gms.ads.nativead.MediaView mediaView, @NonNull com.google.android.gms.ads.nativead.NativeAdView nativeAdView, @NonNull TextView primary, @NonNull TextView secondary) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.infoField = infoField;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullAdmobTypeCBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFullAdmobTypeCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are built for it. Attaching is left
    // false here and done below by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_full_admob_type_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFullAdmobTypeCBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the child that was missing.
    int id;
    // Every failed lookup jumps out of this labelled block to the single error path; reaching the
    // return means all nine children were found.
    missingId: {
      id = R.id.ad_close;
      TextView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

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

      id = R.id.info_field;
      LinearLayout infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.media_view;
      com.google.android.gms.ads.nativead.MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      com.google.android.gms.ads.nativead.NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ViewFullAdmobTypeCBinding((FrameLayout) rootView, adClose, body, cta, icon, infoField, mediaView, nativeAdView, primary, secondary);
    }
    // Example: if ad_close exists but body does not, id still holds R.id.body, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
