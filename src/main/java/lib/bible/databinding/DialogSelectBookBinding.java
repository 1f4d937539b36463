/*
 * Typed access to the book selection dialog's views: a done button, a view-type row, a
 * ConstraintLayout title bar, a RecyclerView list and a title text. Bindings come from inflate,
 * which builds a new tree, or from bind, which wraps an existing one. Every route ends in the data
 * binding library, which returns the concrete subclass for this layout.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import lib.bible.R;

/**
 * Binding for R.layout.dialog_select_book. The search filter for books.
 */
public abstract class DialogSelectBookBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDone;

  @NonNull
  public final LinearLayout fieldViewType;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textTitle;

  /**
   * Only a subclass calls this, passing views already found by id; the root and local field count
   * go to ViewDataBinding unchanged.
   */
  protected DialogSelectBookBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button buttonDone,
      LinearLayout fieldViewType,
      ConstraintLayout layoutTitle,
      RecyclerView list,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.fieldViewType = fieldViewType;
    this.layoutTitle = layoutTitle;
    this.list = list;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSelectBookBinding)inflateInternal(inflater, R.layout.dialog_select_book, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller adds the returned root to a container itself.
    return (DialogSelectBookBinding)inflateInternal(inflater, R.layout.dialog_select_book, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectBookBinding bind(@NonNull View view) {
    // The view must come from this layout.
    return (DialogSelectBookBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_book);
  }
}
