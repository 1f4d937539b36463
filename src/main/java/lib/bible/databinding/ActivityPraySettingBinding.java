/*
 * Gives typed access to the views of the activity_pray_setting layout through the data binding
 * library, with each public field holding one view assigned once in the constructor. Callers get
 * an instance from the static inflate or bind methods, which either inflate the layout or wrap a
 * view that is already inflated. The construction itself is handed to a concrete subclass through
 * ViewDataBinding. The overloads without a component fill in DataBindingUtil's default component,
 * while the deprecated overloads take an explicit component and carry the layout resource id to
 * ViewDataBinding.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import lib.bible.R;

/**
 * Abstract because ViewDataBinding leaves the rebinding methods such as executeBindings and
 * setVariable to a subclass, which also supplies every view through the constructor below.
 */
public abstract class ActivityPraySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnDeliveryTutorial;

  @NonNull
  public final ImageButton btnViewType;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final CheckBox checkBottom;

  @NonNull
  public final CheckBox checkFull;

  @NonNull
  public final CheckBox checkTop;

  @NonNull
  public final ConstraintLayout fieldBottom;

  @NonNull
  public final ConstraintLayout fieldFull;

  @NonNull
  public final ShimmerFrameLayout fieldLoading;

  @NonNull
  public final LinearLayout fieldTitle;

  @NonNull
  public final LinearLayout fieldTop;

  @NonNull
  public final ConstraintLayout fieldTopDelivery;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgBottomStroke;

  @NonNull
  public final ImageView imgFull;

  @NonNull
  public final ImageView imgFullStroke;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView imgTopStroke;

  @NonNull
  public final ConstraintLayout layoutSettingTitle;

  @NonNull
  public final LinearLayout praySettingLocation;

  @NonNull
  public final LinearLayout praySettingMain;

  @NonNull
  public final RecyclerView recyclerSetting;

  @NonNull
  public final TextView textBottomDes;

  @NonNull
  public final TextView textBottomTitle;

  @NonNull
  public final TextView textFullDes;

  @NonNull
  public final TextView textFullTitle;

  @NonNull
  public final TextView textSelectCategory;

  @NonNull
  public final TextView textSelectLocation;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTopDes;

  @NonNull
  public final TextView textTopTitle;

  /**
   * Arguments are positional: a subclass passes each view in exactly this order, so reordering
   * parameters without reordering every caller would silently put a view of the same type into the
   * wrong field, for example swapping checkBottom and checkFull. _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  public ActivityPraySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnDeliveryTutorial, ImageButton btnViewType, Button buttonClose,
      CheckBox checkBottom, CheckBox checkFull, CheckBox checkTop, ConstraintLayout fieldBottom,
      ConstraintLayout fieldFull, ShimmerFrameLayout fieldLoading, LinearLayout fieldTitle,
      LinearLayout fieldTop, ConstraintLayout fieldTopDelivery, ImageView imgBottom,
      ImageView imgBottomStroke, ImageView imgFull, ImageView imgFullStroke, ImageView imgTop,
      ImageView imgTopStroke, ConstraintLayout layoutSettingTitle, LinearLayout praySettingLocation,
      LinearLayout praySettingMain, RecyclerView recyclerSetting, TextView textBottomDes,
      TextView textBottomTitle, TextView textFullDes, TextView textFullTitle,
      TextView textSelectCategory, TextView textSelectLocation, TextView textTitle,
      TextView textTopDes, TextView textTopTitle) {
    // The base class is set up first, with the root view and binding component, before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDeliveryTutorial = btnDeliveryTutorial;
    this.btnViewType = btnViewType;
    this.buttonClose = buttonClose;
    this.checkBottom = checkBottom;
    this.checkFull = checkFull;
    this.checkTop = checkTop;
    this.fieldBottom = fieldBottom;
    this.fieldFull = fieldFull;
    this.fieldLoading = fieldLoading;
    this.fieldTitle = fieldTitle;
    this.fieldTop = fieldTop;
    this.fieldTopDelivery = fieldTopDelivery;
    this.imgBottom = imgBottom;
    this.imgBottomStroke = imgBottomStroke;
    this.imgFull = imgFull;
    this.imgFullStroke = imgFullStroke;
    this.imgTop = imgTop;
    this.imgTopStroke = imgTopStroke;
    this.layoutSettingTitle = layoutSettingTitle;
    this.praySettingLocation = praySettingLocation;
    this.praySettingMain = praySettingMain;
    this.recyclerSetting = recyclerSetting;
    this.textBottomDes = textBottomDes;
    this.textBottomTitle = textBottomTitle;
    this.textFullDes = textFullDes;
    this.textFullTitle = textFullTitle;
    this.textSelectCategory = textSelectCategory;
    this.textSelectLocation = textSelectLocation;
    this.textTitle = textTitle;
    this.textTopDes = textTopDes;
    this.textTopTitle = textTopTitle;
  }

  @NonNull
  public static ActivityPraySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component, so a component
    // set globally is used without the caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPraySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated two-argument overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPraySettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_pray_setting, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPraySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_pray_setting and returns the binding the library
    // creates for it; when attachToRoot is true and root is given, the new view is added to root.
    return ViewDataBinding.<ActivityPraySettingBinding>inflateInternal(inflater, R.layout.activity_pray_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPraySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root gets no layout parameters from a parent, so
    // whoever adds it to a container supplies them.
    return ViewDataBinding.<ActivityPraySettingBinding>inflateInternal(inflater, R.layout.activity_pray_setting, null, false, component);
  }

  @Deprecated
  public static ActivityPraySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the view against R.layout.activity_pray_setting; the cast
    // holds only when the view was inflated from that layout.
    return (ActivityPraySettingBinding)bind(component, view, R.layout.activity_pray_setting);
  }
}
