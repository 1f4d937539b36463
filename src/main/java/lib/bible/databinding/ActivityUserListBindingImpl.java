/*
 * Builds the user list binding from one walk over the inflated tree. mapBindings places each view
 * listed in sViewsWithIds at its slot and places the root at slot 0. The private constructor casts
 * slots 1 to 20 into the parent's fields, clears the root's mapping tag, records the binding on
 * the root and requests a first bind. No variables or observables exist, so the dirty flag is the
 * only state. invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of activity_user_list by id; the layout binds no variables. */
public class ActivityUserListBindingImpl extends ActivityUserListBinding {

    /**
     * Maps each id to an array slot. For example, R.id.rc_view maps to slot 12, which is cast to
     * RecyclerView and becomes rcView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.text_title, 1);
        sViewsWithIds.put(lib.bible.R.id.btn_done, 2);
        sViewsWithIds.put(lib.bible.R.id.btn_cancel, 3);
        sViewsWithIds.put(lib.bible.R.id.field_sort, 4);
        sViewsWithIds.put(lib.bible.R.id.spinner_user, 5);
        sViewsWithIds.put(lib.bible.R.id.field_no_item, 6);
        sViewsWithIds.put(lib.bible.R.id.field_expand_continue, 7);
        sViewsWithIds.put(lib.bible.R.id.text_continue, 8);
        sViewsWithIds.put(lib.bible.R.id.img_continue, 9);
        sViewsWithIds.put(lib.bible.R.id.field_rc_continue, 10);
        sViewsWithIds.put(lib.bible.R.id.text_continue_no_item, 11);
        sViewsWithIds.put(lib.bible.R.id.rc_view, 12);
        sViewsWithIds.put(lib.bible.R.id.field_expand_done, 13);
        sViewsWithIds.put(lib.bible.R.id.text_expand, 14);
        sViewsWithIds.put(lib.bible.R.id.img_expand, 15);
        sViewsWithIds.put(lib.bible.R.id.field_rc_done, 16);
        sViewsWithIds.put(lib.bible.R.id.text_done_no_item, 17);
        sViewsWithIds.put(lib.bible.R.id.rc_done_view, 18);
        sViewsWithIds.put(lib.bible.R.id.btn_delete, 19);
        sViewsWithIds.put(lib.bible.R.id.btn_add, 20);
    }

    public ActivityUserListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots are needed: the root at 0 plus the twenty mapped ids at slots 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    /**
     * The root in slot 0 is not passed to the parent; it is used only for the tag reset below.
     */
    private ActivityUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, so a later bind of the same view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0 is enough to make hasPendingBindings report true.
            mDirtyFlags = 0x1L;
        }
        // This queues a call to executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock matches the synchronized writes in invalidateAll and
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever observed, so no change notification can affect the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view properties are bound; resetting the flags to 0 is all that completes a pending
        // bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit starts set, so a binding reports pending work until it has been executed at least
     * once.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
