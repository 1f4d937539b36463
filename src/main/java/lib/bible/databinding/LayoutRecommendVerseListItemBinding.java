/*
 * Holds direct references to the five views of one recommended-verse list row and builds them
 * through the data-binding library. inflate hands this layout's id and the default component to
 * inflateInternal, and bind attaches to a row that is already inflated. Both return this abstract
 * type. Its concrete subclass fills the view fields in its constructor, so callers use imgCheck,
 * the three texts and viewLine without lookups.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_recommend_verse_list_item. */
public abstract class LayoutRecommendVerseListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgCheck;

  @NonNull
  public final android.widget.TextView textItemContent;

  @NonNull
  public final android.widget.TextView textItemHeader;

  @NonNull
  public final android.widget.TextView textItemTitle;

  @NonNull
  public final android.view.View viewLine;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   * LayoutRecommendVerseListItemBindingImpl passes 0.
   */
  protected LayoutRecommendVerseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgCheck, android.widget.TextView textItemContent, android.widget.TextView textItemHeader, android.widget.TextView textItemTitle, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.textItemContent = textItemContent;
    this.textItemHeader = textItemHeader;
    this.textItemTitle = textItemTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static LayoutRecommendVerseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is added to root only when attachToRoot is true. The result is cast to this type
    // because the library maps this layout id to this binding.
    return (LayoutRecommendVerseListItemBinding) inflateInternal(inflater, lib.bible.R.layout.layout_recommend_verse_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRecommendVerseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() wherever the row belongs.
    return inflate(inflater, null, false);
  }

  public static LayoutRecommendVerseListItemBinding bind(@NonNull View view) {
    // For a view already inflated from layout_recommend_verse_list_item. The layout id selects
    // which binding the library builds for that view.
    return (LayoutRecommendVerseListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.layout_recommend_verse_list_item);
  }
}
