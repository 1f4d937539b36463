/*
 * Declares the three views of item_spinner for the data binding runtime: the container
 * LinearLayout, its text and its image. Inflation and binding go through ViewDataBinding with the
 * default component, keyed by the layout id.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_spinner. */
public abstract class ItemSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout fieldSpinner;

  @NonNull
  public final android.widget.TextView textSpinner;

  @NonNull
  public final android.widget.ImageView imgSpinner;

  /**
   * In ItemSpinnerBindingImpl, fieldSpinner is the root view itself, not a child found by id.
   */
  protected ItemSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout fieldSpinner, android.widget.TextView textSpinner, android.widget.ImageView imgSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldSpinner = fieldSpinner;
    this.textSpinner = textSpinner;
    this.imgSpinner = imgSpinner;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal builds the tree and attaches it to root only when attachToRoot is true.
    return (ItemSpinnerBinding) inflateInternal(inflater, lib.bible.R.layout.item_spinner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpinnerBinding bind(@NonNull View view) {
    // The cast assumes the lookup for item_spinner yields a subclass of this type.
    return (ItemSpinnerBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.item_spinner);
  }
}
