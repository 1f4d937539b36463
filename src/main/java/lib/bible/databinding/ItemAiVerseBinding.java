/*
 * Binds one verse row of item_ai_verse, a check box and a title, to a VerseViewmodel, a VerseBook
 * and a position. Callers inflate or bind the layout, then set all three values through the
 * abstract setters. The getters only return the stored fields. The position is kept apart from the
 * VerseBook, so a row can pass it on when the check box changes.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.bible.R;
import lib.bible.aichat.VerseViewmodel;
import lib.bible.aichat.data.VerseBook;

/**
 * Binding for R.layout.item_ai_verse: a verse to explain with its check box.
 */
public abstract class ItemAiVerseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView textTitle;

  @Bindable
  protected VerseViewmodel mVm;

  /**
   * Boxed Integer, so it stays null until setPos runs. Code that unboxes getPos before then fails
   * with a NullPointerException.
   */
  @Bindable
  protected Integer mPos;

  /**
   * Holds the verse shown in this row. It is null until setData is called.
   */
  @Bindable
  protected VerseBook mData;

  protected ItemAiVerseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox check,
      TextView textTitle) {
    // Stores the check box and title exactly as resolved from the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.textTitle = textTitle;
  }

  public abstract void setVm(@Nullable VerseViewmodel vm);

  @Nullable
  public VerseViewmodel getVm() {
    return mVm;
  }

  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  public abstract void setData(@Nullable VerseBook data);

  @Nullable
  public VerseBook getData() {
    return mData;
  }

  @NonNull
  public static ItemAiVerseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding machinery, so the views are already mapped.
   */
  @Deprecated
  @NonNull
  public static ItemAiVerseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemAiVerseBinding) inflateInternal(inflater, R.layout.item_ai_verse, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiVerseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no parent layout parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAiVerseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_ai_verse, or the cast fails.
   */
  @Deprecated
  public static ItemAiVerseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiVerseBinding) bind(component, view, R.layout.item_ai_verse);
  }
}
