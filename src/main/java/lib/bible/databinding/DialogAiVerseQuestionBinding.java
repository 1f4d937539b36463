/*
 * Binds the dialog_ai_verse_question layout: a close button, a setting checkbox, a RecyclerView
 * for the questions and an enter control. The inflate overloads create the tree and call bind.
 * bind finds each required child by id and throws on the first absent one, so all fields of a
 * returned binding are non-null.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.bible.R;

/**
 * View binding for R.layout.dialog_ai_verse_question: the question list, the auto-show setting and the buttons.
 */
public final class DialogAiVerseQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * CheckBox under R.id.checkbox_setting; the binding neither reads nor sets its checked state.
   */
  @NonNull
  public final CheckBox checkboxSetting;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The enter control is a TextView here, while DialogAiVerseBinding uses a LinearLayout under the
   * same id name.
   */
  @NonNull
  public final TextView btnEnter;

  /**
   * Only bind calls it, after all four views have been found.
   */
  private DialogAiVerseQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull CheckBox checkboxSetting, @NonNull RecyclerView recycler, @NonNull TextView btnEnter) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.checkboxSetting = checkboxSetting;
    this.recycler = recycler;
    this.btnEnter = btnEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiVerseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds root to parent when attachToParent is true; a null
   * parent at that point throws.
   */
  @NonNull
  public static DialogAiVerseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_verse_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiVerseQuestionBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception names the view that is missing.
    int id;
    // The lookup order matches the constructor; the first null exits here with id set for the
    // error message.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.checkbox_setting;
      CheckBox checkboxSetting = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSetting == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogAiVerseQuestionBinding((LinearLayout) rootView, btnClose, checkboxSetting, recycler, btnEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
