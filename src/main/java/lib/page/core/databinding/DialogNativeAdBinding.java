/*
 * Binds the dialog_native_ad layout: a FrameLayout root holding an ad container, a close progress
 * bar with its button and time label, and two debug text views. The inflate overloads build the
 * tree and pass it to bind, which looks up every child by ID once and stores it in a final field,
 * so callers reach the views without repeated lookups. Instances come only from bind, and a tree
 * missing any of the six IDs fails there instead of producing a partial binding.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/**
 * View binding for dialog_native_ad.
 */
public final class DialogNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ProgressBar progressClose;

  @NonNull
  public final ImageView progressCloseBtn;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final TextView txtDebugAction;

  @NonNull
  public final TextView txtDebugAction2;

  private DialogNativeAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout, @NonNull ProgressBar progressClose, @NonNull ImageView progressCloseBtn, @NonNull TextView progressTime, @NonNull TextView txtDebugAction, @NonNull TextView txtDebugAction2) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.progressClose = progressClose;
    this.progressCloseBtn = progressCloseBtn;
    this.progressTime = progressTime;
    this.txtDebugAction = txtDebugAction;
    this.txtDebugAction2 = txtDebugAction2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached afterwards only when asked, so the return value
    // is always the layout root; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id naming
    // the child that was not found. Lookups run in field order and stop at the first miss, so only
    // one missing ID is reported even when several are absent.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.progress_close;
      ProgressBar progressClose = ViewBindings.findChildViewById(rootView, id);
      if (progressClose == null) {
        break missingId;
      }

      id = R.id.progress_close_btn;
      ImageView progressCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseBtn == null) {
        break missingId;
      }

      id = R.id.progress_time;
      TextView progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.txt_debug_action;
      TextView txtDebugAction = ViewBindings.findChildViewById(rootView, id);
      if (txtDebugAction == null) {
        break missingId;
      }

      id = R.id.txt_debug_action2;
      TextView txtDebugAction2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDebugAction2 == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed; the root cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new DialogNativeAdBinding((FrameLayout) rootView, adLayout, progressClose, progressCloseBtn, progressTime, txtDebugAction, txtDebugAction2);
    }
    // getResourceName turns the numeric ID into a readable name. For example, if ad_layout
    // resolves but progress_close does not, id holds R.id.progress_close and the message ends with
    // a name of the form package:id/progress_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
