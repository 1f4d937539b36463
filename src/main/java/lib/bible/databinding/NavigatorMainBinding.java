/*
 * Binds the reader's bottom navigator: previous and next buttons around a slider container. The
 * container holds a SlideLayout and its thumb, which is drawn from a background button, a text and
 * an image. inflate builds a detached tree and hands it to bind. bind fetches the seven views one
 * by one in a fixed order, stops at the first absent one and reports its id. Only when all seven
 * exist does it build the binding around the ConstraintLayout root.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.bible.R;
import lib.page.core.ui.slidetounlock.SlideLayout;

/**
 * View binding for R.layout.navigator_main. The reader's page buttons and unlock slider.
 */
public final class NavigatorMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonPrev;

  @NonNull
  public final FrameLayout containerSlider;

  /**
   * The lookup casts to SlideLayout, so the layout must declare that class for layout_slider.
   */
  @NonNull
  public final SlideLayout layoutSlider;

  /**
   * bgSliderThumb, textSliderThumb and imgSliderThumb are held as three separate fields; this
   * binding does not group them.
   */
  @NonNull
  public final ImageButton bgSliderThumb;

  @NonNull
  public final TextView textSliderThumb;

  @NonNull
  public final ImageView imgSliderThumb;

  @NonNull
  public final ImageButton buttonNext;

  private NavigatorMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonPrev, @NonNull FrameLayout containerSlider, @NonNull SlideLayout layoutSlider, @NonNull ImageButton bgSliderThumb, @NonNull TextView textSliderThumb, @NonNull ImageView imgSliderThumb, @NonNull ImageButton buttonNext) {
    this.rootView = rootView;
    this.buttonPrev = buttonPrev;
    this.containerSlider = containerSlider;
    this.layoutSlider = layoutSlider;
    this.bgSliderThumb = bgSliderThumb;
    this.textSliderThumb = textSliderThumb;
    this.imgSliderThumb = imgSliderThumb;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the navigator's own root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.navigator_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every listed view is required; the first one missing is reported by its id name. */
  @NonNull
  public static NavigatorMainBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, which is the one that failed when the block is left
    // by break.
    int id;
    missingId: {
      // Lookups run in field order. If both button_prev and button_next were missing, only
      // button_prev would be reported.
      id = R.id.button_prev;
      ImageButton buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.container_slider;
      FrameLayout containerSlider = ViewBindings.findChildViewById(rootView, id);
      if (containerSlider == null) {
        break missingId;
      }

      id = R.id.layout_slider;
      SlideLayout layoutSlider = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlider == null) {
        break missingId;
      }

      id = R.id.bg_slider_thumb;
      ImageButton bgSliderThumb = ViewBindings.findChildViewById(rootView, id);
      if (bgSliderThumb == null) {
        break missingId;
      }

      id = R.id.text_slider_thumb;
      TextView textSliderThumb = ViewBindings.findChildViewById(rootView, id);
      if (textSliderThumb == null) {
        break missingId;
      }

      id = R.id.img_slider_thumb;
      ImageView imgSliderThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgSliderThumb == null) {
        break missingId;
      }

      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root must be a ConstraintLayout or the
      // cast throws.
      return new NavigatorMainBinding((ConstraintLayout) rootView, buttonPrev, containerSlider, layoutSlider, bgSliderThumb, textSliderThumb, imgSliderThumb, buttonNext);
    }
    // getResourceName yields package:type/entry, for example lib.bible:id/layout_slider when the
    // slider is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

