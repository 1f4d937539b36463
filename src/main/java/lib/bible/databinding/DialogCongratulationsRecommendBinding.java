/*
 * Declares the typed view fields of the dialog_congratulations_recommend layout on top of the
 * data-binding runtime in ViewDataBinding. The static inflate and bind methods route through
 * ViewDataBinding's inflateInternal and bind with the default binding component and this layout's
 * id. The runtime then builds the concrete subclass, DialogCongratulationsRecommendBindingImpl,
 * which fills these fields through the protected constructor.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_congratulations_recommend. */
public abstract class DialogCongratulationsRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fieldClose;

  @NonNull
  public final android.widget.ImageView imgBackground;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieMedal;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerSelect;

  @NonNull
  public final android.widget.TextView textBadge;

  @NonNull
  public final android.widget.TextView textCategory;

  @NonNull
  public final android.widget.TextView textCount;

  @NonNull
  public final android.widget.TextView textReturn;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the subclass passes 0
   * because this layout watches none. Every view argument is stored as given, in the same order as
   * the subclass's id-to-slot table.
   */
  protected DialogCongratulationsRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fieldClose, android.widget.ImageView imgBackground, com.airbnb.lottie.LottieAnimationView lottieMedal, androidx.recyclerview.widget.RecyclerView recyclerSelect, android.widget.TextView textBadge, android.widget.TextView textCategory, android.widget.TextView textCount, android.widget.TextView textReturn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldClose = fieldClose;
    this.imgBackground = imgBackground;
    this.lottieMedal = lottieMedal;
    this.recyclerSelect = recyclerSelect;
    this.textBadge = textBadge;
    this.textCategory = textCategory;
    this.textCount = textCount;
    this.textReturn = textReturn;
  }

  /**
   * Uses the default component from DataBindingUtil, so a component installed there applies to
   * this dialog too.
   */
  @NonNull
  public static DialogCongratulationsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogCongratulationsRecommendBinding) inflateInternal(inflater, lib.bible.R.layout.dialog_congratulations_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static DialogCongratulationsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCongratulationsRecommendBinding bind(@NonNull View view) {
    return (DialogCongratulationsRecommendBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.dialog_congratulations_recommend);
  }
}
