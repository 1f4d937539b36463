/*
 * Exposes the overlay request dialog's cancel and OK buttons and its title and description texts
 * as final fields, and creates bindings for that layout. The three-argument inflate forwards to
 * the deprecated four-argument one with the default component. The one-argument inflate goes
 * straight to inflateInternal, and bind wraps an existing tree.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.bible.R;

/**
 * Binding for R.layout.dialog_request_model_overlay. The overlay permission request.
 */
public abstract class DialogRequestModelOverlayBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView textDes;

  @NonNull
  public final TextView textTitle;

  /**
   * Only the subclass calls this, passing views in its slot order: cancel 1, OK 2, description 3,
   * title 4.
   */
  protected DialogRequestModelOverlayBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button buttonCancel,
      Button buttonOk,
      TextView textDes,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.textDes = textDes;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogRequestModelOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRequestModelOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed untyped to inflateInternal; the library builds the concrete subclass
    // for this layout id.
    return (DialogRequestModelOverlayBinding)inflateInternal(inflater, R.layout.dialog_request_model_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRequestModelOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes stay unresolved until it is added to a
    // container.
    return (DialogRequestModelOverlayBinding)inflateInternal(inflater, R.layout.dialog_request_model_overlay, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequestModelOverlayBinding bind(@NonNull View view) {
    return (DialogRequestModelOverlayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_request_model_overlay);
  }
}
