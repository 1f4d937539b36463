/*
 * Binds the dialog_ai_job layout to typed view references: a close button, a scroll container, and
 * ten job options that each pair a row container with a label and an image, the last one also
 * holding a text field. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up every required child by id in a fixed order and stops at the first one that is absent. A
 * successful bind hands all views to the private constructor, so a returned binding never holds a
 * null field. The binding only keeps references; it sets no listeners, text or state on the views.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.bible.R;

/**
 * View binding for R.layout.dialog_ai_job: each job option (field, check mark, label) and the typed job.
 */
public final class DialogAiJobBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout there; getRoot returns it, so the layout's top
   * element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.btn_close; the verse and verse-question bindings look up the same id name,
   * each within its own layout.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Each option is a trio that bind checks in this order: the row container (field*), its label
   * (text*), then its image (img*). The same order repeats for the nine options that follow.
   */
  @NonNull
  public final LinearLayout fieldOffice;

  @NonNull
  public final TextView textOffice;

  @NonNull
  public final ImageView imgOffice;

  @NonNull
  public final LinearLayout fieldPro;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final ImageView imgPro;

  @NonNull
  public final LinearLayout fieldPublic;

  @NonNull
  public final TextView textPublic;

  @NonNull
  public final ImageView imgPublic;

  @NonNull
  public final LinearLayout fieldSelfEmployed;

  @NonNull
  public final TextView textSelfEmployed;

  @NonNull
  public final ImageView imgSelfEmployed;

  /**
   * Both the field and the layout ids use the spelling freelaner, and the ids must match the
   * layout exactly for R.id.field_freelaner and its siblings to exist.
   */
  @NonNull
  public final LinearLayout fieldFreelaner;

  @NonNull
  public final TextView textFreelaner;

  @NonNull
  public final ImageView imgFreelaner;

  @NonNull
  public final LinearLayout fieldHousewife;

  @NonNull
  public final TextView textHousewife;

  @NonNull
  public final ImageView imgHousewife;

  @NonNull
  public final LinearLayout fieldStudent;

  @NonNull
  public final TextView textStudent;

  @NonNull
  public final ImageView imgStudent;

  @NonNull
  public final LinearLayout fieldNo;

  @NonNull
  public final TextView textNo;

  @NonNull
  public final ImageView imgNo;

  @NonNull
  public final LinearLayout fieldNotChoice;

  @NonNull
  public final TextView textNotChoice;

  @NonNull
  public final ImageView imgNotChoice;

  /**
   * The last option is the only one with a fourth view, editSelfEdit.
   */
  @NonNull
  public final LinearLayout fieldSelfEdit;

  @NonNull
  public final TextView textSelfEdit;

  @NonNull
  public final ImageView imgSelfEdit;

  /**
   * Text input of the self-edit option, found under R.id.edit_self_edit; it is the last view bind
   * checks.
   */
  @NonNull
  public final EditText editSelfEdit;

  private DialogAiJobBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull NestedScrollView scroll, @NonNull LinearLayout fieldOffice, @NonNull TextView textOffice, @NonNull ImageView imgOffice, @NonNull LinearLayout fieldPro, @NonNull TextView textPro, @NonNull ImageView imgPro, @NonNull LinearLayout fieldPublic, @NonNull TextView textPublic, @NonNull ImageView imgPublic, @NonNull LinearLayout fieldSelfEmployed, @NonNull TextView textSelfEmployed, @NonNull ImageView imgSelfEmployed, @NonNull LinearLayout fieldFreelaner, @NonNull TextView textFreelaner, @NonNull ImageView imgFreelaner, @NonNull LinearLayout fieldHousewife, @NonNull TextView textHousewife, @NonNull ImageView imgHousewife, @NonNull LinearLayout fieldStudent, @NonNull TextView textStudent, @NonNull ImageView imgStudent, @NonNull LinearLayout fieldNo, @NonNull TextView textNo, @NonNull ImageView imgNo, @NonNull LinearLayout fieldNotChoice, @NonNull TextView textNotChoice, @NonNull ImageView imgNotChoice, @NonNull LinearLayout fieldSelfEdit, @NonNull TextView textSelfEdit, @NonNull ImageView imgSelfEdit, @NonNull EditText editSelfEdit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.scroll = scroll;
    this.fieldOffice = fieldOffice;
    this.textOffice = textOffice;
    this.imgOffice = imgOffice;
    this.fieldPro = fieldPro;
    this.textPro = textPro;
    this.imgPro = imgPro;
    this.fieldPublic = fieldPublic;
    this.textPublic = textPublic;
    this.imgPublic = imgPublic;
    this.fieldSelfEmployed = fieldSelfEmployed;
    this.textSelfEmployed = textSelfEmployed;
    this.imgSelfEmployed = imgSelfEmployed;
    this.fieldFreelaner = fieldFreelaner;
    this.textFreelaner = textFreelaner;
    this.imgFreelaner = imgFreelaner;
    this.fieldHousewife = fieldHousewife;
    this.textHousewife = textHousewife;
    this.imgHousewife = imgHousewife;
    this.fieldStudent = fieldStudent;
    this.textStudent = textStudent;
    this.imgStudent = imgStudent;
    this.fieldNo = fieldNo;
    this.textNo = textNo;
    this.imgNo = imgNo;
    this.fieldNotChoice = fieldNotChoice;
    this.textNotChoice = textNotChoice;
    this.imgNotChoice = imgNotChoice;
    this.fieldSelfEdit = fieldSelfEdit;
    this.textSelfEdit = textSelfEdit;
    this.imgSelfEdit = imgSelfEdit;
    this.editSelfEdit = editSelfEdit;
  }

  /**
   * Returns the same LinearLayout on every call, the one that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static DialogAiJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.dialog_ai_job, parent, false);
    // Attaching separately keeps root as the layout's own top view, because inflating with
    // attachToRoot true would return the parent instead. A null parent here throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if an id is missing the exception comes after the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding all required ids.
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself. It
   * returns null when rootView is not a ViewGroup, so in that case the first lookup already fails.
   */
  @NonNull
  public static DialogAiJobBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception names the view that is missing.
    int id;
    // Every break skips the return at the end of this block and lands on the error path below.
    // Because the lookups stop at the first null, only one missing view is ever reported.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.field_office;
      LinearLayout fieldOffice = ViewBindings.findChildViewById(rootView, id);
      if (fieldOffice == null) {
        break missingId;
      }

      id = R.id.text_office;
      TextView textOffice = ViewBindings.findChildViewById(rootView, id);
      if (textOffice == null) {
        break missingId;
      }

      id = R.id.img_office;
      ImageView imgOffice = ViewBindings.findChildViewById(rootView, id);
      if (imgOffice == null) {
        break missingId;
      }

      id = R.id.field_pro;
      LinearLayout fieldPro = ViewBindings.findChildViewById(rootView, id);
      if (fieldPro == null) {
        break missingId;
      }

      // Worked case: if the layout lacks text_pro, the six lookups before it succeed, the break
      // happens here with id equal to R.id.text_pro, and the exception message names that id.
      id = R.id.text_pro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      id = R.id.img_pro;
      ImageView imgPro = ViewBindings.findChildViewById(rootView, id);
      if (imgPro == null) {
        break missingId;
      }

      id = R.id.field_public;
      LinearLayout fieldPublic = ViewBindings.findChildViewById(rootView, id);
      if (fieldPublic == null) {
        break missingId;
      }

      id = R.id.text_public;
      TextView textPublic = ViewBindings.findChildViewById(rootView, id);
      if (textPublic == null) {
        break missingId;
      }

      id = R.id.img_public;
      ImageView imgPublic = ViewBindings.findChildViewById(rootView, id);
      if (imgPublic == null) {
        break missingId;
      }

      id = R.id.field_self_employed;
      LinearLayout fieldSelfEmployed = ViewBindings.findChildViewById(rootView, id);
      if (fieldSelfEmployed == null) {
        break missingId;
      }

      id = R.id.text_self_employed;
      TextView textSelfEmployed = ViewBindings.findChildViewById(rootView, id);
      if (textSelfEmployed == null) {
        break missingId;
      }

      id = R.id.img_self_employed;
      ImageView imgSelfEmployed = ViewBindings.findChildViewById(rootView, id);
      if (imgSelfEmployed == null) {
        break missingId;
      }

      id = R.id.field_freelaner;
      LinearLayout fieldFreelaner = ViewBindings.findChildViewById(rootView, id);
      if (fieldFreelaner == null) {
        break missingId;
      }

      id = R.id.text_freelaner;
      TextView textFreelaner = ViewBindings.findChildViewById(rootView, id);
      if (textFreelaner == null) {
        break missingId;
      }

      id = R.id.img_freelaner;
      ImageView imgFreelaner = ViewBindings.findChildViewById(rootView, id);
      if (imgFreelaner == null) {
        break missingId;
      }

      id = R.id.field_housewife;
      LinearLayout fieldHousewife = ViewBindings.findChildViewById(rootView, id);
      if (fieldHousewife == null) {
        break missingId;
      }

      id = R.id.text_housewife;
      TextView textHousewife = ViewBindings.findChildViewById(rootView, id);
      if (textHousewife == null) {
        break missingId;
      }

      id = R.id.img_housewife;
      ImageView imgHousewife = ViewBindings.findChildViewById(rootView, id);
      if (imgHousewife == null) {
        break missingId;
      }

      id = R.id.field_student;
      LinearLayout fieldStudent = ViewBindings.findChildViewById(rootView, id);
      if (fieldStudent == null) {
        break missingId;
      }

      id = R.id.text_student;
      TextView textStudent = ViewBindings.findChildViewById(rootView, id);
      if (textStudent == null) {
        break missingId;
      }

      id = R.id.img_student;
      ImageView imgStudent = ViewBindings.findChildViewById(rootView, id);
      if (imgStudent == null) {
        break missingId;
      }

      id = R.id.field_no;
      LinearLayout fieldNo = ViewBindings.findChildViewById(rootView, id);
      if (fieldNo == null) {
        break missingId;
      }

      id = R.id.text_no;
      TextView textNo = ViewBindings.findChildViewById(rootView, id);
      if (textNo == null) {
        break missingId;
      }

      id = R.id.img_no;
      ImageView imgNo = ViewBindings.findChildViewById(rootView, id);
      if (imgNo == null) {
        break missingId;
      }

      id = R.id.field_not_choice;
      LinearLayout fieldNotChoice = ViewBindings.findChildViewById(rootView, id);
      if (fieldNotChoice == null) {
        break missingId;
      }

      id = R.id.text_not_choice;
      TextView textNotChoice = ViewBindings.findChildViewById(rootView, id);
      if (textNotChoice == null) {
        break missingId;
      }

      id = R.id.img_not_choice;
      ImageView imgNotChoice = ViewBindings.findChildViewById(rootView, id);
      if (imgNotChoice == null) {
        break missingId;
      }

      // The self-edit option is checked last and has four views instead of three.
      id = R.id.field_self_edit;
      LinearLayout fieldSelfEdit = ViewBindings.findChildViewById(rootView, id);
      if (fieldSelfEdit == null) {
        break missingId;
      }

      id = R.id.text_self_edit;
      TextView textSelfEdit = ViewBindings.findChildViewById(rootView, id);
      if (textSelfEdit == null) {
        break missingId;
      }

      id = R.id.img_self_edit;
      ImageView imgSelfEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgSelfEdit == null) {
        break missingId;
      }

      id = R.id.edit_self_edit;
      EditText editSelfEdit = ViewBindings.findChildViewById(rootView, id);
      if (editSelfEdit == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded; the cast throws ClassCastException if the root
      // is any other kind of view.
      return new DialogAiJobBinding((LinearLayout) rootView, btnClose, scroll, fieldOffice, textOffice, imgOffice, fieldPro, textPro, imgPro, fieldPublic, textPublic, imgPublic, fieldSelfEmployed, textSelfEmployed, imgSelfEmployed, fieldFreelaner, textFreelaner, imgFreelaner, fieldHousewife, textHousewife, imgHousewife, fieldStudent, textStudent, imgStudent, fieldNo, textNo, imgNo, fieldNotChoice, textNotChoice, imgNotChoice, fieldSelfEdit, textSelfEdit, imgSelfEdit, editSelfEdit);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into the
    // package:type/entry form, and throws Resources.NotFoundException if rootView's resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the resource name appended, so bind
    // never returns a binding with a view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
