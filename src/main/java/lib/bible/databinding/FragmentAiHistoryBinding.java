/*
 * Wraps the views of the fragment_ai_history layout in one object with a typed, non-null field per
 * view, so callers reach them without their own findViewById calls. Both inflate methods inflate
 * the layout detached and end in bind, which can also be called on a view that was already
 * inflated. bind looks up each required child by id and either builds the binding through the
 * private constructor or throws, naming the first id it could not find.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.bible.R;

public final class FragmentAiHistoryBinding implements ViewBinding {
  /**
   * The layout's top view as bind received it, returned by getRoot; bind casts it to
   * ConstraintLayout only after all lookups succeed, so a root of any other class fails there with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final View dividerButton;

  @NonNull
  public final LinearLayout fieldBottom;

  @NonNull
  public final LinearLayout fieldEmpty;

  @NonNull
  public final ConstraintLayout fieldTop;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textTopHeader;

  private FragmentAiHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull Button buttonClose, @NonNull Button buttonEdit, @NonNull View dividerButton,
      @NonNull LinearLayout fieldBottom, @NonNull LinearLayout fieldEmpty,
      @NonNull ConstraintLayout fieldTop, @NonNull RecyclerView recycler,
      @NonNull TextView textTopHeader) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.buttonClose = buttonClose;
    this.buttonEdit = buttonEdit;
    this.dividerButton = dividerButton;
    this.fieldBottom = fieldBottom;
    this.fieldEmpty = fieldEmpty;
    this.fieldTop = fieldTop;
    this.recycler = recycler;
    this.textTopHeader = textTopHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no LayoutParams from a parent and
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root; true would return parent and
    // bind would search the wrong view. parent still supplies layout params, and attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ai_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A labeled block used as the single failure exit: a null lookup breaks out, skips the return
    // and reaches the throw while id still holds the failing id. Checks run in the order written,
    // so if both button_close and recycler are absent, only button_close is reported.
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.divider_button;
      View dividerButton = ViewBindings.findChildViewById(rootView, id);
      if (dividerButton == null) {
        break missingId;
      }

      id = R.id.field_bottom;
      LinearLayout fieldBottom = ViewBindings.findChildViewById(rootView, id);
      if (fieldBottom == null) {
        break missingId;
      }

      id = R.id.field_empty;
      LinearLayout fieldEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmpty == null) {
        break missingId;
      }

      id = R.id.field_top;
      ConstraintLayout fieldTop = ViewBindings.findChildViewById(rootView, id);
      if (fieldTop == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_top_header;
      TextView textTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (textTopHeader == null) {
        break missingId;
      }

      return new FragmentAiHistoryBinding((ConstraintLayout) rootView, btnAdd, buttonClose,
          buttonEdit, dividerButton, fieldBottom, fieldEmpty, fieldTop, recycler, textTopHeader);
    }
    // getResourceName turns the numeric id into its full resource name, ending in id/ and the
    // entry, so the message names the view rather than a number; if the id is unknown to these
    // resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
