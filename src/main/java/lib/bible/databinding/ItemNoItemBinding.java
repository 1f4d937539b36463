/*
 * Wraps the item_no_item layout, whose root is a LinearLayout, as a plain view binding that holds
 * no child views. inflate builds the view and then calls bind, which only checks for null and
 * casts the root.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import lib.bible.R;

/**
 * View binding for R.layout.item_no_item. The empty-list message.
 */
public final class ItemNoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNoItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the view by hand. The parent still supplies layout params, but
    // the returned view is the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_no_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every listed view is required; the first one missing is reported by its id name. */
  @NonNull
  public static ItemNoItemBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root by name. A non-null root that is not a LinearLayout
    // fails at the cast with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemNoItemBinding((LinearLayout) rootView);
  }
}
