/*
 * Holds typed references to the select layout's 12 mapped views: heading texts, a RecyclerView,
 * and two clickable LinearLayout rows with their texts and a count text. Instances come only from
 * inflate or bind through the data binding runtime. The runtime builds the concrete subclass,
 * which passes the found views to the protected constructor, where they are stored once in final
 * fields.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.activity_overlay_select: the screen reached from the overlay card: a delivery or the Bible. */
public abstract class ActivityOverlaySelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutMain;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textContent;

  @NonNull
  public final android.widget.TextView textBottomTitle;

  /**
   * The field name follows the layout id recylcer_bottom exactly, so renaming the field alone
   * would break the mapping.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recylcerBottom;

  @NonNull
  public final android.widget.TextView btnPrayDelivery;

  @NonNull
  public final android.widget.LinearLayout btnNextPray;

  @NonNull
  public final android.widget.TextView textPrayMain;

  @NonNull
  public final android.widget.TextView textPraySub;

  @NonNull
  public final android.widget.TextView textCount;

  @NonNull
  public final android.widget.LinearLayout btnNextBible;

  @NonNull
  public final android.widget.TextView textBibleSub;

  /**
   * The views are taken by position; eight of the arguments are TextViews, so a reordering would
   * still compile but would put text into the wrong view.
   */
  protected ActivityOverlaySelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutMain, android.widget.TextView textTitle, android.widget.TextView textContent, android.widget.TextView textBottomTitle, androidx.recyclerview.widget.RecyclerView recylcerBottom, android.widget.TextView btnPrayDelivery, android.widget.LinearLayout btnNextPray, android.widget.TextView textPrayMain, android.widget.TextView textPraySub, android.widget.TextView textCount, android.widget.LinearLayout btnNextBible, android.widget.TextView textBibleSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
    this.textTitle = textTitle;
    this.textContent = textContent;
    this.textBottomTitle = textBottomTitle;
    this.recylcerBottom = recylcerBottom;
    this.btnPrayDelivery = btnPrayDelivery;
    this.btnNextPray = btnNextPray;
    this.textPrayMain = textPrayMain;
    this.textPraySub = textPraySub;
    this.textCount = textCount;
    this.btnNextBible = btnNextBible;
    this.textBibleSub = textBibleSub;
  }

  @NonNull
  public static ActivityOverlaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated tree to root only when attachToRoot is true; otherwise a non-null root
    // only supplies layout parameters.
    return (ActivityOverlaySelectBinding) inflateInternal(inflater, lib.bible.R.layout.activity_overlay_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverlaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, and the caller must add getRoot() to a parent or window.
    return inflate(inflater, null, false);
  }

  public static ActivityOverlaySelectBinding bind(@NonNull View view) {
    // Expects the root view of an already-inflated instance of this layout, whose tag identifies
    // the layout.
    return (ActivityOverlaySelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.activity_overlay_select);
  }
}
