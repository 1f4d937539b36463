/*
 * Declares no views for layout_big_notification1, so a binding only gives access to the root.
 * inflate and bind route through ViewDataBinding with the default component, keyed by this layout
 * id.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_big_notification1: an expanded notification layout; no view is bound. */
public abstract class LayoutBigNotification1Binding extends ViewDataBinding {
  /**
   * No view fields follow, so the base class receives only the component, root and observed-field
   * count.
   */
  protected LayoutBigNotification1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutBigNotification1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true.
    return (LayoutBigNotification1Binding) inflateInternal(inflater, lib.bible.R.layout.layout_big_notification1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBigNotification1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  public static LayoutBigNotification1Binding bind(@NonNull View view) {
    // The cast holds only when the lookup for layout_big_notification1 yields a subclass of this
    // type.
    return (LayoutBigNotification1Binding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.layout_big_notification1);
  }
}
