/*
 * Wraps the item_pray_setting_header layout, a LinearLayout root with one header text view.
 * inflate creates the view and hands it to bind. bind looks up text_header below the root and
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for item_pray_setting_header. */
public final class ItemPraySettingHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textHeader;

  /**
   * Stores the root and the header text. Both have been checked by bind before this point.
   */
  private ItemPraySettingHeaderBinding(android.widget.LinearLayout rootView, android.widget.TextView textHeader) {
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraySettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraySettingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added manually, so the value passed to bind is the header root
    // itself and not the parent.
    View root = inflater.inflate(lib.bible.R.layout.item_pray_setting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraySettingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, id still holds text_header, which the error path turns into its
    // resource name.
    missingId: {
      id = lib.bible.R.id.text_header;
      android.widget.TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }
      // Reached only when text_header exists. The root cast still requires a LinearLayout.
      return new ItemPraySettingHeaderBinding((android.widget.LinearLayout) rootView, textHeader);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
