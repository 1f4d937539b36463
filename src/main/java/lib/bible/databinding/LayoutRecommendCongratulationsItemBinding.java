/*
 * Declares the eight view fields of the recommend congratulations item layout and static methods
 * to inflate or bind it through ViewDataBinding. A concrete subclass locates the views and passes
 * them to the protected constructor. That constructor forwards the component, root and local field
 * count to ViewDataBinding and stores each view in a public final field. Every entry point uses
 * R.layout.layout_recommend_congratulations_item with the default component, and the cast relies
 * on the binding produced for that layout being of this class.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_recommend_congratulations_item. */
public abstract class LayoutRecommendCongratulationsItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldItem;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldItemBook;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldProgress;

  /**
   * A plain View, not an ImageView, as is imgStroke.
   */
  @NonNull
  public final android.view.View imgBackground;

  @NonNull
  public final android.widget.ImageView imgMain;

  @NonNull
  public final android.view.View imgStroke;

  @NonNull
  public final android.widget.ImageView imgView;

  @NonNull
  public final android.widget.TextView textBook;

  /**
   * Views arrive in a fixed order. fieldItem, fieldItemBook and fieldProgress share a type, so
   * swapping them compiles but binds the wrong views.
   */
  protected LayoutRecommendCongratulationsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout fieldItem, androidx.constraintlayout.widget.ConstraintLayout fieldItemBook, androidx.constraintlayout.widget.ConstraintLayout fieldProgress, android.view.View imgBackground, android.widget.ImageView imgMain, android.view.View imgStroke, android.widget.ImageView imgView, android.widget.TextView textBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldItem = fieldItem;
    this.fieldItemBook = fieldItemBook;
    this.fieldProgress = fieldProgress;
    this.imgBackground = imgBackground;
    this.imgMain = imgMain;
    this.imgStroke = imgStroke;
    this.imgView = imgView;
    this.textBook = textBook;
  }

  @NonNull
  public static LayoutRecommendCongratulationsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so with a parent and true the root is added to that parent.
    return (LayoutRecommendCongratulationsItemBinding) inflateInternal(inflater, lib.bible.R.layout.layout_recommend_congratulations_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRecommendCongratulationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and never attached.
    return inflate(inflater, null, false);
  }

  public static LayoutRecommendCongratulationsItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the same default component as the
    // inflate methods.
    return (LayoutRecommendCongratulationsItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.layout_recommend_congratulations_item);
  }
}
