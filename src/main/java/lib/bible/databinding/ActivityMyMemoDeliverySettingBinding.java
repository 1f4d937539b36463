/*
 * Holds typed references to the 25 id-carrying views of the memo delivery setting layout, so
 * callers can reach them without findViewById. Instances come only from the static inflate and
 * bind methods, which go through the data binding runtime. The runtime builds the concrete
 * subclass, which walks the view tree once and passes each view to the protected constructor in a
 * fixed order. Every field is final and set once, so the references stay valid for the life of
 * that inflated tree. The views form four repeated groups of container, time text, button and
 * check box, followed by five count views and two check boxes.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.activity_my_memo_delivery_setting. */
public abstract class ActivityMyMemoDeliverySettingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutSettingTitle;

  @NonNull
  public final android.widget.Button buttonClose;

  @NonNull
  public final android.widget.LinearLayout fieldMySubject;

  @NonNull
  public final android.widget.TextView textMySubjectTime;

  @NonNull
  public final android.widget.Button btnMySubject;

  @NonNull
  public final android.widget.CheckBox checkMySubject;

  @NonNull
  public final android.widget.LinearLayout fieldMyWish;

  @NonNull
  public final android.widget.TextView textMyWishTime;

  @NonNull
  public final android.widget.Button btnMyWish;

  @NonNull
  public final android.widget.CheckBox checkMyWish;

  @NonNull
  public final android.widget.LinearLayout fieldMyTodo;

  @NonNull
  public final android.widget.TextView textMyTodoTime;

  @NonNull
  public final android.widget.Button btnMyTodo;

  @NonNull
  public final android.widget.CheckBox checkMyTodo;

  @NonNull
  public final android.widget.LinearLayout fieldMyNote;

  @NonNull
  public final android.widget.TextView textMyNoteTime;

  @NonNull
  public final android.widget.Button btnMyNote;

  @NonNull
  public final android.widget.CheckBox checkMyNote;

  @NonNull
  public final android.widget.TextView btnCountOne;

  @NonNull
  public final android.widget.TextView btnCountTwo;

  @NonNull
  public final android.widget.TextView btnCountThree;

  @NonNull
  public final android.widget.TextView btnCountFour;

  @NonNull
  public final android.widget.TextView btnCountFive;

  @NonNull
  public final android.widget.CheckBox checkboxBubble;

  @NonNull
  public final android.widget.CheckBox checkboxLoading;

  /**
   * Receives the views by position, so the argument order must match the order in which the
   * subclass reads its bindings array. Many arguments share a type, such as the four time
   * TextViews, so swapping two of them would still compile but would wire the wrong view.
   * _localFieldCount is handed to the base class to size its table of observed fields.
   */
  protected ActivityMyMemoDeliverySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout layoutSettingTitle, android.widget.Button buttonClose, android.widget.LinearLayout fieldMySubject, android.widget.TextView textMySubjectTime, android.widget.Button btnMySubject, android.widget.CheckBox checkMySubject, android.widget.LinearLayout fieldMyWish, android.widget.TextView textMyWishTime, android.widget.Button btnMyWish, android.widget.CheckBox checkMyWish, android.widget.LinearLayout fieldMyTodo, android.widget.TextView textMyTodoTime, android.widget.Button btnMyTodo, android.widget.CheckBox checkMyTodo, android.widget.LinearLayout fieldMyNote, android.widget.TextView textMyNoteTime, android.widget.Button btnMyNote, android.widget.CheckBox checkMyNote, android.widget.TextView btnCountOne, android.widget.TextView btnCountTwo, android.widget.TextView btnCountThree, android.widget.TextView btnCountFour, android.widget.TextView btnCountFive, android.widget.CheckBox checkboxBubble, android.widget.CheckBox checkboxLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSettingTitle = layoutSettingTitle;
    this.buttonClose = buttonClose;
    this.fieldMySubject = fieldMySubject;
    this.textMySubjectTime = textMySubjectTime;
    this.btnMySubject = btnMySubject;
    this.checkMySubject = checkMySubject;
    this.fieldMyWish = fieldMyWish;
    this.textMyWishTime = textMyWishTime;
    this.btnMyWish = btnMyWish;
    this.checkMyWish = checkMyWish;
    this.fieldMyTodo = fieldMyTodo;
    this.textMyTodoTime = textMyTodoTime;
    this.btnMyTodo = btnMyTodo;
    this.checkMyTodo = checkMyTodo;
    this.fieldMyNote = fieldMyNote;
    this.textMyNoteTime = textMyNoteTime;
    this.btnMyNote = btnMyNote;
    this.checkMyNote = checkMyNote;
    this.btnCountOne = btnCountOne;
    this.btnCountTwo = btnCountTwo;
    this.btnCountThree = btnCountThree;
    this.btnCountFour = btnCountFour;
    this.btnCountFive = btnCountFive;
    this.checkboxBubble = checkboxBubble;
    this.checkboxLoading = checkboxLoading;
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and wraps it in its binding. When attachToRoot is true the new tree is
    // added to root; when it is false, root (if given) only supplies layout parameters. The cast
    // holds because the runtime maps this layout id to this binding type.
    return (ActivityMyMemoDeliverySettingBinding) inflateInternal(inflater, lib.bible.R.layout.activity_my_memo_delivery_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root element's own layout parameters are not
    // resolved, and the caller must put getRoot() into a hierarchy, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityMyMemoDeliverySettingBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from this layout. The view must be the layout's
    // root, because the runtime identifies the layout from the tag on that view.
    return (ActivityMyMemoDeliverySettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.activity_my_memo_delivery_setting);
  }
}
