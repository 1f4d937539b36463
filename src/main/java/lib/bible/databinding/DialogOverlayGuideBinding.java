/*
 * Holds the six views of the overlay guide dialog as final fields and offers the ways to obtain a
 * binding for that layout. inflate builds a fresh view tree, while bind wraps a tree that was
 * already inflated from the same layout. Both use the default binding component and return the
 * concrete subclass the library creates.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_overlay_guide: the overlay card guide with its on/off switch and interval. */
public abstract class DialogOverlayGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkPermission;

  @NonNull
  public final android.widget.TextView textTimePermission;

  @NonNull
  public final android.widget.TextView btnSettingToggle;

  @NonNull
  public final android.view.View lineTimeMother;

  @NonNull
  public final android.widget.LinearLayout layoutTimeMother;

  @NonNull
  public final android.widget.TextView btnClose;

  /**
   * Views arrive already cast by the subclass, in the same order as its bindings array, slots 1 to
   * 6.
   */
  protected DialogOverlayGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkPermission, android.widget.TextView textTimePermission, android.widget.TextView btnSettingToggle, android.view.View lineTimeMother, android.widget.LinearLayout layoutTimeMother, android.widget.TextView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkPermission = checkPermission;
    this.textTimePermission = textTimePermission;
    this.btnSettingToggle = btnSettingToggle;
    this.lineTimeMother = lineTimeMother;
    this.layoutTimeMother = layoutTimeMother;
    this.btnClose = btnClose;
  }

  @NonNull
  public static DialogOverlayGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogOverlayGuideBinding) inflateInternal(inflater, lib.bible.R.layout.dialog_overlay_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOverlayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static DialogOverlayGuideBinding bind(@NonNull View view) {
    return (DialogOverlayGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.dialog_overlay_guide);
  }
}
