/*
 * Exposes typed references to the notification setting layout's title bar, close control and five
 * rows, each row a LinearLayout paired with a CheckBox toggle. Callers get instances only from
 * inflate or bind, which go through the data binding runtime to build the concrete subclass. That
 * subclass supplies the views to the protected constructor, which stores them once in final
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

/** Binding for R.layout.activity_notification_setting: the notification settings screen. */
public abstract class ActivityNotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutSettingTitle;

  /**
   * Typed as a TextView, so only TextView and View methods are available on it.
   */
  @NonNull
  public final android.widget.TextView buttonClose;

  @NonNull
  public final android.widget.LinearLayout favoriteLayout;

  @NonNull
  public final android.widget.CheckBox checkDefaultToggle;

  @NonNull
  public final android.widget.LinearLayout aiLayout;

  @NonNull
  public final android.widget.CheckBox checkAiToggle;

  @NonNull
  public final android.widget.LinearLayout emotionSettingLayout;

  @NonNull
  public final android.widget.CheckBox checkEmotionToggle;

  @NonNull
  public final android.widget.LinearLayout praySettingLayout;

  @NonNull
  public final android.widget.CheckBox checkPrayToggle;

  @NonNull
  public final android.widget.LinearLayout writingSettingLayout;

  @NonNull
  public final android.widget.CheckBox checkWritingToggle;

  /**
   * The views arrive by position, and the order must mirror the subclass's bindings array. The six
   * layouts and the six check boxes share types, so a swapped pair would still compile but would
   * hand a toggle to the wrong row.
   */
  protected ActivityNotificationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutSettingTitle, android.widget.TextView buttonClose, android.widget.LinearLayout favoriteLayout, android.widget.CheckBox checkDefaultToggle, android.widget.LinearLayout aiLayout, android.widget.CheckBox checkAiToggle, android.widget.LinearLayout emotionSettingLayout, android.widget.CheckBox checkEmotionToggle, android.widget.LinearLayout praySettingLayout, android.widget.CheckBox checkPrayToggle, android.widget.LinearLayout writingSettingLayout, android.widget.CheckBox checkWritingToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSettingTitle = layoutSettingTitle;
    this.buttonClose = buttonClose;
    this.favoriteLayout = favoriteLayout;
    this.checkDefaultToggle = checkDefaultToggle;
    this.aiLayout = aiLayout;
    this.checkAiToggle = checkAiToggle;
    this.emotionSettingLayout = emotionSettingLayout;
    this.checkEmotionToggle = checkEmotionToggle;
    this.praySettingLayout = praySettingLayout;
    this.checkPrayToggle = checkPrayToggle;
    this.writingSettingLayout = writingSettingLayout;
    this.checkWritingToggle = checkWritingToggle;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The tree is added to root only when attachToRoot is true; otherwise root, if given, only
    // supplies layout parameters.
    return (ActivityNotificationSettingBinding) inflateInternal(inflater, lib.bible.R.layout.activity_notification_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into the view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityNotificationSettingBinding bind(@NonNull View view) {
    // Binds a view that is already the inflated root of this layout; the root's tag is what the
    // runtime uses to pick this binding type.
    return (ActivityNotificationSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.activity_notification_setting);
  }
}
