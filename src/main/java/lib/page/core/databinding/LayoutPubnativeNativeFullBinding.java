/*
 * Binds layout_pubnative_native_full, a full-size native ad layout under a FrameLayout root. It
 * holds a FrameLayout for ad choices, a LinearLayout named background, a call-to-action Button,
 * title and description text, and icon and main images. The inflate overloads create the tree and
 * pass it to bind, which finds the seven children by ID and hands them to the private constructor.
 * A missing child makes bind throw, so a returned binding never holds a null field.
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
 * View binding for layout_pubnative_native_full.
 */
public final class LayoutPubnativeNativeFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adChoices;

  @NonNull
  public final LinearLayout background;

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

  private LayoutPubnativeNativeFullBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adChoices, @NonNull LinearLayout background, @NonNull Button ctaText, @NonNull TextView description, @NonNull ImageView iconImage, @NonNull ImageView mainImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.adChoices = adChoices;
    this.background = background;
    this.ctaText = ctaText;
    this.description = description;
    this.iconImage = iconImage;
    this.mainImage = mainImage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPubnativeNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPubnativeNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the return value is its own root; the parent, if given,
    // only supplies layout params until addView attaches the root on request.
    View root = inflater.inflate(R.layout.layout_pubnative_native_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPubnativeNativeFullBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves id holding the first ID that was not
    // found; no later children are searched after a miss.
    missingId: {
      id = R.id.ad_choices;
      FrameLayout adChoices = ViewBindings.findChildViewById(rootView, id);
      if (adChoices == null) {
        break missingId;
      }

      id = R.id.background;
      // The generic lookup means a view with this ID of a type other than LinearLayout throws
      // ClassCastException here instead of producing null.
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cta_text;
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new LayoutPubnativeNativeFullBinding((FrameLayout) rootView, adChoices, background, ctaText, description, iconImage, mainImage, title);
    }
    // For example, if ad_choices and background resolve but cta_text does not, id holds
    // R.id.cta_text and the message ends with a name of the form package:id/cta_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
