/*
 * Wraps the root RelativeLayout of the delivery flag layout, the only view this binding exposes.
 * inflate inflates without attaching, adds the root to the parent when asked, then hands it to
 * bind, which checks and casts it.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import lib.bible.R;

/**
 * View binding for R.layout.layout_floating_delivery_anim. The flag that offers the next delivery.
 */
public final class LayoutFloatingDeliveryAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutFloatingDeliveryAnimBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingDeliveryAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingDeliveryAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_delivery_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every listed view is required; the first one missing is reported by its id name. */
  @NonNull
  public static LayoutFloatingDeliveryAnimBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No children are looked up; the root must be a RelativeLayout or the cast throws
    // ClassCastException.
    return new LayoutFloatingDeliveryAnimBinding((RelativeLayout) rootView);
  }
}
