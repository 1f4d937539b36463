/*
 * Gives typed access to the usage-time setting dialog: a settings row, a permission CheckBox with
 * a TextView, a second LinearLayout and a done button. The protected constructor is the only place
 * these final fields are set. The static factories inflate or bind
 * R.layout.dialog_using_time_setting with the default component and cast the result.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_using_time_setting. */
public abstract class DialogUsingTimeSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutSetting;

  @NonNull
  public final android.widget.CheckBox checkPermission;

  @NonNull
  public final android.widget.TextView textTimePermission;

  @NonNull
  public final android.widget.LinearLayout layoutTimeMother;

  @NonNull
  public final android.widget.Button buttonDone;

  /**
   * The order of arguments matches field order; the two LinearLayouts share a type, so swapping
   * them would compile.
   */
  protected DialogUsingTimeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutSetting, android.widget.CheckBox checkPermission, android.widget.TextView textTimePermission, android.widget.LinearLayout layoutTimeMother, android.widget.Button buttonDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSetting = layoutSetting;
    this.checkPermission = checkPermission;
    this.textTimePermission = textTimePermission;
    this.layoutTimeMother = layoutTimeMother;
    this.buttonDone = buttonDone;
  }

  @NonNull
  public static DialogUsingTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogUsingTimeSettingBinding) inflateInternal(inflater, lib.bible.R.layout.dialog_using_time_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUsingTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the caller decides where the returned
    // root is placed.
    return inflate(inflater, null, false);
  }

  public static DialogUsingTimeSettingBinding bind(@NonNull View view) {
    // Casts the binding mapped from an existing view; that view must be the root of
    // dialog_using_time_setting.
    return (DialogUsingTimeSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.dialog_using_time_setting);
  }
}
