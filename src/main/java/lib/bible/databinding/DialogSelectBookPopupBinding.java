/*
 * Declares the typed view fields for the book and reading-plan chooser layout, plus the static
 * factories that inflate or bind it. Every factory funnels into ViewDataBinding.inflateInternal or
 * bind with R.layout.dialog_select_book_popup, and casts the result to this type. The concrete
 * binding that comes back fills these fields through the protected constructor. The fields are
 * final and set once, so callers read views straight from them after inflation instead of looking
 * them up again.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import lib.bible.R;

/**
 * Binding for R.layout.dialog_select_book_popup. The book and reading-plan chooser.
 */
public abstract class DialogSelectBookPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnViewType;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonComplete;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final ConstraintLayout fieldBook;

  @NonNull
  public final LinearLayout fieldBubbleContent;

  @NonNull
  public final LinearLayout fieldCloseBook;

  @NonNull
  public final LinearLayout fieldCloseRecommend;

  @NonNull
  public final ConstraintLayout fieldRecommend;

  @NonNull
  public final ConstraintLayout fieldTooltip;

  @NonNull
  public final ConstraintLayout fieldTooltipRecommend;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * The book and recommendation lists each come as two RecyclerViews of the same type, an image
   * one and a text one, so only the field name tells them apart.
   */
  @NonNull
  public final RecyclerView recyclerBookImage;

  @NonNull
  public final RecyclerView recyclerBookText;

  @NonNull
  public final RecyclerView recyclerRecommendImage;

  @NonNull
  public final RecyclerView recyclerRecommendText;

  @NonNull
  public final TextView textChooseCount;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textSelectBook;

  @NonNull
  public final TextView textSelectRecommend;

  @NonNull
  public final TextView textViewOrder;

  /**
   * Arguments arrive in the same order as the fields are declared. A subclass that swapped two
   * views of the same type, such as the four RecyclerViews or the three Buttons, would still
   * compile but would wire the wrong view to each field. _localFieldCount is the number of
   * observable fields the binding tracks, and it is passed straight to ViewDataBinding.
   */
  protected DialogSelectBookPopupBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageButton btnViewType,
      Button buttonCancel,
      Button buttonComplete,
      Button buttonDone,
      ConstraintLayout fieldBook,
      LinearLayout fieldBubbleContent,
      LinearLayout fieldCloseBook,
      LinearLayout fieldCloseRecommend,
      ConstraintLayout fieldRecommend,
      ConstraintLayout fieldTooltip,
      ConstraintLayout fieldTooltipRecommend,
      LinearLayout layoutButtons,
      ConstraintLayout layoutTitle,
      RecyclerView recyclerBookImage,
      RecyclerView recyclerBookText,
      RecyclerView recyclerRecommendImage,
      RecyclerView recyclerRecommendText,
      TextView textChooseCount,
      TextView textHint,
      TextView textSelectBook,
      TextView textSelectRecommend,
      TextView textViewOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewType = btnViewType;
    this.buttonCancel = buttonCancel;
    this.buttonComplete = buttonComplete;
    this.buttonDone = buttonDone;
    this.fieldBook = fieldBook;
    this.fieldBubbleContent = fieldBubbleContent;
    this.fieldCloseBook = fieldCloseBook;
    this.fieldCloseRecommend = fieldCloseRecommend;
    this.fieldRecommend = fieldRecommend;
    this.fieldTooltip = fieldTooltip;
    this.fieldTooltipRecommend = fieldTooltipRecommend;
    this.layoutButtons = layoutButtons;
    this.layoutTitle = layoutTitle;
    this.recyclerBookImage = recyclerBookImage;
    this.recyclerBookText = recyclerBookText;
    this.recyclerRecommendImage = recyclerRecommendImage;
    this.recyclerRecommendText = recyclerRecommendText;
    this.textChooseCount = textChooseCount;
    this.textHint = textHint;
    this.textSelectBook = textSelectBook;
    this.textSelectRecommend = textSelectRecommend;
    this.textViewOrder = textViewOrder;
  }

  @NonNull
  public static DialogSelectBookPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil as the default, which is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectBookPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it; with true, the new view becomes a child of root.
    return (DialogSelectBookPopupBinding)inflateInternal(inflater, R.layout.dialog_select_book_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectBookPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters until a caller
    // adds it somewhere.
    return (DialogSelectBookPopupBinding)inflateInternal(inflater, R.layout.dialog_select_book_popup, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectBookPopupBinding bind(@NonNull View view) {
    // Maps a view already inflated from dialog_select_book_popup; the view passed in must be that
    // layout's root for the cast to this type to hold.
    return (DialogSelectBookPopupBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_book_popup);
  }
}
