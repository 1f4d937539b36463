/*
 * Wraps the restrict-mode banner so callers get its ConstraintLayout root and close button without
 * lookups. Both inflate paths end in bind. bind searches the tree under the given root for
 * btn_close and either builds the binding or throws an error naming the missing id.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.bible.R;

/**
 * View binding for R.layout.layout_restrict_bitbible_banner. The restrict-mode bar with its close button.
 */
public final class LayoutRestrictBitbibleBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  private LayoutRestrictBitbibleBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestrictBitbibleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestrictBitbibleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the banner's own root rather than parent.
    // Attaching, when asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_restrict_bitbible_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every listed view is required; the first one missing is reported by its id name. */
  @NonNull
  public static LayoutRestrictBitbibleBannerBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after the break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutRestrictBitbibleBannerBinding((ConstraintLayout) rootView, btnClose);
    }
    // getResourceName gives the full name for the message, such as lib.bible:id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
