/*
 * Wraps layout_ai_delivery_banner: a LinearLayout root holding a Lottie animation view and a
 * ShimmerTextView. inflate builds the banner and passes it to bind, which resolves both children
 * by id and throws with the name of the first one missing. The resulting binding just holds the
 * three views.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout_ai_delivery_banner. */
public final class LayoutAiDeliveryBannerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieStar;

  @NonNull
  public final lib.bible.custom.ShimmerTextView textMid;

  /**
   * Reached only from bind, once both children were found.
   */
  private LayoutAiDeliveryBannerBinding(android.widget.LinearLayout rootView, com.airbnb.lottie.LottieAnimationView lottieStar, lib.bible.custom.ShimmerTextView textMid) {
    this.rootView = rootView;
    this.lottieStar = lottieStar;
    this.textMid = textMid;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiDeliveryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiDeliveryBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the root's layout params; attaching is done separately below.
    View root = inflater.inflate(lib.bible.R.layout.layout_ai_delivery_banner, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiDeliveryBannerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error names the missing view.
    int id;
    missingId: {
      id = lib.bible.R.id.lottie_star;
      // The result is assigned to LottieAnimationView, so a view of another class with this id
      // fails with ClassCastException rather than breaking out.
      com.airbnb.lottie.LottieAnimationView lottieStar = ViewBindings.findChildViewById(rootView, id);
      if (lottieStar == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_mid;
      lib.bible.custom.ShimmerTextView textMid = ViewBindings.findChildViewById(rootView, id);
      if (textMid == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws.
      return new LayoutAiDeliveryBannerBinding((android.widget.LinearLayout) rootView, lottieStar, textMid);
    }
    // Example: without text_mid, id is R.id.text_mid when the block exits, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
