/*
 * Fills the row's view fields by walking the inflated tree once. Each view whose id appears in
 * sViewsWithIds goes into a bindings array, and slots 1 to 5 are then handed to the parent
 * constructor. With no variables and no watched fields, the rebind cycle only moves mDirtyFlags:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of layout_recommend_verse_list_item by id; the layout binds no variables. */
public class LayoutRecommendVerseListItemBindingImpl extends LayoutRecommendVerseListItemBinding {

    /**
     * Id-to-slot table read by mapBindings. For example, the view with id img_check lands in slot
     * 1 and becomes imgCheck.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.img_check, 1);
        sViewsWithIds.put(lib.bible.R.id.text_item_content, 2);
        sViewsWithIds.put(lib.bible.R.id.text_item_header, 3);
        sViewsWithIds.put(lib.bible.R.id.text_item_title, 4);
        sViewsWithIds.put(lib.bible.R.id.view_line, 5);
    }

    public LayoutRecommendVerseListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 holds the root and slots 1 to 5 hold the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutRecommendVerseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Marks the root with this binding so it can be found again from that view, then schedules
        // the first bind.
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
        // True from construction or invalidateAll until executeBindings has run.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is refused.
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
     * All bits start set, so the binding counts as dirty before the constructor calls
     * invalidateAll, which narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
