/*
 * Declares the binding type for the layout_delivery_item layout. It holds fifteen non-null view
 * references, three bindable variables (a view model, a DeliveryBoxItem and a Glide
 * RequestManager) and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_delivery_item, and the bind overloads
 * attach to a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Setters are abstract so a subclass supplies the rebind
 * scheduling, while the getters here only return the stored fields.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.RequestManager;

import lib.bible.MainFragmentViewModel;
import lib.bible.R;
import lib.bible.delivery.DeliveryBoxItem;

public abstract class LayoutDeliveryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ConstraintLayout fieldBotom;

  @NonNull
  public final ConstraintLayout fieldDelivery;

  @NonNull
  public final View imgBackground;

  @NonNull
  public final ImageView imgDelivery;

  @NonNull
  public final LottieAnimationView imgDeliveryType;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView textDeliveryTime;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textGo;

  @NonNull
  public final TextView textIndex;

  @NonNull
  public final TextView textTemperature;

  @NonNull
  public final TextView textTitle;

  /**
   * Protected so subclass setters can store into it; the getter below only reads it and triggers
   * no rebind.
   */
  @Bindable
  protected MainFragmentViewModel mVm;

  @Bindable
  protected DeliveryBoxItem mData;

  @Bindable
  protected RequestManager mRequestManager;

  /**
   * Receives views already located in the inflated hierarchy and keeps each in a final field;
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * binding watches.
   */
  public LayoutDeliveryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnNext, ImageView btnPrev, ConstraintLayout fieldBotom,
      ConstraintLayout fieldDelivery, View imgBackground, ImageView imgDelivery,
      LottieAnimationView imgDeliveryType, ImageView imgView, TextView textDeliveryTime,
      TextView textDescription, TextView textGo, TextView textIndex, TextView textTemperature,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.fieldBotom = fieldBotom;
    this.fieldDelivery = fieldDelivery;
    this.imgBackground = imgBackground;
    this.imgDelivery = imgDelivery;
    this.imgDeliveryType = imgDeliveryType;
    this.imgView = imgView;
    this.textDeliveryTime = textDeliveryTime;
    this.textDescription = textDescription;
    this.textGo = textGo;
    this.textIndex = textIndex;
    this.textTemperature = textTemperature;
    this.textTitle = textTitle;
  }

  /**
   * Honors the given parent and attach flag, so the parent's layout params apply to the inflated
   * root when root is non-null.
   */
  @NonNull
  public static LayoutDeliveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutDeliveryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeliveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDeliveryItemBinding>inflateInternal(inflater, R.layout.layout_delivery_item, null, false, component);
  }

  /**
   * Common target of the root-aware overloads; the component is passed through to inflateInternal
   * unchanged.
   */
  @NonNull
  @Deprecated
  public static LayoutDeliveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDeliveryItemBinding>inflateInternal(inflater, R.layout.layout_delivery_item, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from layout_delivery_item; the result is cast, so the view must
   * come from that layout.
   */
  public static LayoutDeliveryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDeliveryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDeliveryItemBinding)bind(component, view, R.layout.layout_delivery_item);
  }

  /**
   * Implementations store the value in mVm and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable MainFragmentViewModel vm);

  @Nullable
  public MainFragmentViewModel getVm() {
    return mVm;
  }

  /**
   * Implementations store the value in mData, which every box-driven view reads, and schedule a
   * rebind.
   */
  public abstract void setData(@Nullable DeliveryBoxItem data);

  @Nullable
  public DeliveryBoxItem getData() {
    return mData;
  }

  /**
   * Stored in mRequestManager for image binding; null is accepted by the signature.
   */
  public abstract void setRequestManager(@Nullable RequestManager requestManager);

  @Nullable
  public RequestManager getRequestManager() {
    return mRequestManager;
  }
}
