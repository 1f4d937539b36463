/*
 * Wraps the item_ai_interpretation layout as a binding with two views: a clickable container and
 * its text. It declares no bound variables, so callers set the text and listeners on btnContent
 * and textContent directly. The inflate overloads all go through the four-argument one, and bind
 * maps a root that is already inflated.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.bible.R;

/**
 * Binding for R.layout.item_ai_interpretation: an explanation keyword chip.
 */
public abstract class ItemAiInterpretationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnContent;

  @NonNull
  public final TextView textContent;

  protected ItemAiInterpretationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnContent,
      TextView textContent) {
    // Only stores the two resolved views. Nothing is rebound here, because the class holds no
    // variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContent = btnContent;
    this.textContent = textContent;
  }

  @NonNull
  public static ItemAiInterpretationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and defers to the overload below, so both paths inflate
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding machinery, so the views are already mapped.
   */
  @Deprecated
  @NonNull
  public static ItemAiInterpretationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemAiInterpretationBinding) inflateInternal(inflater, R.layout.item_ai_interpretation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAiInterpretationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_ai_interpretation, or the cast fails.
   */
  @Deprecated
  public static ItemAiInterpretationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiInterpretationBinding) bind(component, view, R.layout.item_ai_interpretation);
  }
}
