/*
 * Holds the title bar, close button and selection container of the prayer selection dialog, set
 * once by a subclass through the protected constructor, and offers static factories that inflate
 * or bind R.layout.dialog_select_pray with the default DataBindingComponent.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_select_pray. */
public abstract class DialogSelectPrayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.ImageButton btnClose;

  @NonNull
  public final android.widget.LinearLayout containerSelection;

  /**
   * Parameters follow field order; the two LinearLayouts share a type, so swapping them would
   * compile but mix up the fields.
   */
  protected DialogSelectPrayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutTitle, android.widget.ImageButton btnClose, android.widget.LinearLayout containerSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.btnClose = btnClose;
    this.containerSelection = containerSelection;
  }

  @NonNull
  public static DialogSelectPrayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogSelectPrayBinding) inflateInternal(inflater, lib.bible.R.layout.dialog_select_pray, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectPrayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  public static DialogSelectPrayBinding bind(@NonNull View view) {
    // Maps an already-inflated dialog_select_pray root into a binding using the default component,
    // then casts it to this type.
    return (DialogSelectPrayBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.dialog_select_pray);
  }
}
