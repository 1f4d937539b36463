/*
 * Binds layout_pubmatic_native_full, a full-size native ad layout with close and ad icons, a
 * call-to-action Button, description and title text, an icon image and a main image. Its root is
 * kept as a plain View, unlike the FrameLayout-rooted bindings beside it, so the layout's root may
 * be any view type and the final cast cannot fail. Inflation funnels into bind, which resolves all
 * seven children by ID up front and throws on the first missing one, so every field of a returned
 * binding is set.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/**
 * View binding for layout_pubmatic_native_full.
 */
public final class LayoutPubmaticNativeFullBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final Button ctaText;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView title;

  private LayoutPubmaticNativeFullBinding(@NonNull View rootView, @NonNull ImageView adClose, @NonNull ImageView adIcon, @NonNull Button ctaText, @NonNull TextView description, @NonNull ImageView iconImage, @NonNull ImageView mainImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adIcon = adIcon;
    this.ctaText = ctaText;
    this.description = description;
    this.iconImage = iconImage;
    this.mainImage = mainImage;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPubmaticNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPubmaticNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the returned value is the layout root; attaching
    // happens next only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_pubmatic_native_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPubmaticNativeFullBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id updated before each one, so a break leaves id naming the
    // first child that was not found.
    missingId: {
      id = R.id.ad_close;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.cta_text;
      // findChildViewById is generic, so a view with this ID that is not a Button throws
      // ClassCastException at this assignment rather than returning null.
      Button ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new LayoutPubmaticNativeFullBinding((View) rootView, adClose, adIcon, ctaText, description, iconImage, mainImage, title);
    }
    // For example, if ad_close through description resolve but icon_image is absent, id holds
    // R.id.icon_image and the message ends with a name of the form package:id/icon_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
