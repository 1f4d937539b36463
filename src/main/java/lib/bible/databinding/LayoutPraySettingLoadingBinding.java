/*
 * Wraps only the root LinearLayout of layout_pray_setting_loading. The inflate overloads inflate
 * without attaching, add the root to a parent on request, and then call bind, which casts the root
 * and finds no child views.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout_pray_setting_loading. */
public final class LayoutPraySettingLoadingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  private LayoutPraySettingLoadingBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPraySettingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPraySettingLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(lib.bible.R.layout.layout_pray_setting_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPraySettingLoadingBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException; null passes the cast unchanged.
    return new LayoutPraySettingLoadingBinding((android.widget.LinearLayout) rootView);
  }
}
