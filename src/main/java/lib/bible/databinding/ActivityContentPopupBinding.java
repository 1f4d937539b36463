/*
 * Gives the content popup typed access to its views: a title bar, icon buttons, verse stepping
 * controls around a book label, the main text and three bottom buttons. inflate builds the layout
 * and calls bind. bind finds each child by id in a fixed order and throws on the first absent one,
 * so a binding exists only when every view does.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for activity_content_popup. */
public final class ActivityContentPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.ImageView buttonFavorite;

  @NonNull
  public final android.widget.ImageView buttonShare;

  @NonNull
  public final android.widget.ImageView buttonVersePrev;

  @NonNull
  public final android.widget.TextView textBookInfo;

  @NonNull
  public final android.widget.ImageView buttonVerseNext;

  /**
   * The main text area between the verse controls and the bottom buttons.
   */
  @NonNull
  public final android.widget.TextView textMainContent;

  /**
   * The bottom prev, done and next controls are Buttons, unlike the ImageView arrows beside the
   * book info.
   */
  @NonNull
  public final android.widget.Button buttonPrev;

  @NonNull
  public final android.widget.Button buttonDone;

  @NonNull
  public final android.widget.Button buttonNext;

  /**
   * Private: only bind builds the binding, after every lookup has succeeded.
   */
  private ActivityContentPopupBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout layoutTitle, android.widget.TextView textTitle, android.widget.ImageView buttonFavorite, android.widget.ImageView buttonShare, android.widget.ImageView buttonVersePrev, android.widget.TextView textBookInfo, android.widget.ImageView buttonVerseNext, android.widget.TextView textMainContent, android.widget.Button buttonPrev, android.widget.Button buttonDone, android.widget.Button buttonNext) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.textTitle = textTitle;
    this.buttonFavorite = buttonFavorite;
    this.buttonShare = buttonShare;
    this.buttonVersePrev = buttonVersePrev;
    this.textBookInfo = textBookInfo;
    this.buttonVerseNext = buttonVerseNext;
    this.textMainContent = textMainContent;
    this.buttonPrev = buttonPrev;
    this.buttonDone = buttonDone;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so parent only lends layout params; the optional add follows.
    View root = inflater.inflate(lib.bible.R.layout.activity_content_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentPopupBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this block to the error below; falling through to the
    // return means all eleven views were found.
    missingId: {
      id = lib.bible.R.id.layout_title;
      // findChildViewById searches the views under rootView and never matches rootView itself.
      android.widget.LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_title;
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_favorite;
      android.widget.ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_share;
      android.widget.ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }
      // The verse arrows are ImageViews and are required like the rest; a layout without them
      // fails here.
      id = lib.bible.R.id.button_verse_prev;
      android.widget.ImageView buttonVersePrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonVersePrev == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_book_info;
      android.widget.TextView textBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (textBookInfo == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_verse_next;
      android.widget.ImageView buttonVerseNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerseNext == null) {
        break missingId;
      }
      id = lib.bible.R.id.text_main_content;
      android.widget.TextView textMainContent = ViewBindings.findChildViewById(rootView, id);
      if (textMainContent == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_prev;
      android.widget.Button buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_done;
      android.widget.Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }
      id = lib.bible.R.id.button_next;
      android.widget.Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityContentPopupBinding((android.widget.LinearLayout) rootView, layoutTitle, textTitle, buttonFavorite, buttonShare, buttonVersePrev, textBookInfo, buttonVerseNext, textMainContent, buttonPrev, buttonDone, buttonNext);
    }
    // getResourceName gives the package:type/name form, such as lib.bible:id/button_next.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing id's name, so a layout that dropped a view
    // fails at bind time and not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
