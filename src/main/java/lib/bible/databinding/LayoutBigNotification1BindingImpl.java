/*
 * Concrete binding for layout_big_notification1. It maps only the root, tags the root with itself,
 * and tracks a single dirty bit that rebinding clears. There are no variables, observed fields or
 * child views to update.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of layout_big_notification1 by id; the layout binds no variables. */
public class LayoutBigNotification1BindingImpl extends LayoutBigNotification1Binding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty: no child view is looked up by id.
        sViewsWithIds = new SparseIntArray();
    }

    public LayoutBigNotification1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, as only the root is mapped, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutBigNotification1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 and no view arguments, as the layout binds nothing.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Clearing the root's tag first and then storing this binding on it lets later binds of
        // the root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks the one pending full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is recognized, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply; only the pending flag is reset.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts all ones; construction replaces it with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
