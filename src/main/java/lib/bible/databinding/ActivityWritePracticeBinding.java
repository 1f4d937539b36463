/*
 * Binds the write-practice screen's two regions: a FrameLayout slot for a banner and a ComposeView
 * that hosts Compose content. inflate creates the tree detached and passes its root to bind. bind
 * finds field_banner first and field_content second, and builds the binding only when both are
 * present. If either is missing, bind throws a NullPointerException naming that id. The root is
 * cast to LinearLayout, so bind must receive the layout's root.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.bible.R;

/**
 * View binding for activity_write_practice: the Compose content above the banner slot.
 */
public final class ActivityWritePracticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fieldBanner;

  @NonNull
  public final ComposeView fieldContent;

  /**
   * The constructor is private, so every instance comes from bind with both views already found.
   */
  private ActivityWritePracticeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fieldBanner, @NonNull ComposeView fieldContent) {
    this.rootView = rootView;
    this.fieldBanner = fieldBanner;
    this.fieldContent = fieldContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWritePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached and not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWritePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root; bind needs that root,
    // not the parent. Adding it to the parent is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_write_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWritePracticeBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the looked-up id so the exception names the view that is missing.
    missingId: {
      // The banner is looked up first, so when both views are missing, the exception names
      // field_banner.
      id = R.id.field_banner;
      FrameLayout fieldBanner = ViewBindings.findChildViewById(rootView, id);
      if (fieldBanner == null) {
        break missingId;
      }

      id = R.id.field_content;
      ComposeView fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned a view.
      return new ActivityWritePracticeBinding((LinearLayout) rootView, fieldBanner, fieldContent);
    }
    // This point is reached only by a break, with id still holding the lookup that failed. For
    // example, a missing field_content makes the message end with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
