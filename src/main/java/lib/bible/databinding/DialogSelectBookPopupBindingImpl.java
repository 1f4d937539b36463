/*
 * Fills DialogSelectBookPopupBinding from an inflated popup layout. mapBindings walks the view
 * tree once and places each view whose id is listed in sViewsWithIds at its slot, with the root
 * ConstraintLayout at slot 0. The private constructor then casts slots 1 to 22 into the superclass
 * fields in parameter order. No variables or observables are bound, so the dirty flag only records
 * that a bind pass is pending, and executeBindings just clears it.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps the views of R.layout.dialog_select_book_popup by id; it has no variables.
 */
public class DialogSelectBookPopupBindingImpl extends DialogSelectBookPopupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run in the order of the superclass constructor's parameters. Moving an
        // entry here without moving its cast below would hand a view to the wrong field or fail
        // with ClassCastException; for example, slot 14 must stay a RecyclerView.
        sViewsWithIds.put(lib.bible.R.id.btn_view_type, 1);
        sViewsWithIds.put(lib.bible.R.id.button_cancel, 2);
        sViewsWithIds.put(lib.bible.R.id.button_complete, 3);
        sViewsWithIds.put(lib.bible.R.id.button_done, 4);
        sViewsWithIds.put(lib.bible.R.id.field_book, 5);
        sViewsWithIds.put(lib.bible.R.id.field_bubble_content, 6);
        sViewsWithIds.put(lib.bible.R.id.field_close_book, 7);
        sViewsWithIds.put(lib.bible.R.id.field_close_recommend, 8);
        sViewsWithIds.put(lib.bible.R.id.field_recommend, 9);
        sViewsWithIds.put(lib.bible.R.id.field_tooltip, 10);
        sViewsWithIds.put(lib.bible.R.id.field_tooltip_recommend, 11);
        sViewsWithIds.put(lib.bible.R.id.layout_buttons, 12);
        sViewsWithIds.put(lib.bible.R.id.layout_title, 13);
        sViewsWithIds.put(lib.bible.R.id.recycler_book_image, 14);
        sViewsWithIds.put(lib.bible.R.id.recycler_book_text, 15);
        sViewsWithIds.put(lib.bible.R.id.recycler_recommend_image, 16);
        sViewsWithIds.put(lib.bible.R.id.recycler_recommend_text, 17);
        sViewsWithIds.put(lib.bible.R.id.text_choose_count, 18);
        sViewsWithIds.put(lib.bible.R.id.text_hint, 19);
        sViewsWithIds.put(lib.bible.R.id.text_select_book, 20);
        sViewsWithIds.put(lib.bible.R.id.text_select_recommend, 21);
        sViewsWithIds.put(lib.bible.R.id.text_view_order, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSelectBookPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 slots are slot 0 for the root and 22 for the ids above. sIncludes is null because
        // the layout embeds no included binding layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogSelectBookPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 is the root view. Clearing its tag removes the layout marker that mapBindings
        // read, and setRootTag then stores this binding on the root so it can be found from the
        // view later.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a bind pass, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has nothing else to track; any nonzero
                // value means a bind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings take, so a flag set
            // on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing anything, because there is nothing in
        // this layout to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so this
        // callback never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole bind pass; after it, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
