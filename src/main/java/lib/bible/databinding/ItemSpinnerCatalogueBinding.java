/*
 * Declares the image, header text and spinner text of item_spinner_catalogue for the data binding
 * runtime. The concrete subclass supplies the views, and every entry point resolves the layout id
 * through ViewDataBinding with the default component.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_spinner_catalogue. */
public abstract class ItemSpinnerCatalogueBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgSpinner;

  @NonNull
  public final android.widget.TextView textHeader;

  @NonNull
  public final android.widget.TextView textSpinner;

  /**
   * The three views arrive in the order image, header, text; ItemSpinnerCatalogueBindingImpl
   * passes them from slots 1, 2 and 3.
   */
  protected ItemSpinnerCatalogueBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgSpinner, android.widget.TextView textHeader, android.widget.TextView textSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSpinner = imgSpinner;
    this.textHeader = textHeader;
    this.textSpinner = textSpinner;
  }

  @NonNull
  public static ItemSpinnerCatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal builds the tree and attaches it to root only when attachToRoot is true.
    return (ItemSpinnerCatalogueBinding) inflateInternal(inflater, lib.bible.R.layout.item_spinner_catalogue, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpinnerCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpinnerCatalogueBinding bind(@NonNull View view) {
    // Binds an existing view; the cast holds only when the lookup for this layout id yields a
    // subclass of this type.
    return (ItemSpinnerCatalogueBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.item_spinner_catalogue);
  }
}
