/*
 * Binds the dialog_ai_verse layout: a close button, a RecyclerView for the list, and an enter
 * control with its label. The inflate overloads create the tree and call bind. bind requires all
 * four children by id and throws, naming the first missing one, so callers never get a partial
 * binding.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for R.layout.dialog_ai_verse: the verse list and its buttons.
 */
public final class DialogAiVerseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Here btnEnter is a LinearLayout wrapping textSend, not a clickable TextView as in
   * DialogAiVerseQuestionBinding.
   */
  @NonNull
  public final LinearLayout btnEnter;

  @NonNull
  public final TextView textSend;

  /**
   * Only bind calls it, once all four views have been found.
   */
  private DialogAiVerseBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull RecyclerView recycler, @NonNull LinearLayout btnEnter, @NonNull TextView textSend) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recycler = recycler;
    this.btnEnter = btnEnter;
    this.textSend = textSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiVerseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation; root is added to it only when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogAiVerseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_verse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiVerseBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception names the view that is missing.
    int id;
    // Any break leaves id at the failed lookup; for example, a layout without a recycler breaks
    // with id equal to R.id.recycler.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      LinearLayout btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.text_send;
      TextView textSend = ViewBindings.findChildViewById(rootView, id);
      if (textSend == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogAiVerseBinding((LinearLayout) rootView, btnClose, recycler, btnEnter, textSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
