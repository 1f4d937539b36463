/*
 * Declares the four views and three bindable variables of one delivery-history list item, plus the
 * factories that inflate or bind it. The fields and getters live here. Storing a variable and
 * refreshing the views is left to the abstract setters, which ItemAiDeliveryHistoryBindingImpl
 * implements.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.bible.R;
import lib.bible.aichat.ChatViewmodel;
import lib.bible.aichat.user.DeliveryQuestionUserContent;

/**
 * Binding for R.layout.item_ai_delivery_history: a saved application step, its date and its delete button.
 */
public abstract class ItemAiDeliveryHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final CardView fieldContent;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textQuestion;

  /**
   * Read by the getters below but written only through the abstract setters, which also mark the
   * binding dirty. Assigning a field directly would skip the rebind, and no view would change.
   */
  @Bindable
  protected ChatViewmodel mVm;

  @Bindable
  protected DeliveryQuestionUserContent mData;

  /**
   * Boxed, so it may be null. ItemAiDeliveryHistoryBindingImpl unboxes null to false, which hides
   * the delete button.
   */
  @Bindable
  protected Boolean mIsEdit;

  protected ItemAiDeliveryHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDelete,
      CardView fieldContent,
      TextView textDate,
      TextView textQuestion) {
    // A local field count above 0 would give ViewDataBinding slots for watched observables.
    // ItemAiDeliveryHistoryBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.fieldContent = fieldContent;
    this.textDate = textDate;
    this.textQuestion = textQuestion;
  }

  public abstract void setVm(@Nullable ChatViewmodel vm);

  @Nullable
  public ChatViewmodel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable DeliveryQuestionUserContent data);

  @Nullable
  public DeliveryQuestionUserContent getData() {
    return mData;
  }

  public abstract void setIsEdit(@Nullable Boolean isEdit);

  @Nullable
  public Boolean getIsEdit() {
    return mIsEdit;
  }

  @NonNull
  public static ItemAiDeliveryHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding machinery, so the views are already mapped.
   */
  @Deprecated
  @NonNull
  public static ItemAiDeliveryHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemAiDeliveryHistoryBinding) inflateInternal(inflater, R.layout.item_ai_delivery_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiDeliveryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach, so the caller must add
    // getRoot() to a parent itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAiDeliveryHistoryBinding bind(@NonNull View view) {
    // Delegates with the default component, under the same rule that the view must be the layout's
    // root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_ai_delivery_history, or the cast fails.
   */
  @Deprecated
  public static ItemAiDeliveryHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiDeliveryHistoryBinding) bind(component, view, R.layout.item_ai_delivery_history);
  }
}
