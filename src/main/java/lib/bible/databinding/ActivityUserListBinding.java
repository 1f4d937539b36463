/*
 * Exposes the user list screen's views as public final fields of a data binding. These include a
 * header with a title and two buttons, a sort row with a Spinner, two expandable sections each
 * with its own empty-state text and RecyclerView, and delete and add buttons. The concrete
 * subclass maps the views and passes them to the protected constructor, which only stores them.
 * The root view has no field of its own; it is reached through the base class's getRoot. inflate
 * and bind go through ViewDataBinding with the default component and cast the result.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.activity_user_list. */
public abstract class ActivityUserListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.Button btnDone;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.LinearLayout fieldSort;

  @NonNull
  public final android.widget.Spinner spinnerUser;

  @NonNull
  public final android.widget.TextView fieldNoItem;

  @NonNull
  public final android.widget.LinearLayout fieldExpandContinue;

  @NonNull
  public final android.widget.TextView textContinue;

  @NonNull
  public final android.widget.ImageView imgContinue;

  @NonNull
  public final android.widget.LinearLayout fieldRcContinue;

  @NonNull
  public final android.widget.TextView textContinueNoItem;

  /**
   * rcView is the RecyclerView of the first expandable section; rcDoneView, further down, belongs
   * to the second. They are separate instances.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcView;

  @NonNull
  public final android.widget.LinearLayout fieldExpandDone;

  @NonNull
  public final android.widget.TextView textExpand;

  @NonNull
  public final android.widget.ImageView imgExpand;

  @NonNull
  public final android.widget.LinearLayout fieldRcDone;

  @NonNull
  public final android.widget.TextView textDoneNoItem;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcDoneView;

  @NonNull
  public final android.widget.Button btnDelete;

  @NonNull
  public final android.widget.Button btnAdd;

  /**
   * The parameter order matches the subclass's slots 1 to 20. Many neighbours share a type
   * (TextView, LinearLayout, Button), so passing them in a different order would still compile but
   * would bind the wrong views.
   */
  protected ActivityUserListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textTitle, android.widget.Button btnDone, android.widget.Button btnCancel, android.widget.LinearLayout fieldSort, android.widget.Spinner spinnerUser, android.widget.TextView fieldNoItem, android.widget.LinearLayout fieldExpandContinue, android.widget.TextView textContinue, android.widget.ImageView imgContinue, android.widget.LinearLayout fieldRcContinue, android.widget.TextView textContinueNoItem, androidx.recyclerview.widget.RecyclerView rcView, android.widget.LinearLayout fieldExpandDone, android.widget.TextView textExpand, android.widget.ImageView imgExpand, android.widget.LinearLayout fieldRcDone, android.widget.TextView textDoneNoItem, androidx.recyclerview.widget.RecyclerView rcDoneView, android.widget.Button btnDelete, android.widget.Button btnAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.btnDone = btnDone;
    this.btnCancel = btnCancel;
    this.fieldSort = fieldSort;
    this.spinnerUser = spinnerUser;
    this.fieldNoItem = fieldNoItem;
    this.fieldExpandContinue = fieldExpandContinue;
    this.textContinue = textContinue;
    this.imgContinue = imgContinue;
    this.fieldRcContinue = fieldRcContinue;
    this.textContinueNoItem = textContinueNoItem;
    this.rcView = rcView;
    this.fieldExpandDone = fieldExpandDone;
    this.textExpand = textExpand;
    this.imgExpand = imgExpand;
    this.fieldRcDone = fieldRcDone;
    this.textDoneNoItem = textDoneNoItem;
    this.rcDoneView = rcDoneView;
    this.btnDelete = btnDelete;
    this.btnAdd = btnAdd;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's parent and attach flag are used as given; only the binding component is fixed
    // to the default.
    return (ActivityUserListBinding) inflateInternal(inflater, lib.bible.R.layout.activity_user_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until the caller places the
    // view in a container.
    return inflate(inflater, null, false);
  }

  public static ActivityUserListBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of an activity_user_list tree, because the layout
    // id decides which binding class is built.
    return (ActivityUserListBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.activity_user_list);
  }
}
