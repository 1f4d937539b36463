/*
 * Wraps the views of the activity_main2 layout in one object so callers reach them through typed
 * fields instead of repeated id lookups. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up each required descendant in a fixed order, wraps the five
 * included sub-layouts in their own binding classes, and hands everything to the private
 * constructor. The first view not found stops the search and becomes a NullPointerException naming
 * that view's resource, so a returned instance has every field set. All fields are final and
 * assigned once, so an instance stays tied to the one view tree it was bound from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.bible.R;
import lib.page.core.databinding.ContainerBannerBinding;

/**
 * Implements ViewBinding only through getRoot and keeps no state beyond the view and sub-binding
 * references.
 */
public final class ActivityMain2Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and every other field
   * is a view or sub-binding found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adLayout;

  /**
   * Holds the binding produced by ContainerBannerBinding.bind for the view with id ad_view rather
   * than the view itself. fieldRestrictMode, floatingDelivery, floatingQuiz and tutorialAdView
   * follow the same pattern with their own binding classes.
   */
  @NonNull
  public final ContainerBannerBinding adView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout fieldFloating;

  @NonNull
  public final ConstraintLayout fieldNotiBottomHelper;

  @NonNull
  public final ConstraintLayout fieldNotiHelper;

  @NonNull
  public final LayoutRestrictBitbibleBannerBinding fieldRestrictMode;

  @NonNull
  public final LayoutFloatingDeliveryAnimBinding floatingDelivery;

  @NonNull
  public final LayoutFloatingAnimBinding floatingQuiz;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ImageView imgNotiBottomHelperEnd;

  @NonNull
  public final ImageView imgNotiBottomHelperStart;

  @NonNull
  public final ImageView imgNotiHelperEnd;

  @NonNull
  public final ImageView imgNotiHelperStart;

  @NonNull
  public final TextView textNotiBottomHelper;

  @NonNull
  public final TextView textNotiHelper;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TutorialAdViewBinding tutorialAdView;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null check
   * has passed.
   */
  private ActivityMain2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adLayout,
      @NonNull ContainerBannerBinding adView, @NonNull Guideline bottomGuideline,
      @NonNull ConstraintLayout fieldFloating, @NonNull ConstraintLayout fieldNotiBottomHelper,
      @NonNull ConstraintLayout fieldNotiHelper,
      @NonNull LayoutRestrictBitbibleBannerBinding fieldRestrictMode,
      @NonNull LayoutFloatingDeliveryAnimBinding floatingDelivery,
      @NonNull LayoutFloatingAnimBinding floatingQuiz, @NonNull ConstraintLayout fragmentContainer,
      @NonNull ImageView imgNotiBottomHelperEnd, @NonNull ImageView imgNotiBottomHelperStart,
      @NonNull ImageView imgNotiHelperEnd, @NonNull ImageView imgNotiHelperStart,
      @NonNull TextView textNotiBottomHelper, @NonNull TextView textNotiHelper,
      @NonNull Guideline topGuideline, @NonNull TutorialAdViewBinding tutorialAdView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adView = adView;
    this.bottomGuideline = bottomGuideline;
    this.fieldFloating = fieldFloating;
    this.fieldNotiBottomHelper = fieldNotiBottomHelper;
    this.fieldNotiHelper = fieldNotiHelper;
    this.fieldRestrictMode = fieldRestrictMode;
    this.floatingDelivery = floatingDelivery;
    this.floatingQuiz = floatingQuiz;
    this.fragmentContainer = fragmentContainer;
    this.imgNotiBottomHelperEnd = imgNotiBottomHelperEnd;
    this.imgNotiBottomHelperStart = imgNotiBottomHelperStart;
    this.imgNotiHelperEnd = imgNotiHelperEnd;
    this.imgNotiHelperStart = imgNotiHelperStart;
    this.textNotiBottomHelper = textNotiBottomHelper;
    this.textNotiHelper = textNotiHelper;
    this.topGuideline = topGuideline;
    this.tutorialAdView = tutorialAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // With attachToParent true this is still the inflated layout, not the parent it was added to.
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no container to build layout params
   * from until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params from the parent's type, while
    // attachToRoot false makes it return the layout's own root instead of the parent. That way
    // bind always receives the root it expects.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws if any of the 18 looked-up views is absent; a view tree from a different layout fails
   * at the first id it lacks.
   */
  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below, with id still holding the view that was not found. For example, if ad_layout is
    // found but ad_view is not, id is R.id.ad_view at the break.
    missingId: {
      id = R.id.ad_layout;
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_view;
      // Looked up as a plain View because only the included layout's binding is kept, not the
      // view.
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // Wrapped as soon as it is found; the raw View is not stored, so callers reach this
      // sub-layout only through binding_adView.
      ContainerBannerBinding binding_adView = ContainerBannerBinding.bind(adView);

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.field_floating;
      ConstraintLayout fieldFloating = ViewBindings.findChildViewById(rootView, id);
      if (fieldFloating == null) {
        break missingId;
      }

      id = R.id.field_noti_bottom_helper;
      ConstraintLayout fieldNotiBottomHelper = ViewBindings.findChildViewById(rootView, id);
      if (fieldNotiBottomHelper == null) {
        break missingId;
      }

      id = R.id.field_noti_helper;
      ConstraintLayout fieldNotiHelper = ViewBindings.findChildViewById(rootView, id);
      if (fieldNotiHelper == null) {
        break missingId;
      }

      id = R.id.field_restrict_mode;
      View fieldRestrictMode = ViewBindings.findChildViewById(rootView, id);
      if (fieldRestrictMode == null) {
        break missingId;
      }
      LayoutRestrictBitbibleBannerBinding binding_fieldRestrictMode = LayoutRestrictBitbibleBannerBinding.bind(fieldRestrictMode);

      id = R.id.floating_delivery;
      View floatingDelivery = ViewBindings.findChildViewById(rootView, id);
      if (floatingDelivery == null) {
        break missingId;
      }
      LayoutFloatingDeliveryAnimBinding binding_floatingDelivery = LayoutFloatingDeliveryAnimBinding.bind(floatingDelivery);

      id = R.id.floating_quiz;
      View floatingQuiz = ViewBindings.findChildViewById(rootView, id);
      if (floatingQuiz == null) {
        break missingId;
      }
      LayoutFloatingAnimBinding binding_floatingQuiz = LayoutFloatingAnimBinding.bind(floatingQuiz);

      id = R.id.fragment_container;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_noti_bottom_helper_end;
      ImageView imgNotiBottomHelperEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgNotiBottomHelperEnd == null) {
        break missingId;
      }

      id = R.id.img_noti_bottom_helper_start;
      ImageView imgNotiBottomHelperStart = ViewBindings.findChildViewById(rootView, id);
      if (imgNotiBottomHelperStart == null) {
        break missingId;
      }

      id = R.id.img_noti_helper_end;
      ImageView imgNotiHelperEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgNotiHelperEnd == null) {
        break missingId;
      }

      id = R.id.img_noti_helper_start;
      ImageView imgNotiHelperStart = ViewBindings.findChildViewById(rootView, id);
      if (imgNotiHelperStart == null) {
        break missingId;
      }

      id = R.id.text_noti_bottom_helper;
      TextView textNotiBottomHelper = ViewBindings.findChildViewById(rootView, id);
      if (textNotiBottomHelper == null) {
        break missingId;
      }

      id = R.id.text_noti_helper;
      TextView textNotiHelper = ViewBindings.findChildViewById(rootView, id);
      if (textNotiHelper == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tutorial_ad_view;
      View tutorialAdView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAdView == null) {
        break missingId;
      }
      TutorialAdViewBinding binding_tutorialAdView = TutorialAdViewBinding.bind(tutorialAdView);

      // Reached only when all 18 lookups succeed. The cast assumes the layout's root element is a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new ActivityMain2Binding((ConstraintLayout) rootView, adLayout, binding_adView,
          bottomGuideline, fieldFloating, fieldNotiBottomHelper, fieldNotiHelper,
          binding_fieldRestrictMode, binding_floatingDelivery, binding_floatingQuiz,
          fragmentContainer, imgNotiBottomHelperEnd, imgNotiBottomHelperStart, imgNotiHelperEnd,
          imgNotiHelperStart, textNotiBottomHelper, textNotiHelper, topGuideline,
          binding_tutorialAdView);
    }
    // getResourceName returns the package:type/entry form, so the message names the view by its
    // layout id even though only the integer was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
