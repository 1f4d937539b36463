/*
 * Declares the typed view fields of the activity_memo_delivery data-binding layout and the static
 * entry points that create a binding for it. The class is abstract: each inflate and bind overload
 * funnels into ViewDataBinding's inflateInternal or bind with this layout's id and casts the
 * result. The concrete class in this document, ActivityMemoDeliveryBindingImpl, resolves each view
 * and passes it up to this constructor. The overloads without a component argument fill in
 * DataBindingUtil's default component, so only the deprecated ones let a caller choose it.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lib.bible.R;
import lib.page.core.databinding.ContainerBannerBinding;

public abstract class ActivityMemoDeliveryBinding extends ViewDataBinding {
  /**
   * Holds a binding of an included banner layout rather than a view; the subclass builds it with
   * ContainerBannerBinding.bind from the view it maps to slot 3.
   */
  @NonNull
  public final ContainerBannerBinding adLayout;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout btnDeliverySetting;

  @NonNull
  public final ImageView btnDeliveryTutorial;

  @NonNull
  public final ConstraintLayout btnPrayCheck;

  @NonNull
  public final LinearLayout btnShowList;

  @NonNull
  public final LinearLayout fieldButton;

  @NonNull
  public final ConstraintLayout fieldContent;

  @NonNull
  public final LinearLayout fieldDeliverySettingGuide;

  @NonNull
  public final LinearLayout fieldEdit;

  /**
   * An included data-binding layout. Unlike adLayout and fieldRestrictMode, it takes part in
   * rebinding: the subclass forwards invalidation, the lifecycle owner and pending-binding checks
   * to it.
   */
  @NonNull
  public final LayoutUserDeliveryBinding fieldEmptyItem;

  @NonNull
  public final ConstraintLayout fieldExpandContinue;

  @NonNull
  public final ConstraintLayout fieldExpandContinueSmall;

  @NonNull
  public final ConstraintLayout fieldExpandDone;

  @NonNull
  public final LinearLayout fieldExtraButtons;

  @NonNull
  public final LayoutRestrictBitbibleBannerBinding fieldRestrictMode;

  @NonNull
  public final ImageView iconPrayDelivery;

  @NonNull
  public final ImageView imgBtnCheck;

  @NonNull
  public final ImageView imgContinue;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgShuffle;

  @NonNull
  public final ImageView imgUserDelivery;

  @NonNull
  public final TextView labelDelivery;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final RecyclerView rcDoneView;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textEmptyComment;

  @NonNull
  public final TextView textFingerUp;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUserDelivery;

  @NonNull
  public final TextView txtBtnCheck;

  /**
   * Public so the subclass can call it. _localFieldCount tells ViewDataBinding how many observed
   * slots to track, and ActivityMemoDeliveryBindingImpl passes 1 for fieldEmptyItem. Arguments are
   * positional, and the subclass fills each from a differently numbered slot, so the order here
   * and there must stay matched.
   */
  public ActivityMemoDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBannerBinding adLayout, ImageView btnAdd, ImageView btnBack,
      ConstraintLayout btnDeliverySetting, ImageView btnDeliveryTutorial,
      ConstraintLayout btnPrayCheck, LinearLayout btnShowList, LinearLayout fieldButton,
      ConstraintLayout fieldContent, LinearLayout fieldDeliverySettingGuide, LinearLayout fieldEdit,
      LayoutUserDeliveryBinding fieldEmptyItem, ConstraintLayout fieldExpandContinue,
      ConstraintLayout fieldExpandContinueSmall, ConstraintLayout fieldExpandDone,
      LinearLayout fieldExtraButtons, LayoutRestrictBitbibleBannerBinding fieldRestrictMode,
      ImageView iconPrayDelivery, ImageView imgBtnCheck, ImageView imgContinue, ImageView imgDone,
      ImageView imgShuffle, ImageView imgUserDelivery, TextView labelDelivery,
      NestedScrollView nestScrollview, RecyclerView rcDoneView, RecyclerView rcView,
      TextView textContinue, TextView textDone, TextView textEmptyComment, TextView textFingerUp,
      TextView textTitle, TextView textUserDelivery, TextView txtBtnCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDeliverySetting = btnDeliverySetting;
    this.btnDeliveryTutorial = btnDeliveryTutorial;
    this.btnPrayCheck = btnPrayCheck;
    this.btnShowList = btnShowList;
    this.fieldButton = fieldButton;
    this.fieldContent = fieldContent;
    this.fieldDeliverySettingGuide = fieldDeliverySettingGuide;
    this.fieldEdit = fieldEdit;
    this.fieldEmptyItem = fieldEmptyItem;
    this.fieldExpandContinue = fieldExpandContinue;
    this.fieldExpandContinueSmall = fieldExpandContinueSmall;
    this.fieldExpandDone = fieldExpandDone;
    this.fieldExtraButtons = fieldExtraButtons;
    this.fieldRestrictMode = fieldRestrictMode;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgBtnCheck = imgBtnCheck;
    this.imgContinue = imgContinue;
    this.imgDone = imgDone;
    this.imgShuffle = imgShuffle;
    this.imgUserDelivery = imgUserDelivery;
    this.labelDelivery = labelDelivery;
    this.nestScrollview = nestScrollview;
    this.rcDoneView = rcDoneView;
    this.rcView = rcView;
    this.textContinue = textContinue;
    this.textDone = textDone;
    this.textEmptyComment = textEmptyComment;
    this.textFingerUp = textFingerUp;
    this.textTitle = textTitle;
    this.textUserDelivery = textUserDelivery;
    this.txtBtnCheck = txtBtnCheck;
  }

  @NonNull
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one with
    // setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes have no container
    // to apply to.
    return ViewDataBinding.<ActivityMemoDeliveryBinding>inflateInternal(inflater, R.layout.activity_memo_delivery, null, false, component);
  }

  @NonNull
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the library's inflation; the returned binding is still for the
    // inflated layout, not for root.
    return ViewDataBinding.<ActivityMemoDeliveryBinding>inflateInternal(inflater, R.layout.activity_memo_delivery, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view; the layout id passed below tells the library which binding to
   * build, so the view must come from activity_memo_delivery.
   */
  public static ActivityMemoDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemoDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding, so the result is cast to this type; a binding
    // of another type fails with ClassCastException.
    return (ActivityMemoDeliveryBinding)bind(component, view, R.layout.activity_memo_delivery);
  }
}
