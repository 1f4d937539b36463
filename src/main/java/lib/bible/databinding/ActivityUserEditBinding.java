/*
 * Exposes the user edit screen's views as public final fields on a data binding: a title, a text
 * input, an image preview with its delete control, two option rows, a checkbox, and cancel, delete
 * and save buttons. The concrete subclass finds these views and passes them to the protected
 * constructor, which only stores them. Callers get an instance from inflate or bind. Both route
 * through ViewDataBinding with the default component and cast the result to this type.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.activity_user_edit. */
public abstract class ActivityUserEditBinding extends ViewDataBinding {
  /**
   * fieldMother is the layout's root: the subclass fills it from slot 0 of its mapped array.
   */
  @NonNull
  public final android.widget.LinearLayout fieldMother;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.EditText editView;

  @NonNull
  public final android.widget.ImageView imgView;

  @NonNull
  public final android.widget.ImageView imgDelete;

  @NonNull
  public final android.widget.LinearLayout fieldAddImage;

  @NonNull
  public final android.widget.LinearLayout fieldShow;

  @NonNull
  public final android.widget.CheckBox checkShow;

  @NonNull
  public final android.widget.TextView textShow;

  @NonNull
  public final android.widget.Button btnDelete;

  @NonNull
  public final android.widget.Button btnSave;

  /**
   * The views are stored in the order given, so the subclass must pass them in exactly this
   * parameter order. Neighbours that share a type, such as the two ImageViews or the three
   * Buttons, would otherwise be swapped without any compile error.
   */
  protected ActivityUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout fieldMother, android.widget.TextView textTitle, android.widget.Button btnCancel, android.widget.EditText editView, android.widget.ImageView imgView, android.widget.ImageView imgDelete, android.widget.LinearLayout fieldAddImage, android.widget.LinearLayout fieldShow, android.widget.CheckBox checkShow, android.widget.TextView textShow, android.widget.Button btnDelete, android.widget.Button btnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldMother = fieldMother;
    this.textTitle = textTitle;
    this.btnCancel = btnCancel;
    this.editView = editView;
    this.imgView = imgView;
    this.imgDelete = imgDelete;
    this.fieldAddImage = fieldAddImage;
    this.fieldShow = fieldShow;
    this.checkShow = checkShow;
    this.textShow = textShow;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and the attach flag come from the caller; only the binding component is fixed to
    // the default.
    return (ActivityUserEditBinding) inflateInternal(inflater, lib.bible.R.layout.activity_user_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * The cast holds only when view is the root of an activity_user_edit tree.
   */
  public static ActivityUserEditBinding bind(@NonNull View view) {
    return (ActivityUserEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.activity_user_edit);
  }
}
