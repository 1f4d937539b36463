/*
 * Exposes the thirteen views of one user-delivery item as public fields and builds the binding
 * through the data-binding library. The static inflate and bind methods pass this layout's id with
 * the default component and cast the result. The concrete subclass decides which array slot feeds
 * each field, and binds the item's vm and data variables into those views.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_user_delivery. */
public abstract class LayoutUserDeliveryBinding extends ViewDataBinding {
  /**
   * The item's root view itself, of type FlowAnimationContainer. The subclass fills it from slot
   * 0.
   */
  @NonNull
  public final lib.bible.userdelivery.FlowAnimationContainer fieldFlowAnim;

  @NonNull
  public final android.view.View bgDday;

  @NonNull
  public final android.widget.ImageView imgUserPhoto;

  @NonNull
  public final android.widget.TextView textContent;

  @NonNull
  public final android.widget.ImageView imgTextExpand;

  @NonNull
  public final android.widget.LinearLayout fieldShow;

  /**
   * A CheckBox despite its img prefix. The subclass sets its checked state from the item's hidden
   * flag.
   */
  @NonNull
  public final android.widget.CheckBox imgShow;

  @NonNull
  public final android.widget.TextView textShow;

  @NonNull
  public final android.widget.ImageView imgDeliveryDone;

  /**
   * Shows the item's count as plain digits, set by the subclass on each bind.
   */
  @NonNull
  public final android.widget.TextView textCount;

  @NonNull
  public final android.widget.ImageView imgEdit;

  @NonNull
  public final android.widget.LinearLayout fieldEmojiGuide;

  @NonNull
  public final android.widget.TextView textEmojiGuide;

  /**
   * The parameter order must match the subclass's call, which passes slots 0 and 2 through 13 in
   * this order. A shifted argument would fail a cast or wire the wrong view.
   */
  protected LayoutUserDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount, lib.bible.userdelivery.FlowAnimationContainer fieldFlowAnim, android.view.View bgDday, android.widget.ImageView imgUserPhoto, android.widget.TextView textContent, android.widget.ImageView imgTextExpand, android.widget.LinearLayout fieldShow, android.widget.CheckBox imgShow, android.widget.TextView textShow, android.widget.ImageView imgDeliveryDone, android.widget.TextView textCount, android.widget.ImageView imgEdit, android.widget.LinearLayout fieldEmojiGuide, android.widget.TextView textEmojiGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldFlowAnim = fieldFlowAnim;
    this.bgDday = bgDday;
    this.imgUserPhoto = imgUserPhoto;
    this.textContent = textContent;
    this.imgTextExpand = imgTextExpand;
    this.fieldShow = fieldShow;
    this.imgShow = imgShow;
    this.textShow = textShow;
    this.imgDeliveryDone = imgDeliveryDone;
    this.textCount = textCount;
    this.imgEdit = imgEdit;
    this.fieldEmojiGuide = fieldEmojiGuide;
    this.textEmojiGuide = textEmojiGuide;
  }

  @NonNull
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is added to root only when attachToRoot is true. The cast relies on the library
    // mapping this layout id to this binding type.
    return (LayoutUserDeliveryBinding) inflateInternal(inflater, lib.bible.R.layout.layout_user_delivery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static LayoutUserDeliveryBinding bind(@NonNull View view) {
    // For a view already inflated from layout_user_delivery. The layout id selects which binding
    // the library builds.
    return (LayoutUserDeliveryBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.layout_user_delivery);
  }
}
