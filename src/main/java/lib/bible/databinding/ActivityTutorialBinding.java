/*
 * Binds the tutorial screen's three image buttons and its ViewPager2 to typed final fields.
 * inflate builds the view tree and passes its root to bind. bind looks up the four ids under that
 * root in a fixed order and constructs the binding only if all of them are found. The first id
 * that is not found aborts the lookup with a NullPointerException naming that id. bind casts the
 * root to ConstraintLayout, so it must receive the layout's root and not one of its children.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for activity_tutorial. */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageButton buttonClose;

  @NonNull
  public final android.widget.ImageButton buttonNext;

  @NonNull
  public final android.widget.ImageButton buttonPrev;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 pager;

  /**
   * The constructor is private, so instances come only from bind, and by then every field has been
   * checked to be non-null.
   */
  private ActivityTutorialBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageButton buttonClose, android.widget.ImageButton buttonNext, android.widget.ImageButton buttonPrev, androidx.viewpager2.widget.ViewPager2 pager) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonNext = buttonNext;
    this.buttonPrev = buttonPrev;
    this.pager = pager;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false inflates a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // is what bind needs. Attaching is done separately below, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(lib.bible.R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // id holds whichever id is being looked up, so that after a break the exception below can name
    // the view that was missing.
    int id;
    missingId: {
      id = lib.bible.R.id.button_close;
      android.widget.ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_next;
      android.widget.ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_prev;
      android.widget.ImageButton buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }
      id = lib.bible.R.id.pager;
      androidx.viewpager2.widget.ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // This line is reached only when all four lookups succeeded.
      return new ActivityTutorialBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonClose, buttonNext, buttonPrev, pager);
    }
    // This point is reached only through a break. For example, if button_next is absent, id still
    // holds R.id.button_next and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
