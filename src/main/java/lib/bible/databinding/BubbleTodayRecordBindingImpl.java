/*
 * Builds the daily-record bubble binding from a single mapBindings walk. That walk puts the root
 * in slot 0 and each id listed in sViewsWithIds in its own slot. The private constructor casts
 * slots 1 to 6 into the parent's fields, clears the root's mapping tag, records the binding on the
 * root and schedules a first bind. The layout has no variables or observed fields, so the dirty
 * flag is the only state the binding's methods share.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of bubble_today_record by id; the layout binds no variables. */
public class BubbleTodayRecordBindingImpl extends BubbleTodayRecordBinding {

    /**
     * Maps each id to an array slot. For example, R.id.txt_my_memo maps to slot 6, the last
     * argument passed to the parent constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.container_bubble_today, 1);
        sViewsWithIds.put(lib.bible.R.id.text_bubble_today_record, 2);
        sViewsWithIds.put(lib.bible.R.id.field_my_memo, 3);
        sViewsWithIds.put(lib.bible.R.id.img_my_memo_type, 4);
        sViewsWithIds.put(lib.bible.R.id.txt_my_memo_type, 5);
        sViewsWithIds.put(lib.bible.R.id.txt_my_memo, 6);
    }

    public BubbleTodayRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover the root at 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * Slot 0 (the root) is not stored in a field; the constructor uses it only to clear its tag.
     */
    private BubbleTodayRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root, so a later bind call on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; setting it makes hasPendingBindings true until the next
            // execution.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is shared with the writers, so another thread's update is seen.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered, so there is no change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bound expressions; zeroing the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }

    /**
     * The flag starts all ones and is non-zero until executeBindings first clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
