/*
 * Exposes the verse-info dialog's eleven views as final fields: a title row, the category name and
 * count, a background image, an explanation text, five benefit texts and a done button. Callers
 * obtain an instance through inflate, which builds the tree, or through bind, which wraps an
 * existing one. The data binding library creates the concrete subclass for this layout and fills
 * the fields through the protected constructor.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_recommend_verse_info. */
public abstract class DialogRecommendVerseInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.TextView textCategoryName;

  @NonNull
  public final android.widget.TextView textCategoryCount;

  @NonNull
  public final android.widget.ImageView imgBackground;

  @NonNull
  public final android.widget.TextView textExplainContent;

  @NonNull
  public final android.widget.TextView textBenefit1;

  @NonNull
  public final android.widget.TextView textBenefit2;

  @NonNull
  public final android.widget.TextView textBenefit3;

  @NonNull
  public final android.widget.TextView textBenefit4;

  @NonNull
  public final android.widget.TextView textBenefit5;

  @NonNull
  public final android.widget.Button buttonDone;

  /**
   * Parameters follow the subclass's slots 1 to 11 in order; swapping two same-typed TextViews,
   * such as textBenefit1 and textBenefit2, would still compile but would attach text to the wrong
   * view.
   */
  protected DialogRecommendVerseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutTitle, android.widget.TextView textCategoryName, android.widget.TextView textCategoryCount, android.widget.ImageView imgBackground, android.widget.TextView textExplainContent, android.widget.TextView textBenefit1, android.widget.TextView textBenefit2, android.widget.TextView textBenefit3, android.widget.TextView textBenefit4, android.widget.TextView textBenefit5, android.widget.Button buttonDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.textCategoryName = textCategoryName;
    this.textCategoryCount = textCategoryCount;
    this.imgBackground = imgBackground;
    this.textExplainContent = textExplainContent;
    this.textBenefit1 = textBenefit1;
    this.textBenefit2 = textBenefit2;
    this.textBenefit3 = textBenefit3;
    this.textBenefit4 = textBenefit4;
    this.textBenefit5 = textBenefit5;
    this.buttonDone = buttonDone;
  }

  @NonNull
  public static DialogRecommendVerseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogRecommendVerseInfoBinding) inflateInternal(inflater, lib.bible.R.layout.dialog_recommend_verse_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecommendVerseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  public static DialogRecommendVerseInfoBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from this layout.
    return (DialogRecommendVerseInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.dialog_recommend_verse_info);
  }
}
