/*
 * Abstract binding for fragment_main_step_one's layout, fragment_pray_emotion_step_one: it exposes
 * five views (a scroll container, a date text, two image buttons and a button container), which a
 * subclass sets once through the protected constructor. The inflate overloads inflate that layout
 * id with the default component, and bind wraps a view that has already been inflated.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.fragment_pray_emotion_step_one. */
public abstract class FragmentPrayEmotionStepOneBinding extends ViewDataBinding {
  @NonNull
  public final androidx.core.widget.NestedScrollView layoutPrayScroll;

  @NonNull
  public final android.widget.TextView textDate;

  @NonNull
  public final android.widget.ImageView btnInfo;

  @NonNull
  public final android.widget.LinearLayout layoutAllBtn;

  @NonNull
  public final android.widget.ImageView btnTop;

  /**
   * Arguments are positional and must follow the field order; _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected FragmentPrayEmotionStepOneBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView layoutPrayScroll, android.widget.TextView textDate, android.widget.ImageView btnInfo, android.widget.LinearLayout layoutAllBtn, android.widget.ImageView btnTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPrayScroll = layoutPrayScroll;
    this.textDate = textDate;
    this.btnInfo = btnInfo;
    this.layoutAllBtn = layoutAllBtn;
    this.btnTop = btnTop;
  }

  @NonNull
  public static FragmentPrayEmotionStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast is valid only because the layout id fixed here maps to a
    // FragmentPrayEmotionStepOneBinding subclass.
    return (FragmentPrayEmotionStepOneBinding) inflateInternal(inflater, lib.bible.R.layout.fragment_pray_emotion_step_one, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrayEmotionStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the caller adds getRoot() to its own container.
    return inflate(inflater, null, false);
  }

  public static FragmentPrayEmotionStepOneBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_pray_emotion_step_one layout, because that
    // layout id chooses the binding class.
    return (FragmentPrayEmotionStepOneBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.fragment_pray_emotion_step_one);
  }
}
