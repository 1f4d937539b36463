/*
 * Wraps one inflated item_pray_setting_no_image row as a LinearLayout root plus ten typed child
 * views, so callers reach each child through a field instead of repeated findViewById calls. Both
 * inflate overloads build the view tree and hand it to bind. bind looks up every child by id and
 * either returns a filled binding or throws. Nothing is cached between calls, so each inflate
 * yields a new tree and a new binding. The fields are final and set once in the private
 * constructor, so a binding points at the same views for its whole life.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for item_pray_setting_no_image. */
public final class ItemPraySettingNoImageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textHeader;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldDelivery;

  @NonNull
  public final android.widget.ImageView imageItemPrayIcon;

  @NonNull
  public final android.widget.TextView textItemPrayTitle;

  @NonNull
  public final android.widget.TextView textSubdes;

  @NonNull
  public final android.widget.TextView textDescription;

  @NonNull
  public final android.widget.CheckBox checkItemPray;

  @NonNull
  public final android.widget.LinearLayout fieldSettingTime;

  @NonNull
  public final android.widget.TextView textItemPrayTime;

  @NonNull
  public final android.widget.ImageView btnExplain;

  private ItemPraySettingNoImageBinding(android.widget.LinearLayout rootView, android.widget.TextView textHeader, androidx.constraintlayout.widget.ConstraintLayout fieldDelivery, android.widget.ImageView imageItemPrayIcon, android.widget.TextView textItemPrayTitle, android.widget.TextView textSubdes, android.widget.TextView textDescription, android.widget.CheckBox checkItemPray, android.widget.LinearLayout fieldSettingTime, android.widget.TextView textItemPrayTime, android.widget.ImageView btnExplain) {
    this.rootView = rootView;
    this.textHeader = textHeader;
    this.fieldDelivery = fieldDelivery;
    this.imageItemPrayIcon = imageItemPrayIcon;
    this.textItemPrayTitle = textItemPrayTitle;
    this.textSubdes = textSubdes;
    this.textDescription = textDescription;
    this.checkItemPray = checkItemPray;
    this.fieldSettingTime = fieldSettingTime;
    this.textItemPrayTime = textItemPrayTime;
    this.btnExplain = btnExplain;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemPraySettingNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraySettingNoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type. Attaching is left to the step below, so bind always receives the
    // row's own root rather than the parent.
    View root = inflater.inflate(lib.bible.R.layout.item_pray_setting_no_image, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all ten ids. The lookups run in a fixed order and stop at
   * the first one that returns null, so only that first missing view is reported.
   */
  @NonNull
  public static ItemPraySettingNoImageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block and falls through to the error path; a
    // full pass returns from inside it.
    missingId: {
      id = lib.bible.R.id.text_header;
      android.widget.TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }
      id = lib.bible.R.id.field_delivery;
      androidx.constraintlayout.widget.ConstraintLayout fieldDelivery = ViewBindings.findChildViewById(rootView, id);
      if (fieldDelivery == null) {
        break missingId;
      }
      id = lib.bible.R.id.image_item_pray_icon;
      android.widget.ImageView imageItemPrayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageItemPrayIcon == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_item_pray_title;
      android.widget.TextView textItemPrayTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemPrayTitle == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_subdes;
      android.widget.TextView textSubdes = ViewBindings.findChildViewById(rootView, id);
      if (textSubdes == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_description;
      android.widget.TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }
      id = lib.bible.R.id.check_item_pray;
      android.widget.CheckBox checkItemPray = ViewBindings.findChildViewById(rootView, id);
      if (checkItemPray == null) {
        break missingId;
      }
      id = lib.bible.R.id.field_setting_time;
      android.widget.LinearLayout fieldSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (fieldSettingTime == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_item_pray_time;
      android.widget.TextView textItemPrayTime = ViewBindings.findChildViewById(rootView, id);
      if (textItemPrayTime == null) {
        break missingId;
      }
      id = lib.bible.R.id.btn_explain;
      android.widget.ImageView btnExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnExplain == null) {
        break missingId;
      }
      // The root itself is cast, so a root that is not a LinearLayout fails here with
      // ClassCastException even when every child was found.
      return new ItemPraySettingNoImageBinding((android.widget.LinearLayout) rootView, textHeader, fieldDelivery, imageItemPrayIcon, textItemPrayTitle, textSubdes, textDescription, checkItemPray, fieldSettingTime, textItemPrayTime, btnExplain);
    }
    // Example: if field_delivery is absent, id still equals R.id.field_delivery when the block
    // exits, so the message ends with that view's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
