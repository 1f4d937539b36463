/*
 * Connects an inflated book-select row to the typed view fields declared by
 * LayoutBookSelectItemBinding. A static id table gives each of fourteen view ids a slot in the
 * array that mapBindings fills in one walk of the view tree, with slot 0 kept for the root
 * ConstraintLayout. The private constructor then casts every slot to the type the parent
 * constructor expects. The layout has no variables or observed fields, so mDirtyFlags only records
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it, both while
 * holding this object's lock.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps the views of R.layout.layout_book_select_item by id; it has no variables.
 */
public class LayoutBookSelectItemBindingImpl extends LayoutBookSelectItemBinding {

    /**
     * There are no included layouts, so mapBindings receives null for this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array. For example, btn_content goes to slot
        // 1, which the constructor casts to the ImageButton stored as btnContent. Slot numbers
        // must stay in step with the cast order below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.btn_content, 1);
        sViewsWithIds.put(lib.bible.R.id.btn_easy, 2);
        sViewsWithIds.put(lib.bible.R.id.field_item, 3);
        sViewsWithIds.put(lib.bible.R.id.field_progress, 4);
        sViewsWithIds.put(lib.bible.R.id.img_background, 5);
        sViewsWithIds.put(lib.bible.R.id.img_check, 6);
        sViewsWithIds.put(lib.bible.R.id.img_stroke, 7);
        sViewsWithIds.put(lib.bible.R.id.img_view, 8);
        sViewsWithIds.put(lib.bible.R.id.layout_progress, 9);
        sViewsWithIds.put(lib.bible.R.id.text_book, 10);
        sViewsWithIds.put(lib.bible.R.id.text_item_header, 11);
        sViewsWithIds.put(lib.bible.R.id.text_progress, 12);
        sViewsWithIds.put(lib.bible.R.id.text_progress_percent, 13);
        sViewsWithIds.put(lib.bible.R.id.text_testament, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBookSelectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus the fourteen ids above, the highest in
        // slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutBookSelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because this binding observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done, so the layout tag read by mapBindings does
        // not stay on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind request; executeBindings answers it by clearing the flag.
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
        // Accepts any id and value without storing either, and reports true.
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
            // Resetting the flag is the only work, since there are no expressions to evaluate or
            // views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
