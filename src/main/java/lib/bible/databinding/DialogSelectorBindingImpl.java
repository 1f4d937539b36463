/*
 * Turns an inflated picker layout into a DialogSelectorBinding. mapBindings fills a ten-slot array
 * from the view tree, using sViewsWithIds to place each known id. The private constructor casts
 * slots 1 to 9 into the superclass fields and keeps slot 0, the root LinearLayout, for itself. The
 * dirty flag starts with every bit set, invalidateAll narrows it to one bit, and executeBindings
 * clears it without writing to any view.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps the views of R.layout.dialog_selector by id; it has no variables.
 */
public class DialogSelectorBindingImpl extends DialogSelectorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the cast order below; for example, title_underline maps to
        // slot 9, which is cast to a plain View, and book_list maps to slot 1, which is cast to a
        // RecyclerView.
        sViewsWithIds.put(lib.bible.R.id.book_list, 1);
        sViewsWithIds.put(lib.bible.R.id.button_book, 2);
        sViewsWithIds.put(lib.bible.R.id.button_chapter, 3);
        sViewsWithIds.put(lib.bible.R.id.button_done, 4);
        sViewsWithIds.put(lib.bible.R.id.button_verse, 5);
        sViewsWithIds.put(lib.bible.R.id.layout_title, 6);
        sViewsWithIds.put(lib.bible.R.id.list_chapter, 7);
        sViewsWithIds.put(lib.bible.R.id.list_verse, 8);
        sViewsWithIds.put(lib.bible.R.id.title_underline, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Keeping the root reference lets the constructor clear its tag before setRootTag attaches
        // this binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the single pending bind pass this layout can have.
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
        // Every variable id is reported as set, though no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
