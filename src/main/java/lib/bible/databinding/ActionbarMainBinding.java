/*
 * Binds the views of the actionbar_main layout into typed, final fields so callers avoid repeated
 * findViewById lookups. inflate creates the layout from a LayoutInflater and hands the root to
 * bind. bind looks up each required child by ID in a fixed order and either builds the binding
 * through the private constructor or throws naming the first missing ID. The binding holds only
 * view references, and getRoot returns the ConstraintLayout root for adding to a parent or setting
 * as content.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import lib.bible.R;

public final class ActionbarMainBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the given view to ConstraintLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the constructor. Each is non-null because
   * bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final LinearLayout buttonBible;

  @NonNull
  public final LinearLayout buttonBook;

  @NonNull
  public final ImageButton buttonDelivery;

  @NonNull
  public final LinearLayout buttonEditedList;

  @NonNull
  public final ImageButton buttonFavorite;

  @NonNull
  public final ImageButton buttonSearch;

  @NonNull
  public final ImageButton buttonSetting;

  @NonNull
  public final TextView buttonTextBible;

  @NonNull
  public final LinearLayout buttonVerse;

  @NonNull
  public final ImageView downButtonBible;

  @NonNull
  public final ImageView downButtonBook;

  @NonNull
  public final ImageView downButtonVerse;

  @NonNull
  public final LottieAnimationView gotoCoupang;

  @NonNull
  public final ImageView gotoCoupangImg;

  @NonNull
  public final ImageView iconEditedList;

  @NonNull
  public final ImageView imageCoupang;

  @NonNull
  public final LinearLayout layoutBook;

  @NonNull
  public final LinearLayout layoutClock;

  @NonNull
  public final ConstraintLayout layoutCoupang;

  @NonNull
  public final LinearLayout layoutDateTime;

  @NonNull
  public final ConstraintLayout layoutFunctions;

  /**
   * Despite its name, this is a LinearLayout container, not a TextView.
   */
  @NonNull
  public final LinearLayout text;

  @NonNull
  public final TextView textButtonBook;

  @NonNull
  public final TextView textButtonEditedList;

  @NonNull
  public final TextView textButtonVerse;

  /**
   * A TextClock, which updates its displayed time by itself once attached, unlike the plain
   * TextView textDate.
   */
  @NonNull
  public final TextClock textClock;

  @NonNull
  public final ConstraintLayout textCoupang;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textIcon;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor just stores each reference without further checks.
   */
  private ActionbarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonBible, @NonNull LinearLayout buttonBook,
      @NonNull ImageButton buttonDelivery, @NonNull LinearLayout buttonEditedList,
      @NonNull ImageButton buttonFavorite, @NonNull ImageButton buttonSearch,
      @NonNull ImageButton buttonSetting, @NonNull TextView buttonTextBible,
      @NonNull LinearLayout buttonVerse, @NonNull ImageView downButtonBible,
      @NonNull ImageView downButtonBook, @NonNull ImageView downButtonVerse,
      @NonNull LottieAnimationView gotoCoupang, @NonNull ImageView gotoCoupangImg,
      @NonNull ImageView iconEditedList, @NonNull ImageView imageCoupang,
      @NonNull LinearLayout layoutBook, @NonNull LinearLayout layoutClock,
      @NonNull ConstraintLayout layoutCoupang, @NonNull LinearLayout layoutDateTime,
      @NonNull ConstraintLayout layoutFunctions, @NonNull LinearLayout text,
      @NonNull TextView textButtonBook, @NonNull TextView textButtonEditedList,
      @NonNull TextView textButtonVerse, @NonNull TextClock textClock,
      @NonNull ConstraintLayout textCoupang, @NonNull TextView textDate,
      @NonNull TextView textIcon) {
    this.rootView = rootView;
    this.buttonBible = buttonBible;
    this.buttonBook = buttonBook;
    this.buttonDelivery = buttonDelivery;
    this.buttonEditedList = buttonEditedList;
    this.buttonFavorite = buttonFavorite;
    this.buttonSearch = buttonSearch;
    this.buttonSetting = buttonSetting;
    this.buttonTextBible = buttonTextBible;
    this.buttonVerse = buttonVerse;
    this.downButtonBible = downButtonBible;
    this.downButtonBook = downButtonBook;
    this.downButtonVerse = downButtonVerse;
    this.gotoCoupang = gotoCoupang;
    this.gotoCoupangImg = gotoCoupangImg;
    this.iconEditedList = iconEditedList;
    this.imageCoupang = imageCoupang;
    this.layoutBook = layoutBook;
    this.layoutClock = layoutClock;
    this.layoutCoupang = layoutCoupang;
    this.layoutDateTime = layoutDateTime;
    this.layoutFunctions = layoutFunctions;
    this.text = text;
    this.textButtonBook = textButtonBook;
    this.textButtonEditedList = textButtonEditedList;
    this.textButtonVerse = textButtonVerse;
    this.textClock = textClock;
    this.textCoupang = textCoupang;
    this.textDate = textDate;
    this.textIcon = textIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view passed to bind, satisfying ViewBinding so generic code can reach
    // the layout's top view.
    return rootView;
  }

  @NonNull
  public static ActionbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's XML layout parameters cannot be
    // generated without a parent, so the caller's container decides them when the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind receives the
    // layout root itself rather than the parent. Passing parent still lets the inflater build
    // layout parameters for that parent type. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.actionbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required child, so a layout edit that removes
    // or renames an ID surfaces here at runtime.
    return bind(root);
  }

  @NonNull
  public static ActionbarMainBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup break to one shared error path. id always holds
    // the ID of the lookup currently being tried, so after a break it names exactly the missing
    // view.
    missingId: {
      // Lookups run in field order. For example, if both button_book and text_icon are absent, the
      // block stops at button_book and text_icon is never checked.
      id = R.id.button_bible;
      // findChildViewById returns null when no view with this ID exists under rootView. Its
      // generic return type adapts to the declared local type, so a view of the wrong class would
      // fail with a ClassCastException at this assignment.
      LinearLayout buttonBible = ViewBindings.findChildViewById(rootView, id);
      if (buttonBible == null) {
        break missingId;
      }

      id = R.id.button_book;
      LinearLayout buttonBook = ViewBindings.findChildViewById(rootView, id);
      if (buttonBook == null) {
        break missingId;
      }

      id = R.id.button_delivery;
      ImageButton buttonDelivery = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelivery == null) {
        break missingId;
      }

      id = R.id.button_edited_list;
      LinearLayout buttonEditedList = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditedList == null) {
        break missingId;
      }

      id = R.id.button_favorite;
      ImageButton buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.button_search;
      ImageButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.button_setting;
      ImageButton buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.button_text_bible;
      TextView buttonTextBible = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextBible == null) {
        break missingId;
      }

      id = R.id.button_verse;
      LinearLayout buttonVerse = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerse == null) {
        break missingId;
      }

      id = R.id.down_button_bible;
      ImageView downButtonBible = ViewBindings.findChildViewById(rootView, id);
      if (downButtonBible == null) {
        break missingId;
      }

      id = R.id.down_button_book;
      ImageView downButtonBook = ViewBindings.findChildViewById(rootView, id);
      if (downButtonBook == null) {
        break missingId;
      }

      id = R.id.down_button_verse;
      ImageView downButtonVerse = ViewBindings.findChildViewById(rootView, id);
      if (downButtonVerse == null) {
        break missingId;
      }

      id = R.id.goto_coupang;
      LottieAnimationView gotoCoupang = ViewBindings.findChildViewById(rootView, id);
      if (gotoCoupang == null) {
        break missingId;
      }

      id = R.id.goto_coupang_img;
      ImageView gotoCoupangImg = ViewBindings.findChildViewById(rootView, id);
      if (gotoCoupangImg == null) {
        break missingId;
      }

      id = R.id.icon_edited_list;
      ImageView iconEditedList = ViewBindings.findChildViewById(rootView, id);
      if (iconEditedList == null) {
        break missingId;
      }

      id = R.id.image_coupang;
      ImageView imageCoupang = ViewBindings.findChildViewById(rootView, id);
      if (imageCoupang == null) {
        break missingId;
      }

      id = R.id.layout_book;
      LinearLayout layoutBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutBook == null) {
        break missingId;
      }

      id = R.id.layout_clock;
      LinearLayout layoutClock = ViewBindings.findChildViewById(rootView, id);
      if (layoutClock == null) {
        break missingId;
      }

      id = R.id.layout_coupang;
      ConstraintLayout layoutCoupang = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupang == null) {
        break missingId;
      }

      id = R.id.layout_date_time;
      LinearLayout layoutDateTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateTime == null) {
        break missingId;
      }

      id = R.id.layout_functions;
      ConstraintLayout layoutFunctions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctions == null) {
        break missingId;
      }

      id = R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_button_book;
      TextView textButtonBook = ViewBindings.findChildViewById(rootView, id);
      if (textButtonBook == null) {
        break missingId;
      }

      id = R.id.text_button_edited_list;
      TextView textButtonEditedList = ViewBindings.findChildViewById(rootView, id);
      if (textButtonEditedList == null) {
        break missingId;
      }

      id = R.id.text_button_verse;
      TextView textButtonVerse = ViewBindings.findChildViewById(rootView, id);
      if (textButtonVerse == null) {
        break missingId;
      }

      id = R.id.text_clock;
      TextClock textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.text_coupang;
      ConstraintLayout textCoupang = ViewBindings.findChildViewById(rootView, id);
      if (textCoupang == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_icon;
      TextView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      // Reached only when all 29 lookups have succeeded. The argument order must match the
      // constructor's parameter order exactly: several adjacent parameters share a type, so a swap
      // would compile but bind the wrong views.
      return new ActionbarMainBinding((ConstraintLayout) rootView, buttonBible, buttonBook,
          buttonDelivery, buttonEditedList, buttonFavorite, buttonSearch, buttonSetting,
          buttonTextBible, buttonVerse, downButtonBible, downButtonBook, downButtonVerse,
          gotoCoupang, gotoCoupangImg, iconEditedList, imageCoupang, layoutBook, layoutClock,
          layoutCoupang, layoutDateTime, layoutFunctions, text, textButtonBook,
          textButtonEditedList, textButtonVerse, textClock, textCoupang, textDate, textIcon);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing button_book
    // yields a message ending in :id/button_book. It throws Resources.NotFoundException if the ID
    // itself is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, so callers never receive a partially
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
