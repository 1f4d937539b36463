/*
 * Builds the pop-up binding from one mapBindings pass. That pass fills slot 0 with the root and
 * slots 1 to 6 with the ids listed in sViewsWithIds. The private constructor casts those slots
 * into the parent's fields, clears the root's mapping tag, stores the binding on the root and
 * requests a first bind. The layout binds no variables and observes nothing, so the dirty flag
 * alone tracks whether a bind is pending.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of continuous_use_popup by id; the layout binds no variables. */
public class ContinuousUsePopupBindingImpl extends ContinuousUsePopupBinding {

    /**
     * Maps each id to an array slot. For example, R.id.go_my_app maps to slot 5 and becomes the
     * goMyApp TextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.bg_field, 1);
        sViewsWithIds.put(lib.bible.R.id.cont_title, 2);
        sViewsWithIds.put(lib.bible.R.id.content_field, 3);
        sViewsWithIds.put(lib.bible.R.id.content_field_bottom, 4);
        sViewsWithIds.put(lib.bible.R.id.go_my_app, 5);
        sViewsWithIds.put(lib.bible.R.id.close_btn, 6);
    }

    public ContinuousUsePopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * The root in slot 0 is not passed to the parent; it is used only for the tag reset.
     */
    private ContinuousUsePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Records the binding on the root, so binding the same view again yields this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks that a bind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is synchronized like the writes.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags completes the bind; no view property is set.
            mDirtyFlags = 0;
        }
    }

    /**
     * The flag starts with every bit set, so it reads as pending until the first execution.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
