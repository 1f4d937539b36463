/*
 * Binds the favourites screen: a header with title and edit/ok buttons, the list, an empty-list
 * placeholder and a bottom button row. inflate creates the layout and calls bind. bind looks up
 * each child in a fixed order and throws naming the first missing id, and the placeholder is
 * wrapped in its own binding because it is an included layout.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.bible.R;
import lib.bible.databinding.ItemNoItemBinding;

/**
 * View binding for R.layout.activity_edited_list. The favourites list.
 */
public final class ActivityEditedListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView iconHeader;

  @NonNull
  public final TextView titleHeader;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonOk;

  /**
   * The RecyclerView holding the favourites rows.
   */
  @NonNull
  public final RecyclerView listContent;

  /**
   * The empty-list placeholder comes from an included layout, so it is held through its own
   * binding instead of as a plain view.
   */
  @NonNull
  public final ItemNoItemBinding itemNoItem;

  /**
   * The bottom button row that holds buttonDeleteAll and buttonCancel.
   */
  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final Button buttonDeleteAll;

  @NonNull
  public final Button buttonCancel;

  /**
   * Private: only bind builds the binding, after every lookup has succeeded.
   */
  private ActivityEditedListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout header, @NonNull ImageView iconHeader, @NonNull TextView titleHeader, @NonNull Button buttonEdit, @NonNull Button buttonOk, @NonNull RecyclerView listContent, @NonNull ItemNoItemBinding itemNoItem, @NonNull LinearLayout layoutButtons, @NonNull Button buttonDeleteAll, @NonNull Button buttonCancel) {
    this.rootView = rootView;
    this.header = header;
    this.iconHeader = iconHeader;
    this.titleHeader = titleHeader;
    this.buttonEdit = buttonEdit;
    this.buttonOk = buttonOk;
    this.listContent = listContent;
    this.itemNoItem = itemNoItem;
    this.layoutButtons = layoutButtons;
    this.buttonDeleteAll = buttonDeleteAll;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so parent only lends layout params; the optional add follows.
    View root = inflater.inflate(R.layout.activity_edited_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every listed view is required; the first one missing is reported by its id name. */
  @NonNull
  public static ActivityEditedListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of this block to the error below; reaching the return means all
    // ten lookups succeeded.
    missingId: {
      id = R.id.header;
      // findChildViewById searches the views under rootView and never matches rootView itself.
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_header;
      ImageView iconHeader = ViewBindings.findChildViewById(rootView, id);
      if (iconHeader == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.list_content;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.item_no_item;
      View itemNoItem = ViewBindings.findChildViewById(rootView, id);
      if (itemNoItem == null) {
        break missingId;
      }
      // Wrapped only after the placeholder's own null check, so a missing include is reported as
      // item_no_item.
      ItemNoItemBinding binding_itemNoItem = ItemNoItemBinding.bind(itemNoItem);

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.button_delete_all;
      Button buttonDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAll == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityEditedListBinding((LinearLayout) rootView, header, iconHeader, titleHeader, buttonEdit, buttonOk, listContent, binding_itemNoItem, layoutButtons, buttonDeleteAll, buttonCancel);
    }
    // getResourceName gives the package:type/name form, such as lib.bible:id/button_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
