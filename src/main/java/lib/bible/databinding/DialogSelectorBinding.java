/*
 * Exposes the book, chapter and verse picker's three RecyclerViews, four buttons, title row and
 * underline as final fields, set once by a subclass through the protected constructor. The static
 * inflate and bind methods all route to ViewDataBinding with R.layout.dialog_selector and cast the
 * result to this type, so callers get the concrete binding without naming it.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import lib.bible.R;

/**
 * Binding for R.layout.dialog_selector. The book, chapter and verse picker.
 */
public abstract class DialogSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final Button buttonBook;

  @NonNull
  public final Button buttonChapter;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonVerse;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView listChapter;

  @NonNull
  public final RecyclerView listVerse;

  /**
   * Typed as a plain View, so only View methods are available on the underline without a cast.
   */
  @NonNull
  public final View titleUnderline;

  /**
   * Parameters follow field order. The three RecyclerViews and four Buttons share types, so a
   * mix-up between them compiles and only shows at run time.
   */
  protected DialogSelectorBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView bookList,
      Button buttonBook,
      Button buttonChapter,
      Button buttonDone,
      Button buttonVerse,
      LinearLayout layoutTitle,
      RecyclerView listChapter,
      RecyclerView listVerse,
      View titleUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookList = bookList;
    this.buttonBook = buttonBook;
    this.buttonChapter = buttonChapter;
    this.buttonDone = buttonDone;
    this.buttonVerse = buttonVerse;
    this.layoutTitle = layoutTitle;
    this.listChapter = listChapter;
    this.listVerse = listVerse;
    this.titleUnderline = titleUnderline;
  }

  @NonNull
  public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object here and is handed to inflateInternal unchanged; the
    // annotation allows null.
    return (DialogSelectorBinding)inflateInternal(inflater, R.layout.dialog_selector, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return (DialogSelectorBinding)inflateInternal(inflater, R.layout.dialog_selector, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectorBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_selector layout for the cast to this type to succeed.
    return (DialogSelectorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_selector);
  }
}
