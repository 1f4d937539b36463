/*
 * Binds the views of the book-selection dialog layout to the fields of DialogSelectBookBinding,
 * with no data variables to apply. The public constructor runs mapBindings over the inflated root
 * to fill a six-slot array, and the private constructor hands slots 1 to 5 to the superclass in
 * order. Slot 0 is the root LinearLayout, and slots 1 to 5 are the views listed in sViewsWithIds.
 * The dirty-flag methods only record whether a bind pass is pending, since executeBindings has
 * nothing to write into the views.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps the views of R.layout.dialog_select_book by id; it has no variables.
 */
public class DialogSelectBookBindingImpl extends DialogSelectBookBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the array slot its view is stored in, and these numbers must match the
        // casts in the private constructor; for example, bindings[1] is cast to the Button with id
        // button_done.
        sViewsWithIds.put(lib.bible.R.id.button_done, 1);
        sViewsWithIds.put(lib.bible.R.id.field_view_type, 2);
        sViewsWithIds.put(lib.bible.R.id.layout_title, 3);
        sViewsWithIds.put(lib.bible.R.id.list, 4);
        sViewsWithIds.put(lib.bible.R.id.text_title, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSelectBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers slot 0 for the root plus the five id-mapped slots, so it must be at
        // least one more than the highest number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSelectBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Keeps the root so its layout tag can be cleared before setRootTag stores this binding on
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variable id without keeping any value, since the layout
        // declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
