/*
 * Holds the views of the activity_search layout for direct, typed access, with the root
 * ConstraintLayout also exposed as bgMain. inflate inflates the layout and delegates to bind,
 * which looks up each required child by id in a fixed order and builds the object only when every
 * lookup succeeds. The first lookup that returns null stops the search, and the id held at that
 * moment names the missing view in the thrown exception. The banner container is held as its own
 * ContainerBannerBinding in adLayout rather than as a raw view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.bible.R;
import lib.page.core.databinding.ContainerBannerBinding;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Same object as bgMain; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContainerBannerBinding adLayout;

  @NonNull
  public final ConstraintLayout bgMain;

  @NonNull
  public final LinearLayout buttonAi;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final LinearLayout buttonBible;

  @NonNull
  public final LinearLayout buttonBook;

  @NonNull
  public final ImageButton buttonSearch;

  @NonNull
  public final LinearLayout buttonSearchVerse;

  @NonNull
  public final TextView buttonTextBible;

  @NonNull
  public final TextView buttonTextBook;

  @NonNull
  public final ImageView downButtonBible;

  @NonNull
  public final ImageView downButtonBook;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout fieldContent;

  @NonNull
  public final LinearLayout layoutSearchHeader;

  @NonNull
  public final RecyclerView listSearchResult;

  @NonNull
  public final TextView textAi;

  @NonNull
  public final TextView textResultCount;

  /**
   * Private, so instances come only from bind, which passes every argument non-null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerBannerBinding adLayout, @NonNull ConstraintLayout bgMain,
      @NonNull LinearLayout buttonAi, @NonNull ImageButton buttonBack,
      @NonNull LinearLayout buttonBible, @NonNull LinearLayout buttonBook,
      @NonNull ImageButton buttonSearch, @NonNull LinearLayout buttonSearchVerse,
      @NonNull TextView buttonTextBible, @NonNull TextView buttonTextBook,
      @NonNull ImageView downButtonBible, @NonNull ImageView downButtonBook,
      @NonNull EditText editSearch, @NonNull LinearLayout fieldContent,
      @NonNull LinearLayout layoutSearchHeader, @NonNull RecyclerView listSearchResult,
      @NonNull TextView textAi, @NonNull TextView textResultCount) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bgMain = bgMain;
    this.buttonAi = buttonAi;
    this.buttonBack = buttonBack;
    this.buttonBible = buttonBible;
    this.buttonBook = buttonBook;
    this.buttonSearch = buttonSearch;
    this.buttonSearchVerse = buttonSearchVerse;
    this.buttonTextBible = buttonTextBible;
    this.buttonTextBook = buttonTextBook;
    this.downButtonBible = downButtonBible;
    this.downButtonBook = downButtonBook;
    this.editSearch = editSearch;
    this.fieldContent = fieldContent;
    this.layoutSearchHeader = layoutSearchHeader;
    this.listSearchResult = listSearchResult;
    this.textAi = textAi;
    this.textResultCount = textResultCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so layout parameters come from
    // parent while the view is added explicitly below; parent must be non-null in that case or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception after it.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches the descendants of rootView for the id.
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // Wraps the banner view in its own binding, which checks the views inside it in turn.
      ContainerBannerBinding binding_adLayout = ContainerBannerBinding.bind(adLayout);

      // The root itself serves as bgMain, so no lookup is needed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout bgMain = (ConstraintLayout) rootView;

      id = R.id.button_ai;
      LinearLayout buttonAi = ViewBindings.findChildViewById(rootView, id);
      if (buttonAi == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_bible;
      LinearLayout buttonBible = ViewBindings.findChildViewById(rootView, id);
      if (buttonBible == null) {
        break missingId;
      }

      id = R.id.button_book;
      LinearLayout buttonBook = ViewBindings.findChildViewById(rootView, id);
      if (buttonBook == null) {
        break missingId;
      }

      id = R.id.button_search;
      ImageButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.button_search_verse;
      LinearLayout buttonSearchVerse = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchVerse == null) {
        break missingId;
      }

      id = R.id.button_text_bible;
      TextView buttonTextBible = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextBible == null) {
        break missingId;
      }

      id = R.id.button_text_book;
      TextView buttonTextBook = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextBook == null) {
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

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.field_content;
      LinearLayout fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.layout_search_header;
      LinearLayout layoutSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHeader == null) {
        break missingId;
      }

      id = R.id.list_search_result;
      RecyclerView listSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (listSearchResult == null) {
        break missingId;
      }

      id = R.id.text_ai;
      TextView textAi = ViewBindings.findChildViewById(rootView, id);
      if (textAi == null) {
        break missingId;
      }

      id = R.id.text_result_count;
      TextView textResultCount = ViewBindings.findChildViewById(rootView, id);
      if (textResultCount == null) {
        break missingId;
      }

      // Reached only when all 17 lookups above found their views.
      return new ActivitySearchBinding((ConstraintLayout) rootView, binding_adLayout, bgMain,
          buttonAi, buttonBack, buttonBible, buttonBook, buttonSearch, buttonSearchVerse,
          buttonTextBible, buttonTextBook, downButtonBible, downButtonBook, editSearch, fieldContent,
          layoutSearchHeader, listSearchResult, textAi, textResultCount);
    }
    // For example, if edit_search is absent, id still equals R.id.edit_search and getResourceName
    // gives a name of the form package:id/edit_search for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
