/*
 * Wraps the icon-launch popup, which holds the start-lock-screen button and the today and
 * yesterday counters. inflate builds the popup detached and optionally adds it to parent. bind
 * then looks up btn_lockscreen, today_count and yesterday_count in that order, and builds the
 * binding only when all three exist under the LinearLayout root.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for popup_slide_main (the icon-launch popup with the start-lock-screen button). */
public final class PopupSlideMainBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnLockscreen;

  @NonNull
  public final android.widget.TextView todayCount;

  @NonNull
  public final android.widget.TextView yesterdayCount;

  private PopupSlideMainBinding(android.widget.LinearLayout rootView, android.widget.Button btnLockscreen, android.widget.TextView todayCount, android.widget.TextView yesterdayCount) {
    this.rootView = rootView;
    this.btnLockscreen = btnLockscreen;
    this.todayCount = todayCount;
    this.yesterdayCount = yesterdayCount;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSlideMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSlideMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is the popup root, not parent. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(lib.bible.R.layout.popup_slide_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSlideMainBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves its id here, so the message names exactly the missing view.
    int id;
    missingId: {
      id = lib.bible.R.id.btn_lockscreen;
      android.widget.Button btnLockscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnLockscreen == null) {
        break missingId;
      }
      id = lib.bible.R.id.today_count;
      android.widget.TextView todayCount = ViewBindings.findChildViewById(rootView, id);
      if (todayCount == null) {
        break missingId;
      }
      // Checked last, so a missing yesterday_count fails only after the first two were found.
      id = lib.bible.R.id.yesterday_count;
      android.widget.TextView yesterdayCount = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayCount == null) {
        break missingId;
      }
      // The cast fails if the popup's root is not a LinearLayout.
      return new PopupSlideMainBinding((android.widget.LinearLayout) rootView, btnLockscreen, todayCount, yesterdayCount);
    }
    // Reports the full resource name, such as lib.bible:id/today_count, in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
