/*
 * Holds the views of one tutorial page laid out by fragment_tutorial2, without any data binding.
 * inflate builds the tree and hands its root to bind, which looks up three buttons and an image by
 * id and throws if any is absent. The object keeps only those references and the root.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for fragment_tutorial2 (one tutorial page). */
public final class FragmentTutorial2Binding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a layout with another root type throws
   * ClassCastException.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button buttonEnd;

  @NonNull
  public final android.widget.Button buttonSkip;

  @NonNull
  public final android.widget.Button buttonStart;

  @NonNull
  public final android.widget.ImageView imageTutorial;

  private FragmentTutorial2Binding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.Button buttonEnd, android.widget.Button buttonSkip, android.widget.Button buttonStart, android.widget.ImageView imageTutorial) {
    this.rootView = rootView;
    this.buttonEnd = buttonEnd;
    this.buttonSkip = buttonSkip;
    this.buttonStart = buttonStart;
    this.imageTutorial = imageTutorial;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs. The parent still supplies the layout params, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(lib.bible.R.layout.fragment_tutorial2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view,
    // checked in the order button_end, button_skip, button_start, image_tutorial.
    missingId: {
      id = lib.bible.R.id.button_end;
      android.widget.Button buttonEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_skip;
      android.widget.Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_start;
      android.widget.Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }
      id = lib.bible.R.id.image_tutorial;
      android.widget.ImageView imageTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imageTutorial == null) {
        break missingId;
      }
      return new FragmentTutorial2Binding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonEnd, buttonSkip, buttonStart, imageTutorial);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
