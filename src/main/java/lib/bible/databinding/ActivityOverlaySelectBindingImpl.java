/*
 * Binds the select layout by resolving its 12 id-mapped views in one pass of mapBindings and
 * casting them into the parent's fields. The layout carries no expressions, so rebinding only
 * clears mDirtyFlags, which invalidateAll sets and hasPendingBindings reads, all under the
 * instance lock.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of activity_overlay_select by id; the layout binds no variables. */
public class ActivityOverlaySelectBindingImpl extends ActivityOverlaySelectBinding {

    /**
     * Slots 1 to 12 map ids to positions in the bindings array, with slot 0 kept for the root. A
     * new view needs an entry here, a larger array size and a matching cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.layout_main, 1);
        sViewsWithIds.put(lib.bible.R.id.text_title, 2);
        sViewsWithIds.put(lib.bible.R.id.text_content, 3);
        sViewsWithIds.put(lib.bible.R.id.text_bottom_title, 4);
        sViewsWithIds.put(lib.bible.R.id.recylcer_bottom, 5);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_delivery, 6);
        sViewsWithIds.put(lib.bible.R.id.btn_next_pray, 7);
        sViewsWithIds.put(lib.bible.R.id.text_pray_main, 8);
        sViewsWithIds.put(lib.bible.R.id.text_pray_sub, 9);
        sViewsWithIds.put(lib.bible.R.id.text_count, 10);
        sViewsWithIds.put(lib.bible.R.id.btn_next_bible, 11);
        sViewsWithIds.put(lib.bible.R.id.text_bible_sub, 12);
    }

    public ActivityOverlaySelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots hold the root plus the 12 ids; includes is null because nothing included is
        // bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityOverlaySelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the XML changes that view's class, for example if
        // recylcer_bottom stops being a RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // The root's lookup tag is cleared first; this call then records the binding on the root
        // for DataBindingUtil.getBinding.
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so it only clears the flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * Begins with every bit set; the constructor's invalidateAll, which runs after this
     * initializer, replaces the value with 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
