/*
 * Binds one recommended-question row from item_ai_recommend. It is a text view plus a next button,
 * tied to a ChatViewmodel and a QuestionContent. The instance comes from inflate or bind, and then
 * both values are set through the abstract setters. The getters return the protected Bindable
 * fields as last stored, and they are null until set.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.bible.R;
import lib.bible.aichat.ChatViewmodel;
import lib.bible.aichat.room.QuestionContent;

/**
 * Binding for R.layout.item_ai_recommend: a recommended question.
 */
public abstract class ItemAiRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final TextView textContent;

  /**
   * Null until setVm is called. Layout expressions that use it see null during any earlier binding
   * pass.
   */
  @Bindable
  protected ChatViewmodel mVm;

  @Bindable
  protected QuestionContent mData;

  /**
   * The two views come already resolved by the caller. The constructor stores them unchanged.
   */
  protected ItemAiRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnNext,
      TextView textContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.textContent = textContent;
  }

  public abstract void setVm(@Nullable ChatViewmodel vm);

  @Nullable
  public ChatViewmodel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable QuestionContent data);

  @Nullable
  public QuestionContent getData() {
    return mData;
  }

  @NonNull
  public static ItemAiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates, so all inflate paths share one layout
    // id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding machinery, so the views are already mapped.
   */
  @Deprecated
  @NonNull
  public static ItemAiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemAiRecommendBinding) inflateInternal(inflater, R.layout.item_ai_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached here, with no parent layout parameters, so the caller adds it to a
    // container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAiRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_ai_recommend, or the cast fails.
   */
  @Deprecated
  public static ItemAiRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiRecommendBinding) bind(component, view, R.layout.item_ai_recommend);
  }
}
