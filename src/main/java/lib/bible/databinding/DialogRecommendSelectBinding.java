/*
 * Gives typed access to the recommend-select dialog's views: a close text, a title row, a
 * RecyclerView for the items and two text views. Factory methods inflate or bind this layout, each
 * using the default binding component and returning the concrete subclass the data binding library
 * creates for this layout id.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_recommend_select. */
public abstract class DialogRecommendSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fieldClose;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerSelect;

  @NonNull
  public final android.widget.TextView textCount;

  @NonNull
  public final android.widget.TextView textReturn;

  /**
   * Field order follows the subclass's bindings slots 1 to 5; the subclass passes a local field
   * count of zero because nothing is observed.
   */
  protected DialogRecommendSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fieldClose, android.widget.LinearLayout layoutTitle, androidx.recyclerview.widget.RecyclerView recyclerSelect, android.widget.TextView textCount, android.widget.TextView textReturn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldClose = fieldClose;
    this.layoutTitle = layoutTitle;
    this.recyclerSelect = recyclerSelect;
    this.textCount = textCount;
    this.textReturn = textReturn;
  }

  @NonNull
  public static DialogRecommendSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogRecommendSelectBinding) inflateInternal(inflater, lib.bible.R.layout.dialog_recommend_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecommendSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRecommendSelectBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout, so that its tag matches this layout id.
    return (DialogRecommendSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.dialog_recommend_select);
  }
}
