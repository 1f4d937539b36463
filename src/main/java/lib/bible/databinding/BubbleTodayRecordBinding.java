/*
 * Exposes the views of the daily-record bubble layout as public final fields of a data binding: an
 * outer container, a record text, and a memo row with a type icon, a type label and the memo text.
 * The concrete subclass maps the views and passes them to the protected constructor, which only
 * stores them. The static inflate and bind methods use ViewDataBinding with the default component
 * and cast what comes back.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.bubble_today_record. */
public abstract class BubbleTodayRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout containerBubbleToday;

  @NonNull
  public final android.widget.TextView textBubbleTodayRecord;

  @NonNull
  public final android.widget.LinearLayout fieldMyMemo;

  @NonNull
  public final android.widget.ImageView imgMyMemoType;

  @NonNull
  public final android.widget.TextView txtMyMemoType;

  @NonNull
  public final android.widget.TextView txtMyMemo;

  /**
   * The argument order has to match the subclass's slots 1 to 6. Four of the six views are
   * TextViews or LinearLayouts, so a swap would go unnoticed by the compiler.
   */
  protected BubbleTodayRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout containerBubbleToday, android.widget.TextView textBubbleTodayRecord, android.widget.LinearLayout fieldMyMemo, android.widget.ImageView imgMyMemoType, android.widget.TextView txtMyMemoType, android.widget.TextView txtMyMemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBubbleToday = containerBubbleToday;
    this.textBubbleTodayRecord = textBubbleTodayRecord;
    this.fieldMyMemo = fieldMyMemo;
    this.imgMyMemoType = imgMyMemoType;
    this.txtMyMemoType = txtMyMemoType;
    this.txtMyMemo = txtMyMemo;
  }

  @NonNull
  public static BubbleTodayRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is fixed; the parent and attach flag are the caller's.
    return (BubbleTodayRecordBinding) inflateInternal(inflater, lib.bible.R.layout.bubble_today_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BubbleTodayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  public static BubbleTodayRecordBinding bind(@NonNull View view) {
    // The cast relies on view being the root of a bubble_today_record tree.
    return (BubbleTodayRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.bubble_today_record);
  }
}
