/*
 * Gives typed access to the pinch layout's two image buttons, a hint image, a zoomable PhotoView
 * and a page text. Instances come only from inflate or bind, which go through the data binding
 * runtime. The runtime creates the concrete subclass, and the subclass passes the found views to
 * the protected constructor, which keeps them in final fields.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.activity_pray_pinch. */
public abstract class ActivityPrayPinchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton btnBack;

  @NonNull
  public final android.widget.ImageButton btnClose;

  @NonNull
  public final android.widget.ImageView imgZoomHint;

  /**
   * A PhotoView, which handles pinch and double-tap zoom on its own image.
   */
  @NonNull
  public final com.github.chrisbanes.photoview.PhotoView photoView;

  @NonNull
  public final android.widget.TextView txtPage;

  /**
   * The views arrive by position; btnBack and btnClose share a type, so swapping them would
   * compile but swap their roles.
   */
  protected ActivityPrayPinchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton btnBack, android.widget.ImageButton btnClose, android.widget.ImageView imgZoomHint, com.github.chrisbanes.photoview.PhotoView photoView, android.widget.TextView txtPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.imgZoomHint = imgZoomHint;
    this.photoView = photoView;
    this.txtPage = txtPage;
  }

  @NonNull
  public static ActivityPrayPinchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the tree to root only when attachToRoot is true; a non-null root otherwise only
    // supplies layout parameters.
    return (ActivityPrayPinchBinding) inflateInternal(inflater, lib.bible.R.layout.activity_pray_pinch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrayPinchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent, which the caller must attach itself.
    return inflate(inflater, null, false);
  }

  public static ActivityPrayPinchBinding bind(@NonNull View view) {
    // The view must be the root of an already-inflated instance of this layout.
    return (ActivityPrayPinchBinding) bind(DataBindingUtil.getDefaultComponent(), view, lib.bible.R.layout.activity_pray_pinch);
  }
}
