/*
 * Binding implementation for the text-only recommendation item layout, holding fifteen mapped
 * views and the root. The view ids are the same as in the image item layout minus the image and
 * background views, and each id maps to a slot from 1 to 15 in the array that mapBindings fills.
 * The private constructor casts those slots and passes them to the superclass in its own argument
 * order. Construction tags the root and requests a rebind that only clears the dirty flag, because
 * there are no variables or observed fields.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.bible.R;

public class LayoutRecommendItemTextBindingImpl extends LayoutRecommendItemTextBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to the index at which mapBindings stores its view; indexes 1 to 15 are
        // used, with 0 left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_item_header, 1);
        sViewsWithIds.put(R.id.field_item_book, 2);
        sViewsWithIds.put(R.id.field_badge, 3);
        sViewsWithIds.put(R.id.text_badge, 4);
        sViewsWithIds.put(R.id.bg_badge, 5);
        sViewsWithIds.put(R.id.text_book, 6);
        sViewsWithIds.put(R.id.text_content_count, 7);
        sViewsWithIds.put(R.id.btn_content, 8);
        sViewsWithIds.put(R.id.btn_info, 9);
        sViewsWithIds.put(R.id.img_check, 10);
        sViewsWithIds.put(R.id.img_stroke, 11);
        sViewsWithIds.put(R.id.field_progress, 12);
        sViewsWithIds.put(R.id.img_progress, 13);
        sViewsWithIds.put(R.id.text_progress, 14);
        sViewsWithIds.put(R.id.img_running, 15);
    }

    public LayoutRecommendItemTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 16 is slot 0 for the root plus one slot for each of the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutRecommendItemTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order, not slot order. The first argument is slot 5
        // (bg_badge) and the second is slot 8 (btn_content, an ImageButton). A view of another
        // type under any of these ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag on fieldItem, freeing that view's tag.
        this.fieldItem.setTag(null);
        // Attaches this binding to the root view so it can be looked up from there later.
        setRootTag(root);
        // Leaves the binding marked dirty and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole binding, as there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means the requested rebind has not yet been executed.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing external can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only resets the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
