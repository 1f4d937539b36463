/*
 * Declares typed view fields for fragment_pray_quiz and receives them from an implementation class
 * through one long protected constructor. Unlike the main binding, it extends ViewDataBinding
 * directly, and its scroll container is a mapped child rather than the root. The static inflate
 * and bind methods create or attach fragment_pray_quiz through the default binding component and
 * return the result under this type. Callers then work only with the public final fields.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.fragment_pray_quiz. */
public abstract class FragmentPrayQuizBinding extends ViewDataBinding {
  /**
   * First constructor argument, taken from slot 1 by the implementation; the fields follow slot
   * order 1 to 40.
   */
  @NonNull
  public final android.widget.ProgressBar progressbarQuiz;

  @NonNull
  public final android.widget.TextView textQuizStep;

  /**
   * Filled from slot 3 in the implementation, not slot 0, so unlike the main layout this scroll
   * container is not the root, and the root itself has no field.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView layoutPrayScroll;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutQuizConst;

  @NonNull
  public final android.widget.ImageView leafQuiz;

  @NonNull
  public final android.widget.TextView textPrayLevel;

  @NonNull
  public final android.widget.TextView textQuizQuestion;

  @NonNull
  public final android.widget.LinearLayout layoutQuizEx;

  /**
   * The four line buttons that follow are passed right after this layout, in slots 10 to 13.
   */
  @NonNull
  public final android.widget.LinearLayout layoutQuizLine4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnQuizLine1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnQuizLine2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnQuizLine3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnQuizLine4;

  @NonNull
  public final android.widget.LinearLayout layoutQuizLine2;

  /**
   * Row buttons and their images alternate in the constructor, button then image, across slots 15
   * to 23, with layoutQuizLine3 at slot 19 between the second and third pair.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnQuizRow1;

  @NonNull
  public final android.widget.ImageView imageQuizRow1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnQuizRow2;

  @NonNull
  public final android.widget.ImageView imageQuizRow2;

  @NonNull
  public final android.widget.LinearLayout layoutQuizLine3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnQuizRow3;

  @NonNull
  public final android.widget.ImageView imageQuizRow3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnQuizRow4;

  @NonNull
  public final android.widget.ImageView imageQuizRow4;

  /**
   * Typed as LinearLayout despite the btn prefix, so callers get layout methods, not Button ones.
   */
  @NonNull
  public final android.widget.LinearLayout btnQuizHint;

  @NonNull
  public final android.widget.LinearLayout buttonQuizBible;

  @NonNull
  public final android.widget.TextView textQuizBible;

  @NonNull
  public final android.widget.LinearLayout layoutQuizPhrase;

  @NonNull
  public final android.widget.LinearLayout layoutPrayVerse1BottomTitle;

  @NonNull
  public final android.widget.TextView textPrayVerse1BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse1Bottom;

  @NonNull
  public final android.widget.LinearLayout layoutPrayVerse2BottomTitle;

  @NonNull
  public final android.widget.TextView textPrayVerse2BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse2Bottom;

  /**
   * Concrete ad view class from lib.page.core, so this binding needs that package at compile time.
   */
  @NonNull
  public final lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView;

  @NonNull
  public final android.widget.TextView popupBtn;

  @NonNull
  public final android.widget.FrameLayout layoutQuizLottie;

  /**
   * The binding only holds this reference; nothing here starts or stops the animation.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieQuiz;

  @NonNull
  public final android.widget.TextView textQuizLottie;

  @NonNull
  public final android.widget.ImageView bgField;

  @NonNull
  public final android.widget.TextView textField;

  /**
   * Every parameter is stored unchanged in the field of the same name. Many share a type
   * (TextView, LinearLayout, AppCompatButton), so the compiler cannot catch two of them being
   * swapped in the implementation's call.
   */
  protected FragmentPrayQuizBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressbarQuiz, android.widget.TextView textQuizStep, androidx.core.widget.NestedScrollView layoutPrayScroll, androidx.constraintlayout.widget.ConstraintLayout layoutQuizConst, android.widget.ImageView leafQuiz, android.widget.TextView textPrayLevel, android.widget.TextView textQuizQuestion, android.widget.LinearLayout layoutQuizEx, android.widget.LinearLayout layoutQuizLine4, androidx.appcompat.widget.AppCompatButton btnQuizLine1, androidx.appcompat.widget.AppCompatButton btnQuizLine2, androidx.appcompat.widget.AppCompatButton btnQuizLine3, androidx.appcompat.widget.AppCompatButton btnQuizLine4, android.widget.LinearLayout layoutQuizLine2, androidx.appcompat.widget.AppCompatButton btnQuizRow1, android.widget.ImageView imageQuizRow1, androidx.appcompat.widget.AppCompatButton btnQuizRow2, android.widget.ImageView imageQuizRow2, android.widget.LinearLayout layoutQuizLine3, androidx.appcompat.widget.AppCompatButton btnQuizRow3, android.widget.ImageView imageQuizRow3, androidx.appcompat.widget.AppCompatButton btnQuizRow4, android.widget.ImageView imageQuizRow4, android.widget.LinearLayout btnQuizHint, android.widget.LinearLayout buttonQuizBible, android.widget.TextView textQuizBible, android.widget.LinearLayout layoutQuizPhrase, android.widget.LinearLayout layoutPrayVerse1BottomTitle, android.widget.TextView textPrayVerse1BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse1Bottom, android.widget.LinearLayout layoutPrayVerse2BottomTitle, android.widget.TextView textPrayVerse2BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse2Bottom, lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView, android.widget.TextView popupBtn, android.widget.FrameLayout layoutQuizLottie, com.airbnb.lottie.LottieAnimationView lottieQuiz, android.widget.TextView textQuizLottie, android.widget.ImageView bgField, android.widget.TextView textField) {
    // The base class is set up first; the implementation passes 0 local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbarQuiz = progressbarQuiz;
    this.textQuizStep = textQuizStep;
    this.layoutPrayScroll = layoutPrayScroll;
    this.layoutQuizConst = layoutQuizConst;
    this.leafQuiz = leafQuiz;
    this.textPrayLevel = textPrayLevel;
    this.textQuizQuestion = textQuizQuestion;
    this.layoutQuizEx = layoutQuizEx;
    this.layoutQuizLine4 = layoutQuizLine4;
    this.btnQuizLine1 = btnQuizLine1;
    this.btnQuizLine2 = btnQuizLine2;
    this.btnQuizLine3 = btnQuizLine3;
    this.btnQuizLine4 = btnQuizLine4;
    this.layoutQuizLine2 = layoutQuizLine2;
    this.btnQuizRow1 = btnQuizRow1;
    this.imageQuizRow1 = imageQuizRow1;
    this.btnQuizRow2 = btnQuizRow2;
    this.imageQuizRow2 = imageQuizRow2;
    this.layoutQuizLine3 = layoutQuizLine3;
    this.btnQuizRow3 = btnQuizRow3;
    this.imageQuizRow3 = imageQuizRow3;
    this.btnQuizRow4 = btnQuizRow4;
    this.imageQuizRow4 = imageQuizRow4;
    this.btnQuizHint = btnQuizHint;
    this.buttonQuizBible = buttonQuizBible;
    this.textQuizBible = textQuizBible;
    this.layoutQuizPhrase = layoutQuizPhrase;
    this.layoutPrayVerse1BottomTitle = layoutPrayVerse1BottomTitle;
    this.textPrayVerse1BottomTitle = textPrayVerse1BottomTitle;
    this.recyclerPrayVerse1Bottom = recyclerPrayVerse1Bottom;
    this.layoutPrayVerse2BottomTitle = layoutPrayVerse2BottomTitle;
    this.textPrayVerse2BottomTitle = textPrayVerse2BottomTitle;
    this.recyclerPrayVerse2Bottom = recyclerPrayVerse2Bottom;
    this.rectNativeAdView = rectNativeAdView;
    this.popupBtn = popupBtn;
    this.layoutQuizLottie = layoutQuizLottie;
    this.lottieQuiz = lottieQuiz;
    this.textQuizLottie = textQuizLottie;
    this.bgField = bgField;
    // Last of 40 assignments; every final field must be assigned in this constructor or
    // compilation fails.
    this.textField = textField;
  }

  @NonNull
  public static FragmentPrayQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id and the default component decide which binding is created; the cast assumes it
    // is this one.
    return (FragmentPrayQuizBinding) inflateInternal(inflater, lib.bible.R.layout.fragment_pray_quiz, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrayQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentPrayQuizBinding bind(@NonNull View view) {
    // Attaches to an existing view, which must come from fragment_pray_quiz for the cast to hold.
    return (FragmentPrayQuizBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.fragment_pray_quiz);
  }
}
