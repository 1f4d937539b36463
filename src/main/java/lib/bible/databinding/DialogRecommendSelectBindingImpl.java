/*
 * Concrete binding for the recommend-select dialog. The public constructor has mapBindings scan
 * the view tree once, and the private one casts each slot to its view type for the parent. The
 * root is then tagged and a first rebind is requested. With no variables, executeBindings only
 * clears the dirty bit.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of dialog_recommend_select by id; the layout binds no variables. */
public class DialogRecommendSelectBindingImpl extends DialogRecommendSelectBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot from 1 to 5; recycler_select, for example, lands in slot 3 and
        // becomes recyclerSelect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.field_close, 1);
        sViewsWithIds.put(lib.bible.R.id.layout_title, 2);
        sViewsWithIds.put(lib.bible.R.id.recycler_select, 3);
        sViewsWithIds.put(lib.bible.R.id.text_count, 4);
        sViewsWithIds.put(lib.bible.R.id.text_return, 5);
    }

    public DialogRecommendSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogRecommendSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            // True from construction until executeBindings clears the bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
