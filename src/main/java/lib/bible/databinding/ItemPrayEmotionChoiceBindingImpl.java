/*
 * Resolves the six views of item_pray_emotion_choice into slots 1 to 6 of an array, using the
 * static id table, and keeps slot 0 for the root. A dirty-flag word tracks whether a binding pass
 * is pending. invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it. The
 * class binds no variables or observable fields, so executeBindings has nothing else to do.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of item_pray_emotion_choice by id; the layout binds no variables. */
public class ItemPrayEmotionChoiceBindingImpl extends ItemPrayEmotionChoiceBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to an array slot. For example, emotion_text_second goes to slot 6, which
        // the private constructor casts to a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.emotion_btn_first, 1);
        sViewsWithIds.put(lib.bible.R.id.emotion_img_first, 2);
        sViewsWithIds.put(lib.bible.R.id.emotion_text_first, 3);
        sViewsWithIds.put(lib.bible.R.id.emotion_btn_second, 4);
        sViewsWithIds.put(lib.bible.R.id.emotion_img_second, 5);
        sViewsWithIds.put(lib.bible.R.id.emotion_text_second, 6);
    }

    public ItemPrayEmotionChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 7: one slot for the root plus the six ids. A smaller size would leave slot 6
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemPrayEmotionChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Clears the tag the root carries, then marks the root as owned by this binding.
        setRootTag(root);
        // Marks the binding dirty right after construction, so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by this object because a rebind can be requested from a thread other than
            // the one that runs executeBindings.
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
        // Returns false for every id because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until invalidateAll replaces this with 1. Until executeBindings clears it,
     * hasPendingBindings reports true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
