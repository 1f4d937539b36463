/*
 * Holds the views of one history row of the item_ai_history layout, plus three bound values: a
 * ChatViewmodel, a QuestionUserContent and an edit flag. Callers get an instance from inflate, or
 * from bind on a root that is already inflated, then pass the values to the abstract setters. The
 * getters only read back the protected fields. Every inflate overload ends in the four-argument
 * one, which hands the layout id to inflateInternal.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.bible.R;
import lib.bible.aichat.ChatViewmodel;
import lib.bible.aichat.user.QuestionUserContent;

/**
 * Binding for R.layout.item_ai_history: a past question, its date and its delete button.
 */
public abstract class ItemAiHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final CardView fieldContent;

  @NonNull
  public final ConstraintLayout fieldMain;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textQuestion;

  /**
   * Bindable fields start out null. The getters return whatever was last stored here and compute
   * nothing.
   */
  @Bindable
  protected ChatViewmodel mVm;

  @Bindable
  protected QuestionUserContent mData;

  /**
   * This is a boxed Boolean, so null is a third state besides true and false, and a caller that
   * unboxes getIsEdit must allow for it.
   */
  @Bindable
  protected Boolean mIsEdit;

  protected ItemAiHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDelete,
      View dot1,
      View dot2,
      CardView fieldContent,
      ConstraintLayout fieldMain,
      TextView textDate,
      TextView textQuestion) {
    // The views arrive already resolved from the layout. The constructor only stores them, so each
    // final view field keeps the same view for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.fieldContent = fieldContent;
    this.fieldMain = fieldMain;
    this.textDate = textDate;
    this.textQuestion = textQuestion;
  }

  public abstract void setVm(@Nullable ChatViewmodel vm);

  @Nullable
  public ChatViewmodel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable QuestionUserContent data);

  @Nullable
  public QuestionUserContent getData() {
    return mData;
  }

  public abstract void setIsEdit(@Nullable Boolean isEdit);

  @Nullable
  public Boolean getIsEdit() {
    return mIsEdit;
  }

  @NonNull
  public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so whatever component is registered as the default
    // takes part in binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding machinery, so the views are already mapped.
   */
  @Deprecated
  @NonNull
  public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemAiHistoryBinding) inflateInternal(inflater, R.layout.item_ai_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the row unattached, and the layout_ attributes
    // of its root get no parent to apply to.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAiHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_ai_history, or the cast fails.
   */
  @Deprecated
  public static ItemAiHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiHistoryBinding) bind(component, view, R.layout.item_ai_history);
  }
}
