/*
 * Wraps the item_pray_content1 layout as a binding with four views: a title container, a title
 * line, the title text and the content text. It has no bound variables, so callers write to the
 * exposed views directly. inflate uses the default binding component, and bind maps a root that is
 * already inflated.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_pray_content1. */
public abstract class ItemPrayContent1Binding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutPrayContent1Title;

  @NonNull
  public final android.view.View linePrayContentTitle;

  @NonNull
  public final android.widget.TextView textPrayContent;

  @NonNull
  public final android.widget.TextView textPrayContentTitle;

  protected ItemPrayContent1Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout layoutPrayContent1Title, android.view.View linePrayContentTitle, android.widget.TextView textPrayContent, android.widget.TextView textPrayContentTitle) {
    // Stores the four views as resolved from the layout. There is nothing to rebind, because the
    // class holds no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPrayContent1Title = layoutPrayContent1Title;
    this.linePrayContentTitle = linePrayContentTitle;
    this.textPrayContent = textPrayContent;
    this.textPrayContentTitle = textPrayContentTitle;
  }

  @NonNull
  public static ItemPrayContent1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. In both cases the result is
    // cast to this binding type.
    return (ItemPrayContent1Binding) inflateInternal(inflater, lib.bible.R.layout.item_pray_content1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrayContent1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  public static ItemPrayContent1Binding bind(@NonNull View view) {
    // The view must be the root of an inflated item_pray_content1, or the cast fails.
    return (ItemPrayContent1Binding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.item_pray_content1);
  }
}
