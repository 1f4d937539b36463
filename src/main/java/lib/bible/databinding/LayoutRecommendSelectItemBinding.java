/*
 * Declares a binding for layout_recommend_select_item that exposes no view fields, only the root
 * through ViewDataBinding. Its static methods inflate or bind the layout via ViewDataBinding
 * helpers and the default component, casting the result to this class.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_recommend_select_item. */
public abstract class LayoutRecommendSelectItemBinding extends ViewDataBinding {
  /**
   * Only the component, root and local field count are needed, since no views are kept.
   */
  protected LayoutRecommendSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutRecommendSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed to inflateInternal unchanged.
    return (LayoutRecommendSelectItemBinding) inflateInternal(inflater, lib.bible.R.layout.layout_recommend_select_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRecommendSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  public static LayoutRecommendSelectItemBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout.
    return (LayoutRecommendSelectItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.layout_recommend_select_item);
  }
}
