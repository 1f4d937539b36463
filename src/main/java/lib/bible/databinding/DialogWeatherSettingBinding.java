/*
 * Declares a binding for the weather setting dialog that exposes no view fields, only the root,
 * and offers inflate and bind factories that route to ViewDataBinding with
 * R.layout.dialog_weather_setting and the default component.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_weather_setting. */
public abstract class DialogWeatherSettingBinding extends ViewDataBinding {
  /**
   * Takes no view parameters because the layout has no id-tagged views to hold; the root is still
   * reachable through getRoot.
   */
  protected DialogWeatherSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogWeatherSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogWeatherSettingBinding) inflateInternal(inflater, lib.bible.R.layout.dialog_weather_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWeatherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent.
    return inflate(inflater, null, false);
  }

  public static DialogWeatherSettingBinding bind(@NonNull View view) {
    return (DialogWeatherSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.dialog_weather_setting);
  }
}
