/*
 * Gives typed access to the four views of the loading layout: a progress bar, an animation
 * container, the animation view inside it and a count text. It is created only through inflate or
 * bind, which ask the data binding runtime for the concrete subclass. That subclass hands the
 * views to the protected constructor, which keeps them in final fields.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.activity_overlay_loading: the loading screen between the overlay card and its select screen. */
public abstract class ActivityOverlayLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar loadingField;

  @NonNull
  public final android.widget.LinearLayout lotteLoadingField;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lotteAniField;

  @NonNull
  public final android.widget.TextView countField;

  /**
   * The arguments are positional and follow the subclass's bindings slots 1 to 4.
   */
  protected ActivityOverlayLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar loadingField, android.widget.LinearLayout lotteLoadingField, com.airbnb.lottie.LottieAnimationView lotteAniField, android.widget.TextView countField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingField = loadingField;
    this.lotteLoadingField = lotteLoadingField;
    this.lotteAniField = lotteAniField;
    this.countField = countField;
  }

  @NonNull
  public static ActivityOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the tree to root only when attachToRoot is true; a non-null root otherwise only shapes
    // the layout parameters.
    return (ActivityOverlayLoadingBinding) inflateInternal(inflater, lib.bible.R.layout.activity_overlay_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  public static ActivityOverlayLoadingBinding bind(@NonNull View view) {
    // The view must be the root of an already-inflated instance of this layout.
    return (ActivityOverlayLoadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.activity_overlay_loading);
  }
}
