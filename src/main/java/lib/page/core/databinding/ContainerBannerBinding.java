/*
 * Wraps an inflated container_banner layout and exposes only its FrameLayout root, since no child
 * view is looked up by ID. Both inflate overloads build the tree and hand it to bind, and callers
 * that already hold the view can call bind directly.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.page.core.R;

/**
 * View binding for container_banner.
 */
public final class ContainerBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ContainerBannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent only supplies layout params and the returned
    // view is the layout's own root rather than the parent; it is attached below only on request,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.container_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the supplied view is not a FrameLayout.
    return new ContainerBannerBinding((FrameLayout) rootView);
  }
}
