/*
 * Binds the views of the layout_main_coordinator_frame layout to typed, final public fields, so
 * callers reach each child without repeated lookups. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or hand an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order and wraps the two included
 * main-content views and the navigator in their own binding objects. Only after all lookups
 * succeed does it call the private constructor, so a built instance never holds a null field. If
 * any child is absent, no instance is made and a NullPointerException names the missing id; the
 * root must also be a ConstraintLayout, which getRoot hands back.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import lib.bible.R;

/**
 * Holds one reference per required child of the layout. Instances come only from bind, because the
 * constructor is private, and none of the references can be reassigned afterwards since every
 * field is final.
 */
public final class LayoutMainCoordinatorFrameBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout. It is kept private and reached only
   * through getRoot, so callers cannot swap it for another view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animFlipGuide;

  @NonNull
  public final LottieAnimationView animFlipMoreGuide;

  /**
   * Declared as plain View rather than a subclass, so callers get only View methods here, and bind
   * accepts whatever class the layout uses under anim_slide_bg.
   */
  @NonNull
  public final View animSlideBg;

  @NonNull
  public final RelativeLayout bottomArea;

  /**
   * The declared type must match the class the layout uses for btn_fab_mother. The generic lookup
   * in bind casts at the assignment, so a mismatch there fails with ClassCastException instead of
   * yielding a view.
   */
  @NonNull
  public final ImageButton btnFabMother;

  /**
   * Typed ImageView, unlike the ImageButton fields around it, so only ImageView methods are
   * available without a cast.
   */
  @NonNull
  public final ImageView btnMylistAdd;

  @NonNull
  public final ImageView btnMynoteAdd;

  @NonNull
  public final ImageButton btnPrayMother;

  @NonNull
  public final ImageView btnTodoAdd;

  @NonNull
  public final ImageView btnWishAdd;

  @NonNull
  public final ImageView btnWritingClose;

  @NonNull
  public final ImageButton buttonAI;

  @NonNull
  public final ImageButton buttonEasyBible;

  @NonNull
  public final ImageButton buttonEmotionBible;

  @NonNull
  public final ImageButton buttonShareNavigator;

  /**
   * Typed LinearLayout even though its neighbours are ImageButtons; code that treats it as a
   * button has only View and LinearLayout methods to work with.
   */
  @NonNull
  public final LinearLayout buttonSideBible;

  @NonNull
  public final TextView buttonTextSideBible;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds a binding for the included content layout found under R.id.container_main_content1, not
   * the view itself; the included views are reached through that binding's own members.
   */
  @NonNull
  public final LayoutMainContentBinding containerMainContent1;

  /**
   * A second LayoutMainContentBinding, built from a different id. The two share a type but wrap
   * separate view trees, so setting something through one does not affect the other.
   */
  @NonNull
  public final LayoutMainContentBinding containerMainContent2;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView contentScroll;

  /**
   * deliveryPager and deliveryPagerTop are two distinct ViewPager2 instances found under separate
   * ids. Anything configured on one, such as an adapter or a page callback, has to be set on the
   * other separately.
   */
  @NonNull
  public final ViewPager2 deliveryPager;

  @NonNull
  public final ViewPager2 deliveryPagerTop;

  @NonNull
  public final ImageView downButtonSideBible;

  @NonNull
  public final LinearLayout fieldContent;

  @NonNull
  public final LinearLayout fieldContentDelivery;

  @NonNull
  public final LinearLayout fieldEasy;

  @NonNull
  public final LinearLayout fieldEasyDelivery;

  @NonNull
  public final LinearLayout fieldFabMother;

  @NonNull
  public final FrameLayout fieldInnerCover;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library. Like the pager pair, it has a separate
   * Top counterpart, and each must be driven on its own.
   */
  @NonNull
  public final ShimmerFrameLayout fieldLoading;

  @NonNull
  public final ShimmerFrameLayout fieldLoadingTop;

  @NonNull
  public final LinearLayout fieldMylist;

  @NonNull
  public final LinearLayout fieldMylistDelivery;

  @NonNull
  public final LinearLayout fieldMynote;

  @NonNull
  public final LinearLayout fieldMynoteDelivery;

  /**
   * fieldNewTutorial and fieldNewTutorialTop are separate ConstraintLayouts; both must be present
   * in the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout fieldNewTutorial;

  @NonNull
  public final ConstraintLayout fieldNewTutorialTop;

  @NonNull
  public final ConstraintLayout fieldPager;

  @NonNull
  public final ConstraintLayout fieldPagerTop;

  @NonNull
  public final LinearLayout fieldPrayMother;

  @NonNull
  public final LinearLayout fieldTodo;

  @NonNull
  public final LinearLayout fieldTodoDelivery;

  @NonNull
  public final LinearLayout fieldWish;

  @NonNull
  public final LinearLayout fieldWishDelivery;

  @NonNull
  public final ConstraintLayout fieldWritingBanner;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgEasy;

  @NonNull
  public final ImageView imgMylist;

  @NonNull
  public final ImageView imgMynote;

  @NonNull
  public final ImageView imgNewTutorial;

  @NonNull
  public final ImageView imgNewTutorialTop;

  @NonNull
  public final ImageView imgTodo;

  @NonNull
  public final ImageView imgWish;

  @NonNull
  public final ImageView introMsg;

  @NonNull
  public final ImageView introMsgAi;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LottieAnimationView lottieDeliveryBox;

  @NonNull
  public final LottieAnimationView lottieDeliveryBoxTop;

  /**
   * Like the two content containers, this is a nested binding built from the view under
   * R.id.navigator, so callers go through NavigatorMainBinding rather than the raw view.
   */
  @NonNull
  public final NavigatorMainBinding navigator;

  /**
   * Space views draw nothing and only take room in layout, so changes to them affect only the size
   * and placement of the views around them.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space1verse;

  @NonNull
  public final TextView textBoxBanner;

  @NonNull
  public final TextView textBoxBannerTop;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textEasy;

  @NonNull
  public final TextView textFlipGuide;

  @NonNull
  public final TextView textFlipMoreGuide;

  @NonNull
  public final TextView textMylist;

  @NonNull
  public final TextView textMynote;

  @NonNull
  public final TextView textProgressBook;

  @NonNull
  public final TextView textProgressTotal;

  @NonNull
  public final TextView textTodo;

  @NonNull
  public final TextView textWish;

  @NonNull
  public final TextView textWritingCenter;

  @NonNull
  public final TextView textWritingNew;

  @NonNull
  public final TextView txtNewTutorial;

  @NonNull
  public final TextView txtNewTutorialTop;

  /**
   * The last field, and the last lookup in bind; a missing writing_banner_top is reported only
   * after every earlier id has been found.
   */
  @NonNull
  public final ImageView writingBannerTop;

  /**
   * Only stores references and does no lookups or checks of its own; it relies on bind having
   * verified every argument. Many neighbouring parameters share a type, so a swap in the call at
   * the end of bind would still compile but wire the wrong view to a field.
   */
  private LayoutMainCoordinatorFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animFlipGuide, @NonNull LottieAnimationView animFlipMoreGuide,
      @NonNull View animSlideBg, @NonNull RelativeLayout bottomArea,
      @NonNull ImageButton btnFabMother, @NonNull ImageView btnMylistAdd,
      @NonNull ImageView btnMynoteAdd, @NonNull ImageButton btnPrayMother,
      @NonNull ImageView btnTodoAdd, @NonNull ImageView btnWishAdd,
      @NonNull ImageView btnWritingClose, @NonNull ImageButton buttonAI,
      @NonNull ImageButton buttonEasyBible, @NonNull ImageButton buttonEmotionBible,
      @NonNull ImageButton buttonShareNavigator, @NonNull LinearLayout buttonSideBible,
      @NonNull TextView buttonTextSideBible, @NonNull ConstraintLayout container,
      @NonNull LayoutMainContentBinding containerMainContent1,
      @NonNull LayoutMainContentBinding containerMainContent2, @NonNull ConstraintLayout content,
      @NonNull ScrollView contentScroll, @NonNull ViewPager2 deliveryPager,
      @NonNull ViewPager2 deliveryPagerTop, @NonNull ImageView downButtonSideBible,
      @NonNull LinearLayout fieldContent, @NonNull LinearLayout fieldContentDelivery,
      @NonNull LinearLayout fieldEasy, @NonNull LinearLayout fieldEasyDelivery,
      @NonNull LinearLayout fieldFabMother, @NonNull FrameLayout fieldInnerCover,
      @NonNull ShimmerFrameLayout fieldLoading, @NonNull ShimmerFrameLayout fieldLoadingTop,
      @NonNull LinearLayout fieldMylist, @NonNull LinearLayout fieldMylistDelivery,
      @NonNull LinearLayout fieldMynote, @NonNull LinearLayout fieldMynoteDelivery,
      @NonNull ConstraintLayout fieldNewTutorial, @NonNull ConstraintLayout fieldNewTutorialTop,
      @NonNull ConstraintLayout fieldPager, @NonNull ConstraintLayout fieldPagerTop,
      @NonNull LinearLayout fieldPrayMother, @NonNull LinearLayout fieldTodo,
      @NonNull LinearLayout fieldTodoDelivery, @NonNull LinearLayout fieldWish,
      @NonNull LinearLayout fieldWishDelivery, @NonNull ConstraintLayout fieldWritingBanner,
      @NonNull ImageView imgContent, @NonNull ImageView imgEasy, @NonNull ImageView imgMylist,
      @NonNull ImageView imgMynote, @NonNull ImageView imgNewTutorial,
      @NonNull ImageView imgNewTutorialTop, @NonNull ImageView imgTodo, @NonNull ImageView imgWish,
      @NonNull ImageView introMsg, @NonNull ImageView introMsgAi,
      @NonNull LinearLayout layoutProgress, @NonNull LottieAnimationView lottieDeliveryBox,
      @NonNull LottieAnimationView lottieDeliveryBoxTop, @NonNull NavigatorMainBinding navigator,
      @NonNull Space space, @NonNull Space space1verse, @NonNull TextView textBoxBanner,
      @NonNull TextView textBoxBannerTop, @NonNull TextView textContent, @NonNull TextView textEasy,
      @NonNull TextView textFlipGuide, @NonNull TextView textFlipMoreGuide,
      @NonNull TextView textMylist, @NonNull TextView textMynote,
      @NonNull TextView textProgressBook, @NonNull TextView textProgressTotal,
      @NonNull TextView textTodo, @NonNull TextView textWish, @NonNull TextView textWritingCenter,
      @NonNull TextView textWritingNew, @NonNull TextView txtNewTutorial,
      @NonNull TextView txtNewTutorialTop, @NonNull ImageView writingBannerTop) {
    // rootView is stored as given; getRoot returns this same object.
    this.rootView = rootView;
    this.animFlipGuide = animFlipGuide;
    this.animFlipMoreGuide = animFlipMoreGuide;
    this.animSlideBg = animSlideBg;
    this.bottomArea = bottomArea;
    this.btnFabMother = btnFabMother;
    this.btnMylistAdd = btnMylistAdd;
    this.btnMynoteAdd = btnMynoteAdd;
    this.btnPrayMother = btnPrayMother;
    this.btnTodoAdd = btnTodoAdd;
    this.btnWishAdd = btnWishAdd;
    this.btnWritingClose = btnWritingClose;
    this.buttonAI = buttonAI;
    this.buttonEasyBible = buttonEasyBible;
    this.buttonEmotionBible = buttonEmotionBible;
    this.buttonShareNavigator = buttonShareNavigator;
    this.buttonSideBible = buttonSideBible;
    this.buttonTextSideBible = buttonTextSideBible;
    this.container = container;
    // Stores the nested binding object, not the included view, as the field type requires.
    this.containerMainContent1 = containerMainContent1;
    this.containerMainContent2 = containerMainContent2;
    this.content = content;
    this.contentScroll = contentScroll;
    this.deliveryPager = deliveryPager;
    this.deliveryPagerTop = deliveryPagerTop;
    this.downButtonSideBible = downButtonSideBible;
    this.fieldContent = fieldContent;
    this.fieldContentDelivery = fieldContentDelivery;
    this.fieldEasy = fieldEasy;
    this.fieldEasyDelivery = fieldEasyDelivery;
    this.fieldFabMother = fieldFabMother;
    this.fieldInnerCover = fieldInnerCover;
    this.fieldLoading = fieldLoading;
    this.fieldLoadingTop = fieldLoadingTop;
    this.fieldMylist = fieldMylist;
    this.fieldMylistDelivery = fieldMylistDelivery;
    this.fieldMynote = fieldMynote;
    this.fieldMynoteDelivery = fieldMynoteDelivery;
    this.fieldNewTutorial = fieldNewTutorial;
    this.fieldNewTutorialTop = fieldNewTutorialTop;
    this.fieldPager = fieldPager;
    this.fieldPagerTop = fieldPagerTop;
    this.fieldPrayMother = fieldPrayMother;
    this.fieldTodo = fieldTodo;
    this.fieldTodoDelivery = fieldTodoDelivery;
    this.fieldWish = fieldWish;
    this.fieldWishDelivery = fieldWishDelivery;
    this.fieldWritingBanner = fieldWritingBanner;
    this.imgContent = imgContent;
    this.imgEasy = imgEasy;
    this.imgMylist = imgMylist;
    this.imgMynote = imgMynote;
    this.imgNewTutorial = imgNewTutorial;
    this.imgNewTutorialTop = imgNewTutorialTop;
    this.imgTodo = imgTodo;
    this.imgWish = imgWish;
    this.introMsg = introMsg;
    this.introMsgAi = introMsgAi;
    this.layoutProgress = layoutProgress;
    this.lottieDeliveryBox = lottieDeliveryBox;
    this.lottieDeliveryBoxTop = lottieDeliveryBoxTop;
    // navigator receives the NavigatorMainBinding built in bind, not the view found under
    // R.id.navigator.
    this.navigator = navigator;
    this.space = space;
    this.space1verse = space1verse;
    this.textBoxBanner = textBoxBanner;
    this.textBoxBannerTop = textBoxBannerTop;
    this.textContent = textContent;
    this.textEasy = textEasy;
    this.textFlipGuide = textFlipGuide;
    this.textFlipMoreGuide = textFlipMoreGuide;
    this.textMylist = textMylist;
    this.textMynote = textMynote;
    this.textProgressBook = textProgressBook;
    this.textProgressTotal = textProgressTotal;
    this.textTodo = textTodo;
    this.textWish = textWish;
    this.textWritingCenter = textWritingCenter;
    this.textWritingNew = textWritingNew;
    this.txtNewTutorial = txtNewTutorial;
    this.txtNewTutorialTop = txtNewTutorialTop;
    this.writingBannerTop = writingBannerTop;
  }

  /**
   * Satisfies ViewBinding with a narrower ConstraintLayout return type, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view to place on screen, for example by passing it to setContentView or
    // returning it from a fragment's onCreateView.
    return rootView;
  }

  /**
   * Builds a detached tree for callers that will attach the root themselves.
   */
  @NonNull
  public static LayoutMainCoordinatorFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent type to build layout params from, so
    // layout_ attributes on the layout's root element are not applied until the root is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it below; a
   * null parent in that case throws NullPointerException.
   */
  @NonNull
  public static LayoutMainCoordinatorFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build matching layout params, but attaching is
    // always left false here. With true, inflate would return the parent instead of the layout's
    // own root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.layout_main_coordinator_frame, parent, false);
    if (attachToParent) {
      // The attach is done by hand so the returned root stays the layout root while still ending
      // up as the parent's last child.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any root that carries this layout's ids, whether it was inflated here or elsewhere.
   * The root must be a ConstraintLayout; otherwise the cast in the final constructor call throws
   * ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  public static LayoutMainCoordinatorFrameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block is left only by break missingId; the success path returns from inside it.
    // Code after the block therefore runs only on failure, with id still holding the id whose
    // lookup failed.
    missingId: {
      // Worked case: if anim_flip_guide is found but anim_flip_more_guide is not, id has just been
      // set to R.id.anim_flip_more_guide when the second break runs, so the message below names
      // that id and later ids are never tried.
      id = R.id.anim_flip_guide;
      // findChildViewById searches the views beneath rootView rather than rootView itself. The
      // result is cast to the declared local type at the assignment; if several views share an id,
      // the first one the search meets is taken.
      LottieAnimationView animFlipGuide = ViewBindings.findChildViewById(rootView, id);
      if (animFlipGuide == null) {
        break missingId;
      }

      id = R.id.anim_flip_more_guide;
      LottieAnimationView animFlipMoreGuide = ViewBindings.findChildViewById(rootView, id);
      if (animFlipMoreGuide == null) {
        break missingId;
      }

      id = R.id.anim_slide_bg;
      // Typed View, so this lookup cannot fail on a class mismatch; only absence breaks out.
      View animSlideBg = ViewBindings.findChildViewById(rootView, id);
      if (animSlideBg == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      RelativeLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btn_fab_mother;
      // An ImageButton is required here; a different class under btn_fab_mother throws
      // ClassCastException at this assignment rather than breaking out with the missing-id
      // message.
      ImageButton btnFabMother = ViewBindings.findChildViewById(rootView, id);
      if (btnFabMother == null) {
        break missingId;
      }

      id = R.id.btn_mylist_add;
      ImageView btnMylistAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnMylistAdd == null) {
        break missingId;
      }

      id = R.id.btn_mynote_add;
      ImageView btnMynoteAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnMynoteAdd == null) {
        break missingId;
      }

      id = R.id.btn_pray_mother;
      ImageButton btnPrayMother = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayMother == null) {
        break missingId;
      }

      id = R.id.btn_todo_add;
      ImageView btnTodoAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTodoAdd == null) {
        break missingId;
      }

      id = R.id.btn_wish_add;
      ImageView btnWishAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnWishAdd == null) {
        break missingId;
      }

      id = R.id.btn_writing_close;
      ImageView btnWritingClose = ViewBindings.findChildViewById(rootView, id);
      if (btnWritingClose == null) {
        break missingId;
      }

      id = R.id.button_AI;
      ImageButton buttonAI = ViewBindings.findChildViewById(rootView, id);
      if (buttonAI == null) {
        break missingId;
      }

      id = R.id.button_easy_bible;
      ImageButton buttonEasyBible = ViewBindings.findChildViewById(rootView, id);
      if (buttonEasyBible == null) {
        break missingId;
      }

      id = R.id.button_emotion_bible;
      ImageButton buttonEmotionBible = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmotionBible == null) {
        break missingId;
      }

      id = R.id.button_share_navigator;
      ImageButton buttonShareNavigator = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareNavigator == null) {
        break missingId;
      }

      id = R.id.button_side_bible;
      LinearLayout buttonSideBible = ViewBindings.findChildViewById(rootView, id);
      if (buttonSideBible == null) {
        break missingId;
      }

      id = R.id.button_text_side_bible;
      TextView buttonTextSideBible = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextSideBible == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_main_content1;
      // Fetched as plain View, because only the nested binding below needs the included layout's
      // real structure.
      View containerMainContent1 = ViewBindings.findChildViewById(rootView, id);
      if (containerMainContent1 == null) {
        break missingId;
      }
      // The found view goes to LayoutMainContentBinding.bind, and only the resulting binding is
      // kept for the constructor; if that bind throws, the exception leaves here before any later
      // id is checked.
      LayoutMainContentBinding binding_containerMainContent1 = LayoutMainContentBinding.bind(containerMainContent1);

      id = R.id.container_main_content2;
      View containerMainContent2 = ViewBindings.findChildViewById(rootView, id);
      if (containerMainContent2 == null) {
        break missingId;
      }
      // The same layout is bound a second time from a different id, giving a second, separate
      // binding object for containerMainContent2.
      LayoutMainContentBinding binding_containerMainContent2 = LayoutMainContentBinding.bind(containerMainContent2);

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.delivery_pager;
      // Both pagers are required; if either is absent, bind stops and no binding is returned.
      ViewPager2 deliveryPager = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPager == null) {
        break missingId;
      }

      id = R.id.delivery_pager_top;
      ViewPager2 deliveryPagerTop = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPagerTop == null) {
        break missingId;
      }

      id = R.id.down_button_side_bible;
      ImageView downButtonSideBible = ViewBindings.findChildViewById(rootView, id);
      if (downButtonSideBible == null) {
        break missingId;
      }

      id = R.id.field_content;
      LinearLayout fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.field_content_delivery;
      LinearLayout fieldContentDelivery = ViewBindings.findChildViewById(rootView, id);
      if (fieldContentDelivery == null) {
        break missingId;
      }

      id = R.id.field_easy;
      LinearLayout fieldEasy = ViewBindings.findChildViewById(rootView, id);
      if (fieldEasy == null) {
        break missingId;
      }

      id = R.id.field_easy_delivery;
      LinearLayout fieldEasyDelivery = ViewBindings.findChildViewById(rootView, id);
      if (fieldEasyDelivery == null) {
        break missingId;
      }

      id = R.id.field_fab_mother;
      LinearLayout fieldFabMother = ViewBindings.findChildViewById(rootView, id);
      if (fieldFabMother == null) {
        break missingId;
      }

      id = R.id.field_inner_cover;
      FrameLayout fieldInnerCover = ViewBindings.findChildViewById(rootView, id);
      if (fieldInnerCover == null) {
        break missingId;
      }

      id = R.id.field_loading;
      // The assignment casts to ShimmerFrameLayout, so the layout must use that class for
      // field_loading, and likewise for field_loading_top below.
      ShimmerFrameLayout fieldLoading = ViewBindings.findChildViewById(rootView, id);
      if (fieldLoading == null) {
        break missingId;
      }

      id = R.id.field_loading_top;
      ShimmerFrameLayout fieldLoadingTop = ViewBindings.findChildViewById(rootView, id);
      if (fieldLoadingTop == null) {
        break missingId;
      }

      id = R.id.field_mylist;
      LinearLayout fieldMylist = ViewBindings.findChildViewById(rootView, id);
      if (fieldMylist == null) {
        break missingId;
      }

      id = R.id.field_mylist_delivery;
      LinearLayout fieldMylistDelivery = ViewBindings.findChildViewById(rootView, id);
      if (fieldMylistDelivery == null) {
        break missingId;
      }

      id = R.id.field_mynote;
      LinearLayout fieldMynote = ViewBindings.findChildViewById(rootView, id);
      if (fieldMynote == null) {
        break missingId;
      }

      id = R.id.field_mynote_delivery;
      LinearLayout fieldMynoteDelivery = ViewBindings.findChildViewById(rootView, id);
      if (fieldMynoteDelivery == null) {
        break missingId;
      }

      id = R.id.field_new_tutorial;
      ConstraintLayout fieldNewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (fieldNewTutorial == null) {
        break missingId;
      }

      id = R.id.field_new_tutorial_top;
      ConstraintLayout fieldNewTutorialTop = ViewBindings.findChildViewById(rootView, id);
      if (fieldNewTutorialTop == null) {
        break missingId;
      }

      id = R.id.field_pager;
      ConstraintLayout fieldPager = ViewBindings.findChildViewById(rootView, id);
      if (fieldPager == null) {
        break missingId;
      }

      id = R.id.field_pager_top;
      ConstraintLayout fieldPagerTop = ViewBindings.findChildViewById(rootView, id);
      if (fieldPagerTop == null) {
        break missingId;
      }

      id = R.id.field_pray_mother;
      LinearLayout fieldPrayMother = ViewBindings.findChildViewById(rootView, id);
      if (fieldPrayMother == null) {
        break missingId;
      }

      id = R.id.field_todo;
      LinearLayout fieldTodo = ViewBindings.findChildViewById(rootView, id);
      if (fieldTodo == null) {
        break missingId;
      }

      id = R.id.field_todo_delivery;
      LinearLayout fieldTodoDelivery = ViewBindings.findChildViewById(rootView, id);
      if (fieldTodoDelivery == null) {
        break missingId;
      }

      id = R.id.field_wish;
      LinearLayout fieldWish = ViewBindings.findChildViewById(rootView, id);
      if (fieldWish == null) {
        break missingId;
      }

      id = R.id.field_wish_delivery;
      LinearLayout fieldWishDelivery = ViewBindings.findChildViewById(rootView, id);
      if (fieldWishDelivery == null) {
        break missingId;
      }

      id = R.id.field_writing_banner;
      ConstraintLayout fieldWritingBanner = ViewBindings.findChildViewById(rootView, id);
      if (fieldWritingBanner == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_easy;
      ImageView imgEasy = ViewBindings.findChildViewById(rootView, id);
      if (imgEasy == null) {
        break missingId;
      }

      id = R.id.img_mylist;
      ImageView imgMylist = ViewBindings.findChildViewById(rootView, id);
      if (imgMylist == null) {
        break missingId;
      }

      id = R.id.img_mynote;
      ImageView imgMynote = ViewBindings.findChildViewById(rootView, id);
      if (imgMynote == null) {
        break missingId;
      }

      id = R.id.img_new_tutorial;
      ImageView imgNewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgNewTutorial == null) {
        break missingId;
      }

      id = R.id.img_new_tutorial_top;
      ImageView imgNewTutorialTop = ViewBindings.findChildViewById(rootView, id);
      if (imgNewTutorialTop == null) {
        break missingId;
      }

      id = R.id.img_todo;
      ImageView imgTodo = ViewBindings.findChildViewById(rootView, id);
      if (imgTodo == null) {
        break missingId;
      }

      id = R.id.img_wish;
      ImageView imgWish = ViewBindings.findChildViewById(rootView, id);
      if (imgWish == null) {
        break missingId;
      }

      id = R.id.intro_msg;
      ImageView introMsg = ViewBindings.findChildViewById(rootView, id);
      if (introMsg == null) {
        break missingId;
      }

      id = R.id.intro_msg_ai;
      ImageView introMsgAi = ViewBindings.findChildViewById(rootView, id);
      if (introMsgAi == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.lottie_delivery_box;
      LottieAnimationView lottieDeliveryBox = ViewBindings.findChildViewById(rootView, id);
      if (lottieDeliveryBox == null) {
        break missingId;
      }

      id = R.id.lottie_delivery_box_top;
      LottieAnimationView lottieDeliveryBoxTop = ViewBindings.findChildViewById(rootView, id);
      if (lottieDeliveryBoxTop == null) {
        break missingId;
      }

      id = R.id.navigator;
      // Fetched as plain View, then wrapped; the raw view is not kept.
      View navigator = ViewBindings.findChildViewById(rootView, id);
      if (navigator == null) {
        break missingId;
      }
      // Any exception raised inside NavigatorMainBinding.bind propagates from here unchanged,
      // before space and the later ids are looked up.
      NavigatorMainBinding binding_navigator = NavigatorMainBinding.bind(navigator);

      id = R.id.space;
      // The Space cast applies here too: a different class under this id fails at the assignment.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_1verse;
      Space space1verse = ViewBindings.findChildViewById(rootView, id);
      if (space1verse == null) {
        break missingId;
      }

      id = R.id.text_box_banner;
      TextView textBoxBanner = ViewBindings.findChildViewById(rootView, id);
      if (textBoxBanner == null) {
        break missingId;
      }

      id = R.id.text_box_banner_top;
      TextView textBoxBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (textBoxBannerTop == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_easy;
      TextView textEasy = ViewBindings.findChildViewById(rootView, id);
      if (textEasy == null) {
        break missingId;
      }

      id = R.id.text_flip_guide;
      TextView textFlipGuide = ViewBindings.findChildViewById(rootView, id);
      if (textFlipGuide == null) {
        break missingId;
      }

      id = R.id.text_flip_more_guide;
      TextView textFlipMoreGuide = ViewBindings.findChildViewById(rootView, id);
      if (textFlipMoreGuide == null) {
        break missingId;
      }

      id = R.id.text_mylist;
      TextView textMylist = ViewBindings.findChildViewById(rootView, id);
      if (textMylist == null) {
        break missingId;
      }

      id = R.id.text_mynote;
      TextView textMynote = ViewBindings.findChildViewById(rootView, id);
      if (textMynote == null) {
        break missingId;
      }

      id = R.id.text_progress_book;
      TextView textProgressBook = ViewBindings.findChildViewById(rootView, id);
      if (textProgressBook == null) {
        break missingId;
      }

      id = R.id.text_progress_total;
      TextView textProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (textProgressTotal == null) {
        break missingId;
      }

      id = R.id.text_todo;
      TextView textTodo = ViewBindings.findChildViewById(rootView, id);
      if (textTodo == null) {
        break missingId;
      }

      id = R.id.text_wish;
      TextView textWish = ViewBindings.findChildViewById(rootView, id);
      if (textWish == null) {
        break missingId;
      }

      id = R.id.text_writing_center;
      TextView textWritingCenter = ViewBindings.findChildViewById(rootView, id);
      if (textWritingCenter == null) {
        break missingId;
      }

      id = R.id.text_writing_new;
      TextView textWritingNew = ViewBindings.findChildViewById(rootView, id);
      if (textWritingNew == null) {
        break missingId;
      }

      id = R.id.txt_new_tutorial;
      TextView txtNewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTutorial == null) {
        break missingId;
      }

      id = R.id.txt_new_tutorial_top;
      TextView txtNewTutorialTop = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTutorialTop == null) {
        break missingId;
      }

      id = R.id.writing_banner_top;
      // Last required lookup; reaching the return below means every id in the sequence resolved to
      // a view.
      ImageView writingBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (writingBannerTop == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups, so a root of the wrong class is detected last.
      // Arguments must follow the constructor's parameter order exactly, including the two nested
      // content bindings and binding_navigator in place of their raw views.
      return new LayoutMainCoordinatorFrameBinding((ConstraintLayout) rootView, animFlipGuide,
          animFlipMoreGuide, animSlideBg, bottomArea, btnFabMother, btnMylistAdd, btnMynoteAdd,
          btnPrayMother, btnTodoAdd, btnWishAdd, btnWritingClose, buttonAI, buttonEasyBible,
          buttonEmotionBible, buttonShareNavigator, buttonSideBible, buttonTextSideBible, container,
          binding_containerMainContent1, binding_containerMainContent2, content, contentScroll,
          deliveryPager, deliveryPagerTop, downButtonSideBible, fieldContent, fieldContentDelivery,
          fieldEasy, fieldEasyDelivery, fieldFabMother, fieldInnerCover, fieldLoading,
          fieldLoadingTop, fieldMylist, fieldMylistDelivery, fieldMynote, fieldMynoteDelivery,
          fieldNewTutorial, fieldNewTutorialTop, fieldPager, fieldPagerTop, fieldPrayMother,
          fieldTodo, fieldTodoDelivery, fieldWish, fieldWishDelivery, fieldWritingBanner,
          imgContent, imgEasy, imgMylist, imgMynote, imgNewTutorial, imgNewTutorialTop, imgTodo,
          imgWish, introMsg, introMsgAi, layoutProgress, lottieDeliveryBox, lottieDeliveryBoxTop,
          binding_navigator, space, space1verse, textBoxBanner, textBoxBannerTop, textContent,
          textEasy, textFlipGuide, textFlipMoreGuide, textMylist, textMynote, textProgressBook,
          textProgressTotal, textTodo, textWish, textWritingCenter, textWritingNew, txtNewTutorial,
          txtNewTutorialTop, writingBannerTop);
    }
    // Reached only through a break. getResourceName turns the numeric id back into a name of the
    // form package:type/entry, for example one ending in id/anim_flip_more_guide, so the message
    // names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a partly
    // bound object; a caller that catches it gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
