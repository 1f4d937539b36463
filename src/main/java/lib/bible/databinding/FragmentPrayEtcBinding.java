/*
 * Typed binding for the fragment_pray_etc layout that inherits every view field from
 * FragmentPrayMainBinding, so code written against the main binding can also drive this layout.
 * Its static factories inflate or attach that layout and cast the result to this type.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.fragment_pray_etc. */
public abstract class FragmentPrayEtcBinding extends FragmentPrayMainBinding {
  /**
   * Takes the same views in the same order as the main binding and forwards them unchanged;
   * FragmentPrayEtcBindingImpl supplies them from its slot array.
   */
  protected FragmentPrayEtcBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView layoutPrayScroll, android.widget.LinearLayout layoutPrayExport, android.widget.TextView textDate, android.widget.ImageView btnInfo, android.widget.TextView textPrayTitle, android.widget.TextView prayCategoryName, android.widget.ImageView imagePrayLogo, android.widget.ImageView content1ImageField, android.widget.LinearLayout layoutContent, android.widget.LinearLayout listVerse, android.widget.TextView popupBtn, android.widget.LinearLayout layoutPrayBtnlayout, android.widget.ImageButton btnPrayCopy, android.widget.ImageButton btnPrayShare, android.widget.ImageButton btnPrayDownload, android.widget.ImageView btnPre, android.widget.ImageView btnNext) {
    super(_bindingComponent, _root, _localFieldCount, layoutPrayScroll, layoutPrayExport, textDate, btnInfo, textPrayTitle, prayCategoryName, imagePrayLogo, content1ImageField, layoutContent, listVerse, popupBtn, layoutPrayBtnlayout, btnPrayCopy, btnPrayShare, btnPrayDownload, btnPre, btnNext);
  }

  @NonNull
  public static FragmentPrayEtcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is looked up at call time and passed along with the layout id,
    // so the returned object is the binding generated for fragment_pray_etc.
    return (FragmentPrayEtcBinding) inflateInternal(inflater, lib.bible.R.layout.fragment_pray_etc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrayEtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentPrayEtcBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast holds only if that view came from
    // fragment_pray_etc.
    return (FragmentPrayEtcBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.fragment_pray_etc);
  }
}
