/*
 * Holds direct references to the views of the dialog_phone_permission layout under a FrameLayout
 * root: call and performance permission buttons with their labels, a cancel button, an info icon,
 * a text bubble, a title and a LinearLayout named fieldAll. Both inflate overloads end in bind,
 * which looks up the nine children once and hands them to the private constructor, so every public
 * field is non-null for the life of the binding. Callers that already own the view tree can call
 * bind directly instead of inflating.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/**
 * View binding for dialog_phone_permission.
 */
public final class DialogPhonePermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCallPermission;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final TextView btnPerformancePermission;

  @NonNull
  public final LinearLayout fieldAll;

  @NonNull
  public final TextView labelPerformance;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final TextView textBubble;

  @NonNull
  public final TextView textTitle;

  private DialogPhonePermissionBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCallPermission, @NonNull TextView btnCancel, @NonNull ImageView btnInfo, @NonNull TextView btnPerformancePermission, @NonNull LinearLayout fieldAll, @NonNull TextView labelPerformance, @NonNull TextView labelPhone, @NonNull TextView textBubble, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCallPermission = btnCallPermission;
    this.btnCancel = btnCancel;
    this.btnInfo = btnInfo;
    this.btnPerformancePermission = btnPerformancePermission;
    this.fieldAll = fieldAll;
    this.labelPerformance = labelPerformance;
    this.labelPhone = labelPhone;
    this.textBubble = textBubble;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhonePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhonePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the returned
    // view stays the layout's own root; the separate addView attaches it only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhonePermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it naming the first child that was not
    // found. Children after the missing one are never searched.
    missingId: {
      id = R.id.btn_call_permission;
      TextView btnCallPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPermission == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_performance_permission;
      TextView btnPerformancePermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPerformancePermission == null) {
        break missingId;
      }

      id = R.id.field_all;
      LinearLayout fieldAll = ViewBindings.findChildViewById(rootView, id);
      if (fieldAll == null) {
        break missingId;
      }

      id = R.id.label_performance;
      TextView labelPerformance = ViewBindings.findChildViewById(rootView, id);
      if (labelPerformance == null) {
        break missingId;
      }

      id = R.id.label_phone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.text_bubble;
      TextView textBubble = ViewBindings.findChildViewById(rootView, id);
      if (textBubble == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new DialogPhonePermissionBinding((FrameLayout) rootView, btnCallPermission, btnCancel, btnInfo, btnPerformancePermission, fieldAll, labelPerformance, labelPhone, textBubble, textTitle);
    }
    // For example, if the first seven lookups succeed and text_bubble is absent, id holds
    // R.id.text_bubble and the exception message ends with its resource name, of the form
    // package:id/text_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
