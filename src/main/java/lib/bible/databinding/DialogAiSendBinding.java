/*
 * Binds the dialog_ai_send layout to typed references for its close area, question input, the re
 * row with its image and label, and an enter control holding a Lottie animation and an image. The
 * inflate overloads create the tree and call bind. bind checks each required id in constructor
 * order and throws on the first one absent, so every field of a returned binding is non-null.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import lib.bible.R;

/**
 * View binding for R.layout.dialog_ai_send: the question to send and its buttons.
 */
public final class DialogAiSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other dialogs' close buttons, the close target here is a FrameLayout under
   * R.id.field_close, so any click handling goes on the container.
   */
  @NonNull
  public final FrameLayout fieldClose;

  @NonNull
  public final EditText editQuestion;

  @NonNull
  public final LinearLayout fieldRe;

  @NonNull
  public final ImageView imgRe;

  @NonNull
  public final TextView textRe;

  /**
   * The enter control is a ConstraintLayout, not a Button; a cast elsewhere to another type would
   * fail.
   */
  @NonNull
  public final ConstraintLayout btnEnter;

  /**
   * LottieAnimationView from the Lottie library, found under R.id.lottie_send; bind requires it
   * alongside imageSend.
   */
  @NonNull
  public final LottieAnimationView lottieSend;

  @NonNull
  public final ImageView imageSend;

  /**
   * Only bind calls it, after all eight lookups have succeeded.
   */
  private DialogAiSendBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fieldClose, @NonNull EditText editQuestion, @NonNull LinearLayout fieldRe, @NonNull ImageView imgRe, @NonNull TextView textRe, @NonNull ConstraintLayout btnEnter, @NonNull LottieAnimationView lottieSend, @NonNull ImageView imageSend) {
    this.rootView = rootView;
    this.fieldClose = fieldClose;
    this.editQuestion = editQuestion;
    this.fieldRe = fieldRe;
    this.imgRe = imgRe;
    this.textRe = textRe;
    this.btnEnter = btnEnter;
    this.lottieSend = lottieSend;
    this.imageSend = imageSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds root to parent only when attachToParent is true;
   * parent must then be non-null.
   */
  @NonNull
  public static DialogAiSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiSendBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception names the view that is missing.
    int id;
    // Lookups run in constructor order; the first null breaks out with id still set, so the
    // message names that view.
    missingId: {
      id = R.id.field_close;
      FrameLayout fieldClose = ViewBindings.findChildViewById(rootView, id);
      if (fieldClose == null) {
        break missingId;
      }

      id = R.id.edit_question;
      EditText editQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.field_re;
      LinearLayout fieldRe = ViewBindings.findChildViewById(rootView, id);
      if (fieldRe == null) {
        break missingId;
      }

      id = R.id.img_re;
      ImageView imgRe = ViewBindings.findChildViewById(rootView, id);
      if (imgRe == null) {
        break missingId;
      }

      id = R.id.text_re;
      TextView textRe = ViewBindings.findChildViewById(rootView, id);
      if (textRe == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      ConstraintLayout btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.lottie_send;
      LottieAnimationView lottieSend = ViewBindings.findChildViewById(rootView, id);
      if (lottieSend == null) {
        break missingId;
      }

      id = R.id.image_send;
      ImageView imageSend = ViewBindings.findChildViewById(rootView, id);
      if (imageSend == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new DialogAiSendBinding((LinearLayout) rootView, fieldClose, editQuestion, fieldRe, imgRe, textRe, btnEnter, lottieSend, imageSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
