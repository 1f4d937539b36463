/*
 * Holds the views of the floating flag layout and builds that holder either by inflating the
 * layout or by binding an already inflated root. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent themselves, and then call bind. bind looks up seven
 * required children in a fixed order, remembering the id it is checking. On the first miss it
 * leaves the labelled block and throws with that id's resource name, so a binding is built only
 * when every child exists.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.bible.R;

/**
 * View binding for R.layout.layout_floating_anim. The flag for a chapter quiz or a reading plan.
 */
public final class LayoutFloatingAnimBinding implements ViewBinding {
  /**
   * The inflated root, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgField;

  @NonNull
  public final LinearLayout textField;

  @NonNull
  public final ImageView iconFlagComment;

  @NonNull
  public final TextView flagComment;

  @NonNull
  public final FrameLayout quizFlagBtn;

  @NonNull
  public final ImageView iconFlagLeft;

  @NonNull
  public final TextView textFlagCount;

  private LayoutFloatingAnimBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgField, @NonNull LinearLayout textField, @NonNull ImageView iconFlagComment, @NonNull TextView flagComment, @NonNull FrameLayout quizFlagBtn, @NonNull ImageView iconFlagLeft, @NonNull TextView textFlagCount) {
    this.rootView = rootView;
    this.bgField = bgField;
    this.textField = textField;
    this.iconFlagComment = iconFlagComment;
    this.flagComment = flagComment;
    this.quizFlagBtn = quizFlagBtn;
    this.iconFlagLeft = iconFlagLeft;
    this.textFlagCount = textFlagCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent; the root is added below only when asked.
    View root = inflater.inflate(R.layout.layout_floating_anim, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every listed view is required; the first one missing is reported by its id name. */
  @NonNull
  public static LayoutFloatingAnimBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.bg_field;
      ImageView bgField = ViewBindings.findChildViewById(rootView, id);
      if (bgField == null) {
        break missingId;
      }

      id = R.id.text_field;
      LinearLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.icon_flag_comment;
      ImageView iconFlagComment = ViewBindings.findChildViewById(rootView, id);
      if (iconFlagComment == null) {
        break missingId;
      }

      id = R.id.flag_comment;
      TextView flagComment = ViewBindings.findChildViewById(rootView, id);
      if (flagComment == null) {
        break missingId;
      }

      id = R.id.quiz_flag_btn;
      FrameLayout quizFlagBtn = ViewBindings.findChildViewById(rootView, id);
      if (quizFlagBtn == null) {
        break missingId;
      }

      id = R.id.icon_flag_left;
      ImageView iconFlagLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconFlagLeft == null) {
        break missingId;
      }

      id = R.id.text_flag_count;
      TextView textFlagCount = ViewBindings.findChildViewById(rootView, id);
      if (textFlagCount == null) {
        break missingId;
      }

      // All seven children were found. The root itself must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new LayoutFloatingAnimBinding((ConstraintLayout) rootView, bgField, textField, iconFlagComment, flagComment, quizFlagBtn, iconFlagLeft, textFlagCount);
    }
    // Example: if bg_field, text_field and icon_flag_comment exist but flag_comment does not, id
    // is R.id.flag_comment here. The message then ends with that id's full name in
    // package:id/flag_comment form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
