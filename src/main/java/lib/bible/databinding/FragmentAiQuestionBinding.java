/*
 * Collects the views of the fragment_ai_question layout into one object whose public final fields
 * each hold a required view, so a fragment can use them by name. Both inflate methods inflate the
 * layout detached and pass its root to bind, which can also be called directly on an already
 * inflated view. bind looks up the children by id in a fixed order, takes the root itself as
 * fieldMother, and either builds the binding through the private constructor or throws naming the
 * first id it could not find. The root must be a ConstraintLayout, since bind casts it for both
 * rootView and fieldMother.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.bible.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentAiQuestionBinding implements ViewBinding {
  /**
   * The layout's top view as bind received it, returned by getRoot; it is the same object as
   * fieldMother, so either field reaches the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout btnBook;

  @NonNull
  public final ConstraintLayout btnChapter;

  @NonNull
  public final ConstraintLayout btnEnter;

  @NonNull
  public final CircleImageView btnProfile;

  @NonNull
  public final ImageView btnQuestionMore;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final ImageButton btnTop;

  @NonNull
  public final ConstraintLayout btnVerse;

  @NonNull
  public final CheckBox checkPrivate;

  @NonNull
  public final EditText editQuestion;

  @NonNull
  public final CardView fieldAiDeliveryHistory;

  @NonNull
  public final ConstraintLayout fieldAiQuestion;

  @NonNull
  public final ConstraintLayout fieldHeader;

  @NonNull
  public final CardView fieldHistory;

  @NonNull
  public final ConstraintLayout fieldInfo;

  @NonNull
  public final ConstraintLayout fieldInterpretation;

  /**
   * Not looked up by id like the other fields: bind assigns the root view itself, cast to
   * ConstraintLayout, so this field always equals rootView and can never trigger the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout fieldMother;

  @NonNull
  public final ConstraintLayout fieldPrivateCheck;

  @NonNull
  public final LinearLayout fieldPrivateGo;

  @NonNull
  public final ConstraintLayout fieldQuestion;

  @NonNull
  public final CardView fieldResponse;

  @NonNull
  public final ConstraintLayout fieldViewpager;

  @NonNull
  public final ImageView imageSend;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final View line1;

  @NonNull
  public final View lineInfo;

  @NonNull
  public final LottieAnimationView lottieSend;

  @NonNull
  public final RecyclerView recyclerInterpertation;

  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textBonus;

  @NonNull
  public final TextView textBonusTitle;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textInfo1;

  @NonNull
  public final TextView textInterpretationDes;

  @NonNull
  public final TextView textPrivateGo;

  @NonNull
  public final TextView textResponse;

  @NonNull
  public final TextView textSend;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleInterpretation;

  @NonNull
  public final TextView txtQuestionInfo;

  @NonNull
  public final TextView txtQuestionTitle;

  @NonNull
  public final ViewPager2 viewPagerQuestion;

  private FragmentAiQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ConstraintLayout btnBook,
      @NonNull ConstraintLayout btnChapter, @NonNull ConstraintLayout btnEnter,
      @NonNull CircleImageView btnProfile, @NonNull ImageView btnQuestionMore,
      @NonNull ImageButton btnRefresh, @NonNull ImageButton btnTop,
      @NonNull ConstraintLayout btnVerse, @NonNull CheckBox checkPrivate,
      @NonNull EditText editQuestion, @NonNull CardView fieldAiDeliveryHistory,
      @NonNull ConstraintLayout fieldAiQuestion, @NonNull ConstraintLayout fieldHeader,
      @NonNull CardView fieldHistory, @NonNull ConstraintLayout fieldInfo,
      @NonNull ConstraintLayout fieldInterpretation, @NonNull ConstraintLayout fieldMother,
      @NonNull ConstraintLayout fieldPrivateCheck, @NonNull LinearLayout fieldPrivateGo,
      @NonNull ConstraintLayout fieldQuestion, @NonNull CardView fieldResponse,
      @NonNull ConstraintLayout fieldViewpager, @NonNull ImageView imageSend,
      @NonNull ScrollingPagerIndicator indicator, @NonNull View line1, @NonNull View lineInfo,
      @NonNull LottieAnimationView lottieSend, @NonNull RecyclerView recyclerInterpertation,
      @NonNull RecyclerView recyclerRecommend, @NonNull NestedScrollView scroll,
      @NonNull TextView textBonus, @NonNull TextView textBonusTitle, @NonNull TextView textHeader,
      @NonNull TextView textInfo1, @NonNull TextView textInterpretationDes,
      @NonNull TextView textPrivateGo, @NonNull TextView textResponse, @NonNull TextView textSend,
      @NonNull TextView textTitle, @NonNull TextView textTitleInterpretation,
      @NonNull TextView txtQuestionInfo, @NonNull TextView txtQuestionTitle,
      @NonNull ViewPager2 viewPagerQuestion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBook = btnBook;
    this.btnChapter = btnChapter;
    this.btnEnter = btnEnter;
    this.btnProfile = btnProfile;
    this.btnQuestionMore = btnQuestionMore;
    this.btnRefresh = btnRefresh;
    this.btnTop = btnTop;
    this.btnVerse = btnVerse;
    this.checkPrivate = checkPrivate;
    this.editQuestion = editQuestion;
    this.fieldAiDeliveryHistory = fieldAiDeliveryHistory;
    this.fieldAiQuestion = fieldAiQuestion;
    this.fieldHeader = fieldHeader;
    this.fieldHistory = fieldHistory;
    this.fieldInfo = fieldInfo;
    this.fieldInterpretation = fieldInterpretation;
    this.fieldMother = fieldMother;
    this.fieldPrivateCheck = fieldPrivateCheck;
    this.fieldPrivateGo = fieldPrivateGo;
    this.fieldQuestion = fieldQuestion;
    this.fieldResponse = fieldResponse;
    this.fieldViewpager = fieldViewpager;
    this.imageSend = imageSend;
    this.indicator = indicator;
    this.line1 = line1;
    this.lineInfo = lineInfo;
    this.lottieSend = lottieSend;
    this.recyclerInterpertation = recyclerInterpertation;
    this.recyclerRecommend = recyclerRecommend;
    this.scroll = scroll;
    this.textBonus = textBonus;
    this.textBonusTitle = textBonusTitle;
    this.textHeader = textHeader;
    this.textInfo1 = textInfo1;
    this.textInterpretationDes = textInterpretationDes;
    this.textPrivateGo = textPrivateGo;
    this.textResponse = textResponse;
    this.textSend = textSend;
    this.textTitle = textTitle;
    this.textTitleInterpretation = textTitleInterpretation;
    this.txtQuestionInfo = txtQuestionInfo;
    this.txtQuestionTitle = txtQuestionTitle;
    this.viewPagerQuestion = viewPagerQuestion;
  }

  /**
   * Implements ViewBinding.getRoot, letting code that knows only the interface reach the top view;
   * it returns the same object as fieldMother.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no LayoutParams derived from a
    // parent and nothing is attached, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, whereas true
    // would return parent and bind would then search the wrong view; parent is still passed so the
    // root's layout attributes are resolved against it. Attaching happens afterwards by hand,
    // which needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ai_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A labeled block used as a single failure exit: each null lookup breaks out of it, skipping
    // the return, and falls through to the throw while id still holds the id that failed. Checks
    // run in the order written, so only the first missing view is ever reported; if text_bonus and
    // scroll are both absent, the message names scroll, which is checked earlier.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but of another class throws ClassCastException here rather than reaching
      // the missing-view error. The same holds for every lookup below.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_book;
      ConstraintLayout btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.btn_chapter;
      ConstraintLayout btnChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnChapter == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      ConstraintLayout btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      CircleImageView btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btn_question_more;
      ImageView btnQuestionMore = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionMore == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ImageButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.btn_verse;
      ConstraintLayout btnVerse = ViewBindings.findChildViewById(rootView, id);
      if (btnVerse == null) {
        break missingId;
      }

      id = R.id.check_private;
      CheckBox checkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivate == null) {
        break missingId;
      }

      id = R.id.edit_question;
      EditText editQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.field_ai_delivery_history;
      CardView fieldAiDeliveryHistory = ViewBindings.findChildViewById(rootView, id);
      if (fieldAiDeliveryHistory == null) {
        break missingId;
      }

      id = R.id.field_ai_question;
      ConstraintLayout fieldAiQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fieldAiQuestion == null) {
        break missingId;
      }

      id = R.id.field_header;
      ConstraintLayout fieldHeader = ViewBindings.findChildViewById(rootView, id);
      if (fieldHeader == null) {
        break missingId;
      }

      id = R.id.field_history;
      CardView fieldHistory = ViewBindings.findChildViewById(rootView, id);
      if (fieldHistory == null) {
        break missingId;
      }

      id = R.id.field_info;
      ConstraintLayout fieldInfo = ViewBindings.findChildViewById(rootView, id);
      if (fieldInfo == null) {
        break missingId;
      }

      id = R.id.field_interpretation;
      ConstraintLayout fieldInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (fieldInterpretation == null) {
        break missingId;
      }

      // Takes the root directly, with no lookup, no null check and no change to id; this cast
      // succeeds or fails together with the one in the final return, since both cast the same
      // object.
      ConstraintLayout fieldMother = (ConstraintLayout) rootView;

      // From here id is reassigned as before, so a missing field_private_check is reported under
      // its own id rather than field_interpretation, the last id set before the root assignment.
      id = R.id.field_private_check;
      ConstraintLayout fieldPrivateCheck = ViewBindings.findChildViewById(rootView, id);
      if (fieldPrivateCheck == null) {
        break missingId;
      }

      id = R.id.field_private_go;
      LinearLayout fieldPrivateGo = ViewBindings.findChildViewById(rootView, id);
      if (fieldPrivateGo == null) {
        break missingId;
      }

      id = R.id.field_question;
      ConstraintLayout fieldQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fieldQuestion == null) {
        break missingId;
      }

      id = R.id.field_response;
      CardView fieldResponse = ViewBindings.findChildViewById(rootView, id);
      if (fieldResponse == null) {
        break missingId;
      }

      id = R.id.field_viewpager;
      ConstraintLayout fieldViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fieldViewpager == null) {
        break missingId;
      }

      id = R.id.image_send;
      ImageView imageSend = ViewBindings.findChildViewById(rootView, id);
      if (imageSend == null) {
        break missingId;
      }

      id = R.id.indicator;
      // ScrollingPagerIndicator here and LottieAnimationView below come from libraries rather than
      // the platform, so this binding needs them on the classpath; a layout view of a different
      // class fails the cast on assignment.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_info;
      View lineInfo = ViewBindings.findChildViewById(rootView, id);
      if (lineInfo == null) {
        break missingId;
      }

      id = R.id.lottie_send;
      LottieAnimationView lottieSend = ViewBindings.findChildViewById(rootView, id);
      if (lottieSend == null) {
        break missingId;
      }

      id = R.id.recycler_interpertation;
      RecyclerView recyclerInterpertation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInterpertation == null) {
        break missingId;
      }

      id = R.id.recycler_recommend;
      RecyclerView recyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommend == null) {
        break missingId;
      }

      id = R.id.scroll;
      // scroll is found like any other child; bind does not check how the views nest, only that
      // each id exists somewhere beneath the root and its view fits the declared class.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_bonus;
      TextView textBonus = ViewBindings.findChildViewById(rootView, id);
      if (textBonus == null) {
        break missingId;
      }

      id = R.id.text_bonus_title;
      TextView textBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBonusTitle == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_info1;
      TextView textInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo1 == null) {
        break missingId;
      }

      id = R.id.text_interpretation_des;
      TextView textInterpretationDes = ViewBindings.findChildViewById(rootView, id);
      if (textInterpretationDes == null) {
        break missingId;
      }

      id = R.id.text_private_go;
      TextView textPrivateGo = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateGo == null) {
        break missingId;
      }

      id = R.id.text_response;
      TextView textResponse = ViewBindings.findChildViewById(rootView, id);
      if (textResponse == null) {
        break missingId;
      }

      id = R.id.text_send;
      TextView textSend = ViewBindings.findChildViewById(rootView, id);
      if (textSend == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_interpretation;
      TextView textTitleInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (textTitleInterpretation == null) {
        break missingId;
      }

      id = R.id.txt_question_info;
      TextView txtQuestionInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionInfo == null) {
        break missingId;
      }

      id = R.id.txt_question_title;
      TextView txtQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionTitle == null) {
        break missingId;
      }

      id = R.id.viewPager_question;
      // Last check; reaching the return below means every looked-up view is non-null.
      ViewPager2 viewPagerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerQuestion == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through fieldMother; the cast to
      // ConstraintLayout here throws ClassCastException if the top view is any other class, even
      // after all children were found.
      return new FragmentAiQuestionBinding((ConstraintLayout) rootView, btnBack, btnBook,
          btnChapter, btnEnter, btnProfile, btnQuestionMore, btnRefresh, btnTop, btnVerse,
          checkPrivate, editQuestion, fieldAiDeliveryHistory, fieldAiQuestion, fieldHeader,
          fieldHistory, fieldInfo, fieldInterpretation, fieldMother, fieldPrivateCheck,
          fieldPrivateGo, fieldQuestion, fieldResponse, fieldViewpager, imageSend, indicator, line1,
          lineInfo, lottieSend, recyclerInterpertation, recyclerRecommend, scroll, textBonus,
          textBonusTitle, textHeader, textInfo1, textInterpretationDes, textPrivateGo, textResponse,
          textSend, textTitle, textTitleInterpretation, txtQuestionInfo, txtQuestionTitle,
          viewPagerQuestion);
    }
    // Only reached through a break from the block above. getResourceName converts the numeric id
    // into its full name of package, type and entry, for example ending in id/scroll, so the
    // message identifies the view by its layout name; it throws Resources.NotFoundException
    // instead if these resources lack the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so callers see which
    // required view the layout lacks rather than meeting a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
