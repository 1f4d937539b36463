/*
 * Holds direct references to every view of the fragment_pray_summary layout, so callers can reach
 * them without findViewById. A binding is built in one of two ways: inflate creates the view tree,
 * or bind wraps a tree that already exists. Either way, FragmentPraySummaryBindingImpl maps the
 * tree into an indexed array and passes each slot, cast to its type, to the constructor here,
 * which assigns the final fields once. The fields are never reassigned afterwards, and no variable
 * or observable data flows through this class.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.fragment_pray_summary. */
public abstract class FragmentPraySummaryBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the mapped array. It is the only slot found by a layout tag rather than
   * by the id table in FragmentPraySummaryBindingImpl.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView layoutPrayScroll;

  /**
   * The remaining fields come from slots 2 to 55 in declaration order, starting with this one at
   * slot 2.
   */
  @NonNull
  public final android.widget.LinearLayout layoutPrayExport;

  @NonNull
  public final android.widget.TextView textDate;

  @NonNull
  public final android.widget.ImageView btnInfo;

  @NonNull
  public final android.widget.TextView textPrayTitle;

  @NonNull
  public final android.widget.TextView prayCategoryName;

  @NonNull
  public final android.widget.ImageView imagePrayLogo;

  @NonNull
  public final android.widget.LinearLayout buttonQuizBible;

  @NonNull
  public final android.widget.TextView textQuizBible;

  /**
   * This title TextView and the RecyclerView below it (slots 10 and 11) form the first
   * title-and-list pair.
   */
  @NonNull
  public final android.widget.TextView textPrayVerse1TopTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse1Top;

  /**
   * Five title-and-body pairs follow, content1 to content5, in slots 12 to 22. Slot 14 is an
   * ImageView placed between the first body and the second title.
   */
  @NonNull
  public final android.widget.TextView textPrayContent1Title;

  @NonNull
  public final android.widget.TextView textPrayContent1;

  @NonNull
  public final android.widget.ImageView content1ImageField;

  @NonNull
  public final android.widget.TextView textPrayContent2Title;

  @NonNull
  public final android.widget.TextView textPrayContent2;

  @NonNull
  public final android.widget.TextView textPrayContent3Title;

  @NonNull
  public final android.widget.TextView textPrayContent3;

  @NonNull
  public final android.widget.TextView textPrayContent4Title;

  @NonNull
  public final android.widget.TextView textPrayContent4;

  @NonNull
  public final android.widget.TextView textPrayContent5Title;

  @NonNull
  public final android.widget.TextView textPrayContent5;

  @NonNull
  public final android.widget.TextView textPrayVerse1ContentBottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse1ContentBottom;

  /**
   * Four toggle views take slots 25 to 28: two LinearLayouts around a TextView and an ImageView.
   */
  @NonNull
  public final android.widget.LinearLayout btnToggle;

  @NonNull
  public final android.widget.TextView textToggle;

  @NonNull
  public final android.widget.ImageView imgToggle;

  @NonNull
  public final android.widget.LinearLayout layoutToggle;

  /**
   * First of ten title-and-RecyclerView pairs, verse1 to verse10 bottom, in slots 29 to 48. Odd
   * slots hold titles and even slots hold lists, so verse5 is slots 37 and 38.
   */
  @NonNull
  public final android.widget.TextView textPrayVerse1BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse1Bottom;

  @NonNull
  public final android.widget.TextView textPrayVerse2BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse2Bottom;

  @NonNull
  public final android.widget.TextView textPrayVerse3BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse3Bottom;

  @NonNull
  public final android.widget.TextView textPrayVerse4BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse4Bottom;

  @NonNull
  public final android.widget.TextView textPrayVerse5BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse5Bottom;

  @NonNull
  public final android.widget.TextView textPrayVerse6BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse6Bottom;

  @NonNull
  public final android.widget.TextView textPrayVerse7BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse7Bottom;

  @NonNull
  public final android.widget.TextView textPrayVerse8BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse8Bottom;

  @NonNull
  public final android.widget.TextView textPrayVerse9BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse9Bottom;

  @NonNull
  public final android.widget.TextView textPrayVerse10BottomTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPrayVerse10Bottom;

  @NonNull
  public final android.widget.TextView popupBtn;

  /**
   * The button row takes slots 50 to 53: a LinearLayout followed by three ImageButtons.
   */
  @NonNull
  public final android.widget.LinearLayout layoutPrayBtnlayout;

  @NonNull
  public final android.widget.ImageButton btnPrayCopy;

  @NonNull
  public final android.widget.ImageButton btnPrayShare;

  @NonNull
  public final android.widget.ImageButton btnPrayDownload;

  /**
   * btnPre and btnNext are the last two slots, 54 and 55.
   */
  @NonNull
  public final android.widget.ImageView btnPre;

  @NonNull
  public final android.widget.ImageView btnNext;

  /**
   * Parameter order must match both the field order and the casts in
   * FragmentPraySummaryBindingImpl. A view added to the layout needs a field, a parameter and a
   * slot in the same position, or every later cast lands on the wrong view and throws
   * ClassCastException.
   */
  protected FragmentPraySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView layoutPrayScroll, android.widget.LinearLayout layoutPrayExport, android.widget.TextView textDate, android.widget.ImageView btnInfo, android.widget.TextView textPrayTitle, android.widget.TextView prayCategoryName, android.widget.ImageView imagePrayLogo, android.widget.LinearLayout buttonQuizBible, android.widget.TextView textQuizBible, android.widget.TextView textPrayVerse1TopTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse1Top, android.widget.TextView textPrayContent1Title, android.widget.TextView textPrayContent1, android.widget.ImageView content1ImageField, android.widget.TextView textPrayContent2Title, android.widget.TextView textPrayContent2, android.widget.TextView textPrayContent3Title, android.widget.TextView textPrayContent3, android.widget.TextView textPrayContent4Title, android.widget.TextView textPrayContent4, android.widget.TextView textPrayContent5Title, android.widget.TextView textPrayContent5, android.widget.TextView textPrayVerse1ContentBottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse1ContentBottom, android.widget.LinearLayout btnToggle, android.widget.TextView textToggle, android.widget.ImageView imgToggle, android.widget.LinearLayout layoutToggle, android.widget.TextView textPrayVerse1BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse1Bottom, android.widget.TextView textPrayVerse2BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse2Bottom, android.widget.TextView textPrayVerse3BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse3Bottom, android.widget.TextView textPrayVerse4BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse4Bottom, android.widget.TextView textPrayVerse5BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse5Bottom, android.widget.TextView textPrayVerse6BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse6Bottom, android.widget.TextView textPrayVerse7BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse7Bottom, android.widget.TextView textPrayVerse8BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse8Bottom, android.widget.TextView textPrayVerse9BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse9Bottom, android.widget.TextView textPrayVerse10BottomTitle, androidx.recyclerview.widget.RecyclerView recyclerPrayVerse10Bottom, android.widget.TextView popupBtn, android.widget.LinearLayout layoutPrayBtnlayout, android.widget.ImageButton btnPrayCopy, android.widget.ImageButton btnPrayShare, android.widget.ImageButton btnPrayDownload, android.widget.ImageView btnPre, android.widget.ImageView btnNext) {
    // ViewDataBinding keeps the root for getRoot and sizes its table of watched observables from
    // the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPrayScroll = layoutPrayScroll;
    this.layoutPrayExport = layoutPrayExport;
    this.textDate = textDate;
    this.btnInfo = btnInfo;
    this.textPrayTitle = textPrayTitle;
    this.prayCategoryName = prayCategoryName;
    this.imagePrayLogo = imagePrayLogo;
    this.buttonQuizBible = buttonQuizBible;
    this.textQuizBible = textQuizBible;
    this.textPrayVerse1TopTitle = textPrayVerse1TopTitle;
    this.recyclerPrayVerse1Top = recyclerPrayVerse1Top;
    this.textPrayContent1Title = textPrayContent1Title;
    this.textPrayContent1 = textPrayContent1;
    this.content1ImageField = content1ImageField;
    this.textPrayContent2Title = textPrayContent2Title;
    this.textPrayContent2 = textPrayContent2;
    this.textPrayContent3Title = textPrayContent3Title;
    this.textPrayContent3 = textPrayContent3;
    this.textPrayContent4Title = textPrayContent4Title;
    this.textPrayContent4 = textPrayContent4;
    this.textPrayContent5Title = textPrayContent5Title;
    this.textPrayContent5 = textPrayContent5;
    this.textPrayVerse1ContentBottomTitle = textPrayVerse1ContentBottomTitle;
    this.recyclerPrayVerse1ContentBottom = recyclerPrayVerse1ContentBottom;
    this.btnToggle = btnToggle;
    this.textToggle = textToggle;
    this.imgToggle = imgToggle;
    this.layoutToggle = layoutToggle;
    this.textPrayVerse1BottomTitle = textPrayVerse1BottomTitle;
    this.recyclerPrayVerse1Bottom = recyclerPrayVerse1Bottom;
    this.textPrayVerse2BottomTitle = textPrayVerse2BottomTitle;
    this.recyclerPrayVerse2Bottom = recyclerPrayVerse2Bottom;
    this.textPrayVerse3BottomTitle = textPrayVerse3BottomTitle;
    this.recyclerPrayVerse3Bottom = recyclerPrayVerse3Bottom;
    this.textPrayVerse4BottomTitle = textPrayVerse4BottomTitle;
    this.recyclerPrayVerse4Bottom = recyclerPrayVerse4Bottom;
    this.textPrayVerse5BottomTitle = textPrayVerse5BottomTitle;
    this.recyclerPrayVerse5Bottom = recyclerPrayVerse5Bottom;
    this.textPrayVerse6BottomTitle = textPrayVerse6BottomTitle;
    this.recyclerPrayVerse6Bottom = recyclerPrayVerse6Bottom;
    this.textPrayVerse7BottomTitle = textPrayVerse7BottomTitle;
    this.recyclerPrayVerse7Bottom = recyclerPrayVerse7Bottom;
    this.textPrayVerse8BottomTitle = textPrayVerse8BottomTitle;
    this.recyclerPrayVerse8Bottom = recyclerPrayVerse8Bottom;
    this.textPrayVerse9BottomTitle = textPrayVerse9BottomTitle;
    this.recyclerPrayVerse9Bottom = recyclerPrayVerse9Bottom;
    this.textPrayVerse10BottomTitle = textPrayVerse10BottomTitle;
    this.recyclerPrayVerse10Bottom = recyclerPrayVerse10Bottom;
    this.popupBtn = popupBtn;
    this.layoutPrayBtnlayout = layoutPrayBtnlayout;
    this.btnPrayCopy = btnPrayCopy;
    this.btnPrayShare = btnPrayShare;
    this.btnPrayDownload = btnPrayDownload;
    this.btnPre = btnPre;
    this.btnNext = btnNext;
  }

  /**
   * Inflates the layout with the default component set through DataBindingUtil. attachToRoot
   * behaves as in LayoutInflater, with root supplying the layout params.
   */
  @NonNull
  public static FragmentPraySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast holds because the binder looked up for fragment_pray_summary is
    // FragmentPraySummaryBindingImpl.
    return (FragmentPraySummaryBinding) inflateInternal(inflater, lib.bible.R.layout.fragment_pray_summary, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPraySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a tree inflated from fragment_pray_summary, or the lookup by that
   * layout id fails.
   */
  public static FragmentPraySummaryBinding bind(@NonNull View view) {
    return (FragmentPraySummaryBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.fragment_pray_summary);
  }
}
