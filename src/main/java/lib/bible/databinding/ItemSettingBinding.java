/*
 * Wraps one item_setting row: a LinearLayout root with a toggle CheckBox, an icon, title and
 * summary texts, and a plain View named underline. inflate builds the row and passes it to bind,
 * which fetches the five children by id in order. bind stops and throws at the first missing
 * child; otherwise it returns a binding whose final fields keep those views for its lifetime.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for item_setting. */
public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.CheckBox checkItemSettingToggle;

  @NonNull
  public final android.widget.ImageView imageItemSettingIcon;

  @NonNull
  public final android.widget.TextView textItemSettingSummary;

  @NonNull
  public final android.widget.TextView textItemSettingTitle;

  @NonNull
  public final android.view.View underline;

  /**
   * Private, so every instance comes from bind after all five views were found.
   */
  private ItemSettingBinding(android.widget.LinearLayout rootView, android.widget.CheckBox checkItemSettingToggle, android.widget.ImageView imageItemSettingIcon, android.widget.TextView textItemSettingSummary, android.widget.TextView textItemSettingTitle, android.view.View underline) {
    this.rootView = rootView;
    this.checkItemSettingToggle = checkItemSettingToggle;
    this.imageItemSettingIcon = imageItemSettingIcon;
    this.textItemSettingSummary = textItemSettingSummary;
    this.textItemSettingTitle = textItemSettingTitle;
    this.underline = underline;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row's root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attaching waits for the explicit addView below.
    View root = inflater.inflate(lib.bible.R.layout.item_setting, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Always the id of the current lookup, which is what the error path reports.
    int id;
    missingId: {
      id = lib.bible.R.id.check_item_setting_toggle;
      android.widget.CheckBox checkItemSettingToggle = ViewBindings.findChildViewById(rootView, id);
      if (checkItemSettingToggle == null) {
        break missingId;
      }
      id = lib.bible.R.id.image_item_setting_icon;
      android.widget.ImageView imageItemSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSettingIcon == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_item_setting_summary;
      android.widget.TextView textItemSettingSummary = ViewBindings.findChildViewById(rootView, id);
      if (textItemSettingSummary == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_item_setting_title;
      android.widget.TextView textItemSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemSettingTitle == null) {
        break missingId;
      }
      id = lib.bible.R.id.underline;
      // underline is typed as a plain View, so any view class with this id satisfies the lookup.
      android.view.View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }
      // Casts the root: a root that is not a LinearLayout throws ClassCastException here.
      return new ItemSettingBinding((android.widget.LinearLayout) rootView, checkItemSettingToggle, imageItemSettingIcon, textItemSettingSummary, textItemSettingTitle, underline);
    }
    // Example: a layout lacking text_item_setting_title breaks out with id set to that id, and the
    // message names it; later ids such as underline are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
