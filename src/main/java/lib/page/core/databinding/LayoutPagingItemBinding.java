/*
 * Declares the data-binding type for layout_paging_item and exposes its ImageView as image; a
 * concrete subclass supplies the binding logic. Both inflate overloads and bind go through the
 * data-binding runtime with the default component, which creates the implementing class for this
 * layout and returns it cast to this type.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_paging_item. */
public abstract class LayoutPagingItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  protected LayoutPagingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static LayoutPagingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (LayoutPagingItemBinding) inflateInternal(inflater, lib.page.core.R.layout.layout_paging_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPagingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps an existing, already inflated view tree with the default component instead of inflating
   * a new one.
   */
  public static LayoutPagingItemBinding bind(@NonNull View view) {
    return (LayoutPagingItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.page.core.R.layout.layout_paging_item);
  }
}
