/*
 * Binding implementation for the recommendation item layout that keeps references to its eighteen
 * mapped views but has no variables or observed fields to update. The static table assigns each
 * view id a slot from 1 to 18 in the array that mapBindings fills. The private constructor casts
 * those slots to their view types and passes them to the superclass in its own argument order.
 * Construction tags the root, marks the binding dirty and requests a rebind. A rebind then does
 * nothing beyond clearing the dirty flag, so hasPendingBindings stays true only until the first
 * rebind has run.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.bible.R;

public class LayoutRecommendItemBindingImpl extends LayoutRecommendItemBinding  {

    /**
     * Null because nothing is included from other layouts, so no include slots exist.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is the index where mapBindings stores the view carrying that id; the
        // indexes run without gaps from 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_item_header, 1);
        sViewsWithIds.put(R.id.field_item_book, 2);
        sViewsWithIds.put(R.id.img_view, 3);
        sViewsWithIds.put(R.id.img_background, 4);
        sViewsWithIds.put(R.id.img_background_bottom, 5);
        sViewsWithIds.put(R.id.field_badge, 6);
        sViewsWithIds.put(R.id.text_badge, 7);
        sViewsWithIds.put(R.id.bg_badge, 8);
        sViewsWithIds.put(R.id.text_book, 9);
        sViewsWithIds.put(R.id.text_content_count, 10);
        sViewsWithIds.put(R.id.btn_content, 11);
        sViewsWithIds.put(R.id.btn_info, 12);
        sViewsWithIds.put(R.id.img_check, 13);
        sViewsWithIds.put(R.id.img_stroke, 14);
        sViewsWithIds.put(R.id.field_progress, 15);
        sViewsWithIds.put(R.id.img_progress, 16);
        sViewsWithIds.put(R.id.text_progress, 17);
        sViewsWithIds.put(R.id.img_running, 18);
    }

    public LayoutRecommendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 19 is slot 0 for the root plus one slot for each of the eighteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutRecommendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered by the superclass, not by slot. The first is slot 8 (bg_badge,
        // an ImageView), and the second and third are slots 11 and 12 (btn_content and btn_info,
        // both ImageButton). If the layout gives any of these ids to a view of another type, the
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tag on fieldItem so that view's tag can be used freely afterwards.
        this.fieldItem.setTag(null);
        // Keeps this binding reachable from the root view.
        setRootTag(root);
        // The dirty flag becomes nonzero and a rebind is requested; a caller that needs the views
        // settled at once can call executePendingBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, since there are no variables that would need separate
                // dirty bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means a requested rebind has not yet run.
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
        // Returning false means a field change never marks this binding dirty, which fits having
        // no observed fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no expressions write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
