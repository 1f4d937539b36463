/*
 * Connects an inflated fragment_pray_main tree to the fields of FragmentPrayMainBinding. Its slot
 * table and cast order are identical to those of FragmentPrayEtcBindingImpl, so both layouts must
 * keep the same ids and view types for those slots. The public constructor has mapBindings fill 18
 * slots and the private one casts them into the superclass arguments. The remaining methods keep a
 * single dirty bit, because the layout binds nothing.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of fragment_pray_main by id; the layout binds no variables. */
public class FragmentPrayMainBindingImpl extends FragmentPrayMainBinding {

    /**
     * Slots 2 to 17 are for child ids; the root is not listed because it takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.layout_pray_export, 2);
        sViewsWithIds.put(lib.bible.R.id.text_date, 3);
        sViewsWithIds.put(lib.bible.R.id.btn_info, 4);
        sViewsWithIds.put(lib.bible.R.id.text_pray_title, 5);
        sViewsWithIds.put(lib.bible.R.id.pray_category_name, 6);
        sViewsWithIds.put(lib.bible.R.id.image_pray_logo, 7);
        sViewsWithIds.put(lib.bible.R.id.content1_image_field, 8);
        sViewsWithIds.put(lib.bible.R.id.layout_content, 9);
        sViewsWithIds.put(lib.bible.R.id.list_verse, 10);
        sViewsWithIds.put(lib.bible.R.id.popup_btn, 11);
        sViewsWithIds.put(lib.bible.R.id.layout_pray_btnlayout, 12);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_copy, 13);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_share, 14);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_download, 15);
        sViewsWithIds.put(lib.bible.R.id.btn_pre, 16);
        sViewsWithIds.put(lib.bible.R.id.btn_next, 17);
    }

    public FragmentPrayMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is root slot 0 plus the highest mapped slot, 17; null means there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentPrayMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes layoutPrayScroll, so fragment_pray_main's root must be a
        // NestedScrollView.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root once the root's tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock because a 64-bit write is not atomic in Java and
        // hasPendingBindings reads the same field.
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
        // Always false, because no variable id exists for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since no view values come from bindings.
            mDirtyFlags = 0;
        }
    }

    /**
     * The initial all-ones value is replaced by 0x1 in the constructor; any non-zero value means a
     * rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
