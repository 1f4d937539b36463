/*
 * Declares the two TextViews of item_pray_verse for the data binding runtime to fill. inflate and
 * bind both go through ViewDataBinding with the default component, and the layout id decides which
 * concrete subclass supplies the views.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_pray_verse. */
public abstract class ItemPrayVerseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemPrayTitle;

  @NonNull
  public final android.widget.TextView itemPraySubtitle;

  /**
   * Subclasses pass the views they found on the root; the int is the number of observed local
   * fields.
   */
  protected ItemPrayVerseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView itemPrayTitle, android.widget.TextView itemPraySubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPrayTitle = itemPrayTitle;
    this.itemPraySubtitle = itemPraySubtitle;
  }

  @NonNull
  public static ItemPrayVerseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemPrayVerseBinding) inflateInternal(inflater, lib.bible.R.layout.item_pray_verse, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrayVerseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ItemPrayVerseBinding bind(@NonNull View view) {
    // Binds an already inflated view; the cast holds only when the lookup for item_pray_verse
    // yields a subclass of this type.
    return (ItemPrayVerseBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.item_pray_verse);
  }
}
