/*
 * Builds the user edit binding by walking the inflated tree once with mapBindings. That call fills
 * one array slot for each id listed in sViewsWithIds and puts the root in slot 0. The private
 * constructor casts those slots to the parent's fields, clears the root's mapping tag, records the
 * binding on the root and schedules a first bind. The layout has no variables or observed fields,
 * so setVariable and onFieldChange turn everything down, and executeBindings only resets the dirty
 * flag.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of activity_user_edit by id; the layout binds no variables. */
public class ActivityUserEditBindingImpl extends ActivityUserEditBinding {

    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.edit_view maps to
     * slot 4, which the constructor casts to EditText and stores as editView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.text_title, 2);
        sViewsWithIds.put(lib.bible.R.id.btn_cancel, 3);
        sViewsWithIds.put(lib.bible.R.id.edit_view, 4);
        sViewsWithIds.put(lib.bible.R.id.img_view, 5);
        sViewsWithIds.put(lib.bible.R.id.img_delete, 6);
        sViewsWithIds.put(lib.bible.R.id.field_add_image, 7);
        sViewsWithIds.put(lib.bible.R.id.field_show, 8);
        sViewsWithIds.put(lib.bible.R.id.check_show, 9);
        sViewsWithIds.put(lib.bible.R.id.text_show, 10);
        sViewsWithIds.put(lib.bible.R.id.btn_delete, 11);
        sViewsWithIds.put(lib.bible.R.id.btn_save, 12);
    }

    public ActivityUserEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one more than the highest slot used (12). The null argument
        // means the layout has no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    /**
     * Slot 0 holds the root LinearLayout. The other slots are read in the same order as the parent
     * constructor's parameters.
     */
    private ActivityUserEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view, so a later bind on that view returns this
        // instance instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a bind is pending. Bit 0 is the only flag this layout uses.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This read takes the same lock as the writers, so a flag change made on another
            // thread is seen.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This returns false for every id, because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is ever registered, so there is no change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply to the views. Clearing the flags is the only thing
        // that marks the pending bind as done.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This initialiser runs before the constructor body, whose call to invalidateAll lowers the
     * value to 1. Either way the value stays non-zero until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
