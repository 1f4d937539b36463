/*
 * Abstract data-binding holder for the fragment_main layout. It exposes final references to the
 * layout's views, and to the bindings of three included layouts (actionbar, bubbleTodayRecord,
 * containerContent), rather than to their root views. A subclass fills every field once through
 * the protected constructor. The static inflate overloads all reach inflateInternal with
 * R.layout.fragment_main and differ only in the parent, the attach flag and the binding component.
 * bind instead wraps a view that has already been inflated.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import lib.bible.R;

/**
 * Binding for R.layout.fragment_main. The reader fragment.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Typed as ActionbarMainBinding rather than a View, so callers reach the included action bar's
   * own views through this nested binding.
   */
  @NonNull
  public final ActionbarMainBinding actionbar;

  @NonNull
  public final BubbleTodayRecordBinding bubbleTodayRecord;

  /**
   * Also a nested binding: the content container's views are read as containerContent.someView,
   * not from this class directly.
   */
  @NonNull
  public final LayoutMainCoordinatorFrameBinding containerContent;

  @NonNull
  public final FrameLayout fieldCover;

  @NonNull
  public final ConstraintLayout fieldTooltip;

  @NonNull
  public final ConstraintLayout fieldTutorialBook;

  @NonNull
  public final LottieAnimationView lottieSelectBook;

  @NonNull
  public final TextView textSelectBook;

  @NonNull
  public final TextView textTooltipNext;

  /**
   * The arguments are positional and must arrive in the same order as the fields. _localFieldCount
   * tells ViewDataBinding how many observable local fields the subclass tracks.
   */
  protected FragmentMainBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ActionbarMainBinding actionbar,
      BubbleTodayRecordBinding bubbleTodayRecord,
      LayoutMainCoordinatorFrameBinding containerContent,
      FrameLayout fieldCover,
      ConstraintLayout fieldTooltip,
      ConstraintLayout fieldTutorialBook,
      LottieAnimationView lottieSelectBook,
      TextView textSelectBook,
      TextView textTooltipNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.bubbleTodayRecord = bubbleTodayRecord;
    this.containerContent = containerContent;
    this.fieldCover = fieldCover;
    this.fieldTooltip = fieldTooltip;
    this.fieldTutorialBook = fieldTutorialBook;
    this.lottieSelectBook = lottieSelectBook;
    this.textSelectBook = textSelectBook;
    this.textTooltipNext = textTooltipNext;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload using DataBindingUtil's default component, so both
    // paths share one inflation routine.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because inflateInternal is given R.layout.fragment_main, whose generated
    // binding is a FragmentMainBinding subclass.
    return (FragmentMainBinding)inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (FragmentMainBinding)inflateInternal(inflater, R.layout.fragment_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_main layout, since the layout id passed
    // here selects which binding class is created.
    return (FragmentMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main);
  }
}
