/*
 * Declares the typed view fields shared by fragment_pray_main and, through FragmentPrayEtcBinding,
 * by fragment_pray_etc. The protected constructor receives views already located by an
 * implementation class and stores each one once in a public final field. The static inflate and
 * bind methods create or attach fragment_pray_main through the default binding component and
 * return the result under this type.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.fragment_pray_main. */
public abstract class FragmentPrayMainBinding extends ViewDataBinding {
  /**
   * In both implementations shown, this is the layout's root view, taken from slot 0.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView layoutPrayScroll;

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
  public final android.widget.ImageView content1ImageField;

  @NonNull
  public final android.widget.LinearLayout layoutContent;

  @NonNull
  public final android.widget.LinearLayout listVerse;

  @NonNull
  public final android.widget.TextView popupBtn;

  @NonNull
  public final android.widget.LinearLayout layoutPrayBtnlayout;

  @NonNull
  public final android.widget.ImageButton btnPrayCopy;

  @NonNull
  public final android.widget.ImageButton btnPrayShare;

  @NonNull
  public final android.widget.ImageButton btnPrayDownload;

  @NonNull
  public final android.widget.ImageView btnPre;

  @NonNull
  public final android.widget.ImageView btnNext;

  /**
   * Parameter order is the contract with the implementation classes, which pass array slots in
   * exactly this order. Reordering it without them compiles but silently swaps same-typed views,
   * such as the three ImageButtons.
   */
  protected FragmentPrayMainBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView layoutPrayScroll, android.widget.LinearLayout layoutPrayExport, android.widget.TextView textDate, android.widget.ImageView btnInfo, android.widget.TextView textPrayTitle, android.widget.TextView prayCategoryName, android.widget.ImageView imagePrayLogo, android.widget.ImageView content1ImageField, android.widget.LinearLayout layoutContent, android.widget.LinearLayout listVerse, android.widget.TextView popupBtn, android.widget.LinearLayout layoutPrayBtnlayout, android.widget.ImageButton btnPrayCopy, android.widget.ImageButton btnPrayShare, android.widget.ImageButton btnPrayDownload, android.widget.ImageView btnPre, android.widget.ImageView btnNext) {
    // The base class receives the component, root and local field count before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPrayScroll = layoutPrayScroll;
    this.layoutPrayExport = layoutPrayExport;
    this.textDate = textDate;
    this.btnInfo = btnInfo;
    this.textPrayTitle = textPrayTitle;
    this.prayCategoryName = prayCategoryName;
    this.imagePrayLogo = imagePrayLogo;
    this.content1ImageField = content1ImageField;
    this.layoutContent = layoutContent;
    this.listVerse = listVerse;
    this.popupBtn = popupBtn;
    this.layoutPrayBtnlayout = layoutPrayBtnlayout;
    this.btnPrayCopy = btnPrayCopy;
    this.btnPrayShare = btnPrayShare;
    this.btnPrayDownload = btnPrayDownload;
    this.btnPre = btnPre;
    this.btnNext = btnNext;
  }

  @NonNull
  public static FragmentPrayMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_pray_main with the default component; the cast holds because the library
    // returns the binding generated for that layout.
    return (FragmentPrayMainBinding) inflateInternal(inflater, lib.bible.R.layout.fragment_pray_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrayMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so parent layout params are not applied and the caller adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentPrayMainBinding bind(@NonNull View view) {
    // Meant for a view already inflated from fragment_pray_main; it delegates to the base class
    // bind with the default component passed explicitly.
    return (FragmentPrayMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.fragment_pray_main);
  }
}
