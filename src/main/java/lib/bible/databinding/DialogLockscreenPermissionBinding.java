/*
 * Exposes the three views of the lock-screen permission dialog layout as final fields and creates
 * bindings for it. Callers either inflate a new view tree through one of the inflate overloads or
 * wrap an existing tree with bind. Both routes go through the data binding library, which builds
 * the concrete subclass for this layout, so this abstract type is what callers hold.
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
 * Binding for R.layout.dialog_lockscreen_permission. The lock-screen permission dialog.
 */
public abstract class DialogLockscreenPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView textDes;

  @NonNull
  public final TextView textTitle;

  /**
   * Only subclasses call this, passing views already found by id; the root and local field count
   * go to ViewDataBinding unchanged.
   */
  protected DialogLockscreenPermissionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button buttonOk,
      TextView textDes,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOk = buttonOk;
    this.textDes = textDes;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogLockscreenPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLockscreenPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogLockscreenPermissionBinding)inflateInternal(inflater, R.layout.dialog_lockscreen_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLockscreenPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root element's layout_ attributes are not resolved
    // against any container.
    return (DialogLockscreenPermissionBinding)inflateInternal(inflater, R.layout.dialog_lockscreen_permission, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLockscreenPermissionBinding bind(@NonNull View view) {
    return (DialogLockscreenPermissionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_lockscreen_permission);
  }
}
