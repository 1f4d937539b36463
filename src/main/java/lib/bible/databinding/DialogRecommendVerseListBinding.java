/*
 * Typed view holder for the verse-list dialog: a done button, a shimmer loading container, a title
 * row, a RecyclerView, a category Spinner and a hint text. inflate builds the tree and bind wraps
 * an existing one. Each goes through the data binding library with the default component and
 * returns the concrete subclass for this layout.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_recommend_verse_list. */
public abstract class DialogRecommendVerseListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonDone;

  /**
   * A Shimmer library ShimmerFrameLayout, cast from slot 2 of the subclass's bindings array.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout fieldLoading;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerSelect;

  @NonNull
  public final android.widget.Spinner spinnerCategory;

  @NonNull
  public final android.widget.TextView textHint;

  /**
   * Filled only by the subclass, with views in slot order 1 to 6.
   */
  protected DialogRecommendVerseListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button buttonDone, com.facebook.shimmer.ShimmerFrameLayout fieldLoading, android.widget.LinearLayout layoutTitle, androidx.recyclerview.widget.RecyclerView recyclerSelect, android.widget.Spinner spinnerCategory, android.widget.TextView textHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.fieldLoading = fieldLoading;
    this.layoutTitle = layoutTitle;
    this.recyclerSelect = recyclerSelect;
    this.spinnerCategory = spinnerCategory;
    this.textHint = textHint;
  }

  @NonNull
  public static DialogRecommendVerseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogRecommendVerseListBinding) inflateInternal(inflater, lib.bible.R.layout.dialog_recommend_verse_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecommendVerseListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  public static DialogRecommendVerseListBinding bind(@NonNull View view) {
    // The view's tree must come from this layout.
    return (DialogRecommendVerseListBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.dialog_recommend_verse_list);
  }
}
