/*
 * Declares the typed view fields of the text-style book-select row and the static entry points
 * that inflate or bind that layout. A concrete subclass finds the thirteen views and hands them to
 * the protected constructor. That constructor keeps each view in a public final field and passes
 * the local field count on to ViewDataBinding. Every inflate and bind overload goes through a
 * ViewDataBinding helper with R.layout.layout_book_select_item_text, and the cast to this class
 * relies on that helper returning a binding made for this layout.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.bible.R;

/**
 * Binding for R.layout.layout_book_select_item_text. One book row in text view.
 */
public abstract class LayoutBookSelectItemTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnContent;

  @NonNull
  public final ImageButton btnEasy;

  @NonNull
  public final ConstraintLayout fieldItem;

  @NonNull
  public final ConstraintLayout fieldProgress;

  /**
   * A plain View, so only View methods such as background or visibility apply to it.
   */
  @NonNull
  public final View imgBackground;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final View imgStroke;

  /**
   * Typed as ProgressBar, so callers can set its progress directly.
   */
  @NonNull
  public final ProgressBar layoutProgress;

  @NonNull
  public final TextView textBook;

  @NonNull
  public final TextView textItemHeader;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textProgressPercent;

  @NonNull
  public final TextView textTestament;

  /**
   * Views must be passed in this order. Several parameters share a type, so swapping two TextViews
   * still compiles but stores the wrong view in each field.
   */
  protected LayoutBookSelectItemTextBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageButton btnContent,
      ImageButton btnEasy,
      ConstraintLayout fieldItem,
      ConstraintLayout fieldProgress,
      View imgBackground,
      ImageView imgCheck,
      View imgStroke,
      ProgressBar layoutProgress,
      TextView textBook,
      TextView textItemHeader,
      TextView textProgress,
      TextView textProgressPercent,
      TextView textTestament) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContent = btnContent;
    this.btnEasy = btnEasy;
    this.fieldItem = fieldItem;
    this.fieldProgress = fieldProgress;
    this.imgBackground = imgBackground;
    this.imgCheck = imgCheck;
    this.imgStroke = imgStroke;
    this.layoutProgress = layoutProgress;
    this.textBook = textBook;
    this.textItemHeader = textItemHeader;
    this.textProgress = textProgress;
    this.textProgressPercent = textProgressPercent;
    this.textTestament = textTestament;
  }

  @NonNull
  public static LayoutBookSelectItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide component from DataBindingUtil.getDefaultComponent, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Serves callers that supply their own component; the other overloads all pass the default one.
   */
  @Deprecated
  @NonNull
  public static LayoutBookSelectItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with a parent and true the inflated root is added to that
    // parent.
    return (LayoutBookSelectItemTextBinding)inflateInternal(inflater, R.layout.layout_book_select_item_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookSelectItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so no parent layout params are applied to the
    // root.
    return (LayoutBookSelectItemTextBinding)inflateInternal(inflater, R.layout.layout_book_select_item_text, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookSelectItemTextBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the layout id tells ViewDataBinding which
    // binding to build.
    return (LayoutBookSelectItemTextBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_book_select_item_text);
  }
}
