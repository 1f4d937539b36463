/*
 * Declares the nineteen view fields of the recommend item layout and static methods that inflate
 * or bind it. A concrete subclass locates the views and passes them, in parameter order, to the
 * protected constructor. That constructor hands the component, root and local field count to
 * ViewDataBinding and keeps each view in a public final field. inflate and bind both call
 * ViewDataBinding helpers with R.layout.layout_recommend_item and the default component, then cast
 * the result to this class.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_recommend_item. */
public abstract class LayoutRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgBadge;

  @NonNull
  public final android.widget.ImageButton btnContent;

  @NonNull
  public final android.widget.ImageButton btnInfo;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldBadge;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldItem;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldItemBook;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldProgress;

  /**
   * A plain View rather than an ImageView, like imgBackgroundBottom and imgStroke.
   */
  @NonNull
  public final android.view.View imgBackground;

  @NonNull
  public final android.view.View imgBackgroundBottom;

  @NonNull
  public final android.widget.ImageView imgCheck;

  /**
   * An ImageView, unlike the TextView textProgress that sits alongside it.
   */
  @NonNull
  public final android.widget.ImageView imgProgress;

  @NonNull
  public final android.widget.ImageView imgRunning;

  @NonNull
  public final android.view.View imgStroke;

  @NonNull
  public final android.widget.ImageView imgView;

  @NonNull
  public final android.widget.TextView textBadge;

  @NonNull
  public final android.widget.TextView textBook;

  @NonNull
  public final android.widget.TextView textContentCount;

  @NonNull
  public final android.widget.TextView textItemHeader;

  @NonNull
  public final android.widget.TextView textProgress;

  /**
   * Parameters follow the field names alphabetically. Five are ImageViews and five TextViews, so
   * two swapped views of one type compile yet end up in each other's fields.
   */
  protected LayoutRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgBadge, android.widget.ImageButton btnContent, android.widget.ImageButton btnInfo, androidx.constraintlayout.widget.ConstraintLayout fieldBadge, androidx.constraintlayout.widget.ConstraintLayout fieldItem, androidx.constraintlayout.widget.ConstraintLayout fieldItemBook, androidx.constraintlayout.widget.ConstraintLayout fieldProgress, android.view.View imgBackground, android.view.View imgBackgroundBottom, android.widget.ImageView imgCheck, android.widget.ImageView imgProgress, android.widget.ImageView imgRunning, android.view.View imgStroke, android.widget.ImageView imgView, android.widget.TextView textBadge, android.widget.TextView textBook, android.widget.TextView textContentCount, android.widget.TextView textItemHeader, android.widget.TextView textProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBadge = bgBadge;
    this.btnContent = btnContent;
    this.btnInfo = btnInfo;
    this.fieldBadge = fieldBadge;
    this.fieldItem = fieldItem;
    this.fieldItemBook = fieldItemBook;
    this.fieldProgress = fieldProgress;
    this.imgBackground = imgBackground;
    this.imgBackgroundBottom = imgBackgroundBottom;
    this.imgCheck = imgCheck;
    this.imgProgress = imgProgress;
    this.imgRunning = imgRunning;
    this.imgStroke = imgStroke;
    this.imgView = imgView;
    this.textBadge = textBadge;
    this.textBook = textBook;
    this.textContentCount = textContentCount;
    this.textItemHeader = textItemHeader;
    this.textProgress = textProgress;
  }

  @NonNull
  public static LayoutRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is honoured by inflateInternal, so true with a parent adds the root to it.
    return (LayoutRecommendItemBinding) inflateInternal(inflater, lib.bible.R.layout.layout_recommend_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static LayoutRecommendItemBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout with the default component.
    return (LayoutRecommendItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.layout_recommend_item);
  }
}
