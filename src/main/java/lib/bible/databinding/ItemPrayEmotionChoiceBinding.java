/*
 * Exposes the two emotion choices of item_pray_emotion_choice. Each choice is a LinearLayout
 * button holding an image and a label. The class declares no variables, so callers fill the images
 * and texts and set click listeners on the buttons themselves. inflate and bind both use the
 * default binding component.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_pray_emotion_choice. */
public abstract class ItemPrayEmotionChoiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emotionBtnFirst;

  @NonNull
  public final android.widget.ImageView emotionImgFirst;

  @NonNull
  public final android.widget.TextView emotionTextFirst;

  @NonNull
  public final android.widget.LinearLayout emotionBtnSecond;

  @NonNull
  public final android.widget.ImageView emotionImgSecond;

  @NonNull
  public final android.widget.TextView emotionTextSecond;

  protected ItemPrayEmotionChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emotionBtnFirst, android.widget.ImageView emotionImgFirst, android.widget.TextView emotionTextFirst, android.widget.LinearLayout emotionBtnSecond, android.widget.ImageView emotionImgSecond, android.widget.TextView emotionTextSecond) {
    // Assigns the six views in the order they are declared. The First and Second groups must match
    // their matching ids.
    super(_bindingComponent, _root, _localFieldCount);
    this.emotionBtnFirst = emotionBtnFirst;
    this.emotionImgFirst = emotionImgFirst;
    this.emotionTextFirst = emotionTextFirst;
    this.emotionBtnSecond = emotionBtnSecond;
    this.emotionImgSecond = emotionImgSecond;
    this.emotionTextSecond = emotionTextSecond;
  }

  @NonNull
  public static ItemPrayEmotionChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_pray_emotion_choice and casts the result. attachToRoot decides whether it is
    // added to root.
    return (ItemPrayEmotionChoiceBinding) inflateInternal(inflater, lib.bible.R.layout.item_pray_emotion_choice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrayEmotionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static ItemPrayEmotionChoiceBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_pray_emotion_choice, or the cast fails.
    return (ItemPrayEmotionChoiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.item_pray_emotion_choice);
  }
}
