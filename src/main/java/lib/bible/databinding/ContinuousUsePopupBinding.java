/*
 * Exposes the pop-up layout's views as public final fields of a data binding: a background image,
 * a title, two content texts, and two TextViews used as actions. The concrete subclass finds the
 * views and passes them to the protected constructor, which only stores them. inflate and bind
 * route through ViewDataBinding with the default component and cast the result.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.continuous_use_popup: the card shown over other apps. */
public abstract class ContinuousUsePopupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgField;

  @NonNull
  public final android.widget.TextView contTitle;

  @NonNull
  public final android.widget.TextView contentField;

  @NonNull
  public final android.widget.TextView contentFieldBottom;

  @NonNull
  public final android.widget.TextView goMyApp;

  @NonNull
  public final android.widget.TextView closeBtn;

  /**
   * The order must match the subclass's slots 1 to 6. Five of these are TextViews, so an argument
   * placed in the wrong position would still compile.
   */
  protected ContinuousUsePopupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgField, android.widget.TextView contTitle, android.widget.TextView contentField, android.widget.TextView contentFieldBottom, android.widget.TextView goMyApp, android.widget.TextView closeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgField = bgField;
    this.contTitle = contTitle;
    this.contentField = contentField;
    this.contentFieldBottom = contentFieldBottom;
    this.goMyApp = goMyApp;
    this.closeBtn = closeBtn;
  }

  @NonNull
  public static ContinuousUsePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag come from the caller; the component is always the default.
    return (ContinuousUsePopupBinding) inflateInternal(inflater, lib.bible.R.layout.continuous_use_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContinuousUsePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  public static ContinuousUsePopupBinding bind(@NonNull View view) {
    // The cast holds only for the root of a continuous_use_popup tree.
    return (ContinuousUsePopupBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.continuous_use_popup);
  }
}
