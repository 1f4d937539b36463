/*
 * Wraps only the root LinearLayout of layout_other_delivery_guide. inflate inflates without
 * attaching, adds the root to the parent when asked and passes it to bind, which casts it and
 * looks up no children.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout_other_delivery_guide. */
public final class LayoutOtherDeliveryGuideBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  private LayoutOtherDeliveryGuideBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherDeliveryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherDeliveryGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(lib.bible.R.layout.layout_other_delivery_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherDeliveryGuideBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout; a null root passes the cast and
    // is stored as null.
    return new LayoutOtherDeliveryGuideBinding((android.widget.LinearLayout) rootView);
  }
}
