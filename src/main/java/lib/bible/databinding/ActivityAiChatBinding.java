/*
 * Binds the views of activity_ai_chat by id. inflate creates the layout and then calls bind. bind
 * looks up each required view in turn and throws with the first missing id's resource name, and
 * the binding it returns holds direct references to the views.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.bible.R;
import lib.page.core.databinding.ContainerBannerBinding;

/**
 * View binding for R.layout.activity_ai_chat: the fragment container and the banner slot.
 */
public final class ActivityAiChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * The banner slot is an included layout, so it is wrapped in its own binding instead of being
   * held as a plain view.
   */
  @NonNull
  public final ContainerBannerBinding adLayout;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityAiChatBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull ContainerBannerBinding adLayout) {
    this.rootView = rootView;
    this.container = container;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout params; the view is
    // added below when asked.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception names the view that is missing.
    int id;
    // Any failed lookup breaks out of this block, so only a complete set of views reaches the
    // return.
    missingId: {
      id = R.id.container;
      // findChildViewById searches below rootView and skips rootView itself.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The included root is wrapped only after its own null check, so a missing banner slot is
      // reported as ad_layout.
      ContainerBannerBinding binding_adLayout = ContainerBannerBinding.bind(adLayout);

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException here.
      return new ActivityAiChatBinding((ConstraintLayout) rootView, container, binding_adLayout);
    }
    // getResourceName gives the package:type/name form, such as lib.bible:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
