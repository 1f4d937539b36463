/*
 * Binds the follow-up question dialog's close ImageButton, question EditText and enter TextView to
 * typed final fields. inflate creates the tree detached and passes its root to bind. bind finds
 * btn_close, edit_question and btn_enter in that order and builds the binding only when all three
 * exist. If one is missing, bind throws a NullPointerException naming the first missing id. The
 * root is cast to LinearLayout, so bind must receive the dialog layout's root.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.bible.R;

/**
 * View binding for R.layout.dialog_ai_continue: the follow-up question and its buttons.
 */
public final class DialogAiContinueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final EditText editQuestion;

  @NonNull
  public final TextView btnEnter;

  /**
   * The constructor is private, so every instance comes from bind with all three views verified.
   */
  private DialogAiContinueBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull EditText editQuestion, @NonNull TextView btnEnter) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.editQuestion = editQuestion;
    this.btnEnter = btnEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // The dialog view is inflated unattached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog's root rather than the parent.
    // Attaching happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiContinueBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception names the view that is missing.
    int id;
    missingId: {
      // btn_close is checked first, so it is the id reported when several views are missing.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edit_question;
      EditText editQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeeded.
      return new DialogAiContinueBinding((LinearLayout) rootView, btnClose, editQuestion, btnEnter);
    }
    // This point is reached only by a break. For example, a missing edit_question leaves id at
    // R.id.edit_question, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
