/*
 * Holds direct references to the children of the main content layout so callers reach its views as
 * fields instead of repeated lookups. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated view to bind. Both routes end in bind, which
 * resolves each id under the root and only then calls the private constructor. A binding therefore
 * exists only when all thirty-one looked-up views were found; otherwise bind throws and names the
 * first missing id.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import lib.bible.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class LayoutMainContentBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; bind stores the same LinearLayout object here and in
   * layoutContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAi;

  @NonNull
  public final TextView btnExtra1;

  @NonNull
  public final TextView btnExtra2;

  @NonNull
  public final TextView btnExtra3;

  @NonNull
  public final TextView btnExtra4;

  @NonNull
  public final TextView btnExtra5;

  @NonNull
  public final LinearLayout btnQuestionAi;

  @NonNull
  public final LinearLayout fieldAi;

  @NonNull
  public final ConstraintLayout fieldViewpager;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * Same object as rootView: bind takes it from the root itself instead of searching for it among
   * the children.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContent1;

  @NonNull
  public final LinearLayout layoutContent2;

  @NonNull
  public final LinearLayout layoutContent3;

  @NonNull
  public final LinearLayout layoutContent4;

  @NonNull
  public final LinearLayout layoutContent5;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final TextView textMainContent1;

  @NonNull
  public final TextView textMainContent2;

  @NonNull
  public final TextView textMainContent3;

  @NonNull
  public final TextView textMainContent4;

  @NonNull
  public final TextView textMainContent5;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView textTitle2;

  @NonNull
  public final TextView textTitle3;

  @NonNull
  public final TextView textTitle4;

  @NonNull
  public final TextView textTitle5;

  @NonNull
  public final TextView txtQiVerseGuide;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is what keeps
   * every field non-null.
   */
  private LayoutMainContentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAi,
      @NonNull TextView btnExtra1, @NonNull TextView btnExtra2, @NonNull TextView btnExtra3,
      @NonNull TextView btnExtra4, @NonNull TextView btnExtra5,
      @NonNull LinearLayout btnQuestionAi, @NonNull LinearLayout fieldAi,
      @NonNull ConstraintLayout fieldViewpager, @NonNull ScrollingPagerIndicator indicator,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutContent1,
      @NonNull LinearLayout layoutContent2, @NonNull LinearLayout layoutContent3,
      @NonNull LinearLayout layoutContent4, @NonNull LinearLayout layoutContent5,
      @NonNull Space space2, @NonNull Space space3, @NonNull Space space4, @NonNull Space space5,
      @NonNull TextView textMainContent1, @NonNull TextView textMainContent2,
      @NonNull TextView textMainContent3, @NonNull TextView textMainContent4,
      @NonNull TextView textMainContent5, @NonNull TextView textTitle1, @NonNull TextView textTitle2,
      @NonNull TextView textTitle3, @NonNull TextView textTitle4, @NonNull TextView textTitle5,
      @NonNull TextView txtQiVerseGuide, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnAi = btnAi;
    this.btnExtra1 = btnExtra1;
    this.btnExtra2 = btnExtra2;
    this.btnExtra3 = btnExtra3;
    this.btnExtra4 = btnExtra4;
    this.btnExtra5 = btnExtra5;
    this.btnQuestionAi = btnQuestionAi;
    this.fieldAi = fieldAi;
    this.fieldViewpager = fieldViewpager;
    this.indicator = indicator;
    this.layoutContent = layoutContent;
    this.layoutContent1 = layoutContent1;
    this.layoutContent2 = layoutContent2;
    this.layoutContent3 = layoutContent3;
    this.layoutContent4 = layoutContent4;
    this.layoutContent5 = layoutContent5;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.textMainContent1 = textMainContent1;
    this.textMainContent2 = textMainContent2;
    this.textMainContent3 = textMainContent3;
    this.textMainContent4 = textMainContent4;
    this.textMainContent5 = textMainContent5;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
    this.textTitle3 = textTitle3;
    this.textTitle4 = textTitle4;
    this.textTitle5 = textTitle5;
    this.txtQiVerseGuide = txtQiVerseGuide;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view the binding was built on: the view passed to bind, or the freshly inflated
   * layout root when one of the inflate methods was used.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout parameters are not created
   * against any container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here is needed because with true LayoutInflater returns the parent instead of
    // the layout's root, and bind would then search the wrong view. Attaching is done by the
    // addView below, so when attachToParent is true the parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order and stops at the first view that is not found, so a layout
   * lacking several ids reports only the earliest one in this order.
   */
  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves this block with id still holding the id that just failed, and control
    // skips the return and reaches the error path. For example, if btn_extra3 is absent, the three
    // lookups before it succeed, id is left as R.id.btn_extra3, and the exception message names
    // that resource.
    missingId: {
      id = R.id.btn_ai;
      TextView btnAi = ViewBindings.findChildViewById(rootView, id);
      if (btnAi == null) {
        break missingId;
      }

      id = R.id.btn_extra1;
      TextView btnExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (btnExtra1 == null) {
        break missingId;
      }

      id = R.id.btn_extra2;
      TextView btnExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (btnExtra2 == null) {
        break missingId;
      }

      id = R.id.btn_extra3;
      TextView btnExtra3 = ViewBindings.findChildViewById(rootView, id);
      if (btnExtra3 == null) {
        break missingId;
      }

      id = R.id.btn_extra4;
      TextView btnExtra4 = ViewBindings.findChildViewById(rootView, id);
      if (btnExtra4 == null) {
        break missingId;
      }

      id = R.id.btn_extra5;
      TextView btnExtra5 = ViewBindings.findChildViewById(rootView, id);
      if (btnExtra5 == null) {
        break missingId;
      }

      id = R.id.btn_question_ai;
      LinearLayout btnQuestionAi = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionAi == null) {
        break missingId;
      }

      id = R.id.field_ai;
      LinearLayout fieldAi = ViewBindings.findChildViewById(rootView, id);
      if (fieldAi == null) {
        break missingId;
      }

      id = R.id.field_viewpager;
      ConstraintLayout fieldViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fieldViewpager == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the field refers to the root itself. A root
      // that is not a LinearLayout throws ClassCastException here, after the first ten lookups
      // have already passed.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.layout_content1;
      LinearLayout layoutContent1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent1 == null) {
        break missingId;
      }

      id = R.id.layout_content2;
      LinearLayout layoutContent2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent2 == null) {
        break missingId;
      }

      id = R.id.layout_content3;
      LinearLayout layoutContent3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent3 == null) {
        break missingId;
      }

      id = R.id.layout_content4;
      LinearLayout layoutContent4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent4 == null) {
        break missingId;
      }

      id = R.id.layout_content5;
      LinearLayout layoutContent5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent5 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space_4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space_5;
      Space space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.text_main_content1;
      TextView textMainContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textMainContent1 == null) {
        break missingId;
      }

      id = R.id.text_main_content2;
      TextView textMainContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textMainContent2 == null) {
        break missingId;
      }

      id = R.id.text_main_content3;
      TextView textMainContent3 = ViewBindings.findChildViewById(rootView, id);
      if (textMainContent3 == null) {
        break missingId;
      }

      id = R.id.text_main_content4;
      TextView textMainContent4 = ViewBindings.findChildViewById(rootView, id);
      if (textMainContent4 == null) {
        break missingId;
      }

      id = R.id.text_main_content5;
      TextView textMainContent5 = ViewBindings.findChildViewById(rootView, id);
      if (textMainContent5 == null) {
        break missingId;
      }

      id = R.id.text_title1;
      TextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.text_title2;
      TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.text_title3;
      TextView textTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle3 == null) {
        break missingId;
      }

      id = R.id.text_title4;
      TextView textTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle4 == null) {
        break missingId;
      }

      id = R.id.text_title5;
      TextView textTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle5 == null) {
        break missingId;
      }

      id = R.id.txt_qi_verse_guide;
      TextView txtQiVerseGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtQiVerseGuide == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and layoutContent
      // end up as the same object.
      return new LayoutMainContentBinding((LinearLayout) rootView, btnAi, btnExtra1, btnExtra2,
          btnExtra3, btnExtra4, btnExtra5, btnQuestionAi, fieldAi, fieldViewpager, indicator,
          layoutContent, layoutContent1, layoutContent2, layoutContent3, layoutContent4,
          layoutContent5, space2, space3, space4, space5, textMainContent1, textMainContent2,
          textMainContent3, textMainContent4, textMainContent5, textTitle1, textTitle2, textTitle3,
          textTitle4, textTitle5, txtQiVerseGuide, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full package,
    // type and entry name for the message, and throws Resources.NotFoundException instead if the
    // id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of bind or
    // inflate get no checked error to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
