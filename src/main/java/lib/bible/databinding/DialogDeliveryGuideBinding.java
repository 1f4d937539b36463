/*
 * Declares the two view fields of the dialog_delivery_guide layout, a message TextView and a close
 * Button, on top of ViewDataBinding. The inflate and bind methods use the default component and
 * this layout's id, and the runtime builds DialogDeliveryGuideBindingImpl to fill the fields.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_delivery_guide. */
public abstract class DialogDeliveryGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textMent;

  @NonNull
  public final android.widget.Button btnClose;

  /**
   * The subclass passes 0 for _localFieldCount because the layout tracks no observable fields.
   */
  protected DialogDeliveryGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textMent, android.widget.Button btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textMent = textMent;
    this.btnClose = btnClose;
  }

  /**
   * Inflation goes through inflateInternal with the default component, so the runtime picks the
   * binding class from the layout id.
   */
  @NonNull
  public static DialogDeliveryGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogDeliveryGuideBinding) inflateInternal(inflater, lib.bible.R.layout.dialog_delivery_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeliveryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDeliveryGuideBinding bind(@NonNull View view) {
    return (DialogDeliveryGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.dialog_delivery_guide);
  }
}
