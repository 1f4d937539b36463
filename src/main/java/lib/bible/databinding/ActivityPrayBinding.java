/*
 * Holds typed references to the views of the activity_pray layout, so callers reach each view as a
 * field instead of looking it up by id. Several fields are nested bindings for included layouts
 * rather than plain views. The static bind and inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding's
 * bind or inflateInternal with R.layout.activity_pray and cast the result. The field values come
 * from the concrete subclass, ActivityPrayBindingImpl, which maps the inflated view tree and
 * passes each view into the constructor.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;

import lib.bible.R;
import lib.page.core.databinding.ContainerBannerBinding;
import lib.page.core.ui.slidetounlock.SlideLayout;

public abstract class ActivityPrayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final ContainerBannerBinding adView;

  @NonNull
  public final ImageView bgField;

  @NonNull
  public final ImageButton bgSliderThumb;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Nested binding for an included layout; it is built by binding that layout's root view rather
   * than by casting it.
   */
  @NonNull
  public final LayoutAiDeliveryBannerBinding btnAiDelivery;

  @NonNull
  public final ConstraintLayout btnPrayCheck;

  @NonNull
  public final ConstraintLayout btnPrayDelivery;

  @NonNull
  public final ImageButton btnPraySkip;

  /**
   * Animation view whose maximum progress the subclass sets to 0.99 on a full rebind.
   */
  @NonNull
  public final LottieAnimationView btnWritingPractice;

  @NonNull
  public final ConstraintLayout btnWritingPracticeContainer;

  @NonNull
  public final ImageView btnWritingPracticeImg;

  /**
   * The one nested binding the subclass observes as local field 0 and registers as a contained
   * binding, so its invalidation, rebinds and lifecycle owner follow this binding.
   */
  @NonNull
  public final BubbleTodayRecordBinding bubbleTodayRecord;

  @NonNull
  public final ImageButton buttonAI;

  @NonNull
  public final FragmentContainerView containerPray;

  @NonNull
  public final LinearLayout emotionBtnCheck;

  @NonNull
  public final TextView emotionTextCheck;

  @NonNull
  public final ConstraintLayout fieldContent;

  @NonNull
  public final LayoutOtherDeliveryGuideBinding fieldOtherDeliveryGuide;

  @NonNull
  public final LayoutRestrictBitbibleBannerBinding fieldRestrictMode;

  @NonNull
  public final ImageView iconPrayDelivery;

  @NonNull
  public final ImageView imagePrayDelivery;

  @NonNull
  public final ImageView imagePrayGuide;

  @NonNull
  public final ImageView imgBtnCheck;

  @NonNull
  public final ImageView imgSliderThumb;

  @NonNull
  public final TextView labelDelivery;

  @NonNull
  public final SlideLayout layoutSlider;

  @NonNull
  public final LottieAnimationView lottieAiBlur;

  @NonNull
  public final LottieAnimationView lottieBtnCheck;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final FrameLayout sliderThumb;

  @NonNull
  public final TextView textPrayDelivery;

  @NonNull
  public final TextView txtBtnCheck;

  /**
   * Takes each view already found in the tree and only stores it; _localFieldCount tells the base
   * class how many observable local fields to track, and the subclass passes 1 for the nested
   * bubble binding.
   */
  public ActivityPrayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adLayout, ContainerBannerBinding adView, ImageView bgField,
      ImageButton bgSliderThumb, Barrier bottomBarrier, LayoutAiDeliveryBannerBinding btnAiDelivery,
      ConstraintLayout btnPrayCheck, ConstraintLayout btnPrayDelivery, ImageButton btnPraySkip,
      LottieAnimationView btnWritingPractice, ConstraintLayout btnWritingPracticeContainer,
      ImageView btnWritingPracticeImg, BubbleTodayRecordBinding bubbleTodayRecord,
      ImageButton buttonAI, FragmentContainerView containerPray, LinearLayout emotionBtnCheck,
      TextView emotionTextCheck, ConstraintLayout fieldContent,
      LayoutOtherDeliveryGuideBinding fieldOtherDeliveryGuide,
      LayoutRestrictBitbibleBannerBinding fieldRestrictMode, ImageView iconPrayDelivery,
      ImageView imagePrayDelivery, ImageView imagePrayGuide, ImageView imgBtnCheck,
      ImageView imgSliderThumb, TextView labelDelivery, SlideLayout layoutSlider,
      LottieAnimationView lottieAiBlur, LottieAnimationView lottieBtnCheck,
      LinearLayout messageLayout, FrameLayout sliderThumb, TextView textPrayDelivery,
      TextView txtBtnCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.adView = adView;
    this.bgField = bgField;
    this.bgSliderThumb = bgSliderThumb;
    this.bottomBarrier = bottomBarrier;
    this.btnAiDelivery = btnAiDelivery;
    this.btnPrayCheck = btnPrayCheck;
    this.btnPrayDelivery = btnPrayDelivery;
    this.btnPraySkip = btnPraySkip;
    this.btnWritingPractice = btnWritingPractice;
    this.btnWritingPracticeContainer = btnWritingPracticeContainer;
    this.btnWritingPracticeImg = btnWritingPracticeImg;
    this.bubbleTodayRecord = bubbleTodayRecord;
    this.buttonAI = buttonAI;
    this.containerPray = containerPray;
    this.emotionBtnCheck = emotionBtnCheck;
    this.emotionTextCheck = emotionTextCheck;
    this.fieldContent = fieldContent;
    this.fieldOtherDeliveryGuide = fieldOtherDeliveryGuide;
    this.fieldRestrictMode = fieldRestrictMode;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imagePrayDelivery = imagePrayDelivery;
    this.imagePrayGuide = imagePrayGuide;
    this.imgBtnCheck = imgBtnCheck;
    this.imgSliderThumb = imgSliderThumb;
    this.labelDelivery = labelDelivery;
    this.layoutSlider = layoutSlider;
    this.lottieAiBlur = lottieAiBlur;
    this.lottieBtnCheck = lottieBtnCheck;
    this.messageLayout = messageLayout;
    this.sliderThumb = sliderThumb;
    this.textPrayDelivery = textPrayDelivery;
    this.txtBtnCheck = txtBtnCheck;
  }

  /**
   * Binds an already inflated activity_pray view tree using the default component; the view should
   * be the root of that layout.
   */
  public static ActivityPrayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_pray; when root is given and attachToRoot is false, root only supplies
   * layout params and the new tree is not added to it.
   */
  @NonNull
  public static ActivityPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that DataBindingUtil maps R.layout.activity_pray to this class for the given
   * component; a different mapping would throw ClassCastException here.
   */
  @Deprecated
  public static ActivityPrayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrayBinding)bind(component, view, R.layout.activity_pray);
  }

  /**
   * Inflates through inflateInternal with this layout id, so the returned object is the concrete
   * subclass and not a plain view.
   */
  @Deprecated
  @NonNull
  public static ActivityPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPrayBinding)inflateInternal(inflater, R.layout.activity_pray, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, which is the usual form for an activity's content view.
   */
  @NonNull
  public static ActivityPrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the layout params on the layout's root element
   * are not applied until the view is added to a parent.
   */
  @Deprecated
  @NonNull
  public static ActivityPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPrayBinding)inflateInternal(inflater, R.layout.activity_pray, null, false, component);
  }
}
