/*
 * Holds the views of a verse question row (an image, a question text and a title), found by ID in
 * an inflated layout. inflate creates the layout detached, adds it to the parent if asked, then
 * calls bind. bind looks up each child in turn and returns the holder only when all three exist.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.bible.R;

public final class ItemAiVerseQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRadio;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtTitle;

  private ItemAiVerseQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRadio, @NonNull TextView txtQuestion, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgRadio = imgRadio;
    this.txtQuestion = txtQuestion;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiVerseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVerseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ai_verse_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVerseQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first missing view, leaving id set to that view's ID for the
    // error message.
    missingId: {
      id = R.id.img_radio;
      ImageView imgRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgRadio == null) {
        break missingId;
      }

      id = R.id.txt_question;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new ItemAiVerseQuestionBinding((ConstraintLayout) rootView, imgRadio, txtQuestion,
          txtTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
