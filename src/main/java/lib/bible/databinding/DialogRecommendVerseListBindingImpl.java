/*
 * Concrete binding for the verse-list dialog. Its public constructor has mapBindings gather the
 * six views into slots by id. The private constructor casts them for the parent, clears the root's
 * tag, attaches itself to the root and requests a first rebind. No variables exist, so
 * executeBindings only clears the dirty bit.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of dialog_recommend_verse_list by id; the layout binds no variables. */
public class DialogRecommendVerseListBindingImpl extends DialogRecommendVerseListBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take 1 to 6, so field_loading lands in slot 2 and is cast
        // to ShimmerFrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.button_done, 1);
        sViewsWithIds.put(lib.bible.R.id.field_loading, 2);
        sViewsWithIds.put(lib.bible.R.id.layout_title, 3);
        sViewsWithIds.put(lib.bible.R.id.recycler_select, 4);
        sViewsWithIds.put(lib.bible.R.id.spinner_category, 5);
        sViewsWithIds.put(lib.bible.R.id.text_hint, 6);
    }

    public DialogRecommendVerseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one beyond the highest index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogRecommendVerseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the dirty bit set, so hasPendingBindings reports true until the scheduled rebind
        // runs.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set at first; the constructor's invalidateAll lowers the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
