/*
 * Holds the views of a prayer content row: a title block with a line and a title text, plus a
 * content text, all reached by ID. No variables are bound, so nothing updates after inflation. The
 * constructor maps five views into slots, clears the root's tag and sets one pending refresh,
 * which executeBindings only clears.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lib.bible.R;

public class ItemPrayContent1BindingImpl extends ItemPrayContent1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are found by ID; slot 0 is the root LinearLayout, the only tagged view.
        sViewsWithIds.put(R.id.layout_pray_content1_title, 1);
        sViewsWithIds.put(R.id.line_pray_content_title, 2);
        sViewsWithIds.put(R.id.text_pray_content_title, 3);
        sViewsWithIds.put(R.id.text_pray_content, 4);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ItemPrayContent1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four views mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPrayContent1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The root is kept here only to clear its tag after mapping.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 makes hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every id without storing anything, since this layout binds no variables.
            return variableSet;
    }




    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, since no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
