/*
 * Gives typed access to the my-record panel's two counters, textToday and textTotal, under a
 * LinearLayout root. inflate always builds a detached tree, optionally adds it to parent, and then
 * relies on bind. bind looks the two views up in order and fails on the first one that is absent.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout_setting_my_record (today's and total verse counts). */
public final class LayoutSettingMyRecordBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textToday;

  @NonNull
  public final android.widget.TextView textTotal;

  private LayoutSettingMyRecordBinding(android.widget.LinearLayout rootView, android.widget.TextView textToday, android.widget.TextView textTotal) {
    this.rootView = rootView;
    this.textToday = textToday;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingMyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the panel's own root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(lib.bible.R.layout.layout_setting_my_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingMyRecordBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the error after the labeled block reports the right view.
    int id;
    missingId: {
      id = lib.bible.R.id.text_today;
      android.widget.TextView textToday = ViewBindings.findChildViewById(rootView, id);
      if (textToday == null) {
        break missingId;
      }
      // Reached only when text_today was found. If text_total is then missing, id names
      // text_total, giving the message "Missing required view with ID: lib.bible:id/text_total".
      id = lib.bible.R.id.text_total;
      android.widget.TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }
      // The root must be the LinearLayout itself, or the cast fails.
      return new LayoutSettingMyRecordBinding((android.widget.LinearLayout) rootView, textToday, textTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
