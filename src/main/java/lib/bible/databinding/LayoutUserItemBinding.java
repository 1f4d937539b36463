/*
 * Binds the layout_user_item layout to a user content item and its view model. The class holds
 * final references to nine views of the row and two bindable variables, a UserContent and a
 * UserContentViewModel. It leaves setting those variables to a subclass. Static factories either
 * inflate the layout or attach to an existing view through the data binding library, using the
 * default component unless one is passed.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.bible.R;
import lib.bible.userdelivery.UserContentViewModel;
import lib.page.core.user.UserContent;

public abstract class LayoutUserItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fieldShow;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageButton imgEdit;

  @NonNull
  public final CheckBox imgShow;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textPlusDay;

  /**
   * Written only through the abstract setData, so the concrete subclass decides how a new value
   * marks the binding for refresh.
   */
  @Bindable
  protected UserContent mData;

  @Bindable
  protected UserContentViewModel mVm;

  /**
   * The views arrive already looked up from the inflated layout, and they are stored as given;
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  public LayoutUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fieldShow, ImageView imgDelete, ImageButton imgEdit, CheckBox imgShow,
      ImageView imgUserPhoto, TextView textContent, TextView textCount, TextView textDate,
      TextView textPlusDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldShow = fieldShow;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgShow = imgShow;
    this.imgUserPhoto = imgUserPhoto;
    this.textContent = textContent;
    this.textCount = textCount;
    this.textDate = textDate;
    this.textPlusDay = textPlusDay;
  }

  public abstract void setData(@Nullable UserContent data);

  @Nullable
  public UserContent getData() {
    return mData;
  }

  public abstract void setVm(@Nullable UserContentViewModel vm);

  @Nullable
  public UserContentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_user_item under the given parent; the view is added to root only
    // when attachToRoot is true, and root may be null.
    return ViewDataBinding.<LayoutUserItemBinding>inflateInternal(inflater, R.layout.layout_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<LayoutUserItemBinding>inflateInternal(inflater, R.layout.layout_user_item, null, false, component);
  }

  public static LayoutUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view passed in is expected to come from
    // layout_user_item.
    return (LayoutUserItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_user_item);
  }
}
