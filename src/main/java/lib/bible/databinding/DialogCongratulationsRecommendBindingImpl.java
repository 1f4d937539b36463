/*
 * Concrete binding for dialog_congratulations_recommend. A static table assigns each view id a
 * slot, mapBindings fills a slot array from the view tree, and the constructor hands slots 1 to 8
 * to the parent's fields. The layout declares no variables, so the dirty-flag cycle only marks the
 * binding pending and clears it again. invalidateAll sets the flag and requests a rebind, and
 * executeBindings resets it to 0.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of dialog_congratulations_recommend by id; the layout binds no variables. */
public class DialogCongratulationsRecommendBindingImpl extends DialogCongratulationsRecommendBinding {

    /**
     * Maps each R.id to its slot in the array from mapBindings; slot 0 stays free for the root,
     * which is why the numbers start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.field_close, 1);
        sViewsWithIds.put(lib.bible.R.id.img_background, 2);
        sViewsWithIds.put(lib.bible.R.id.lottie_medal, 3);
        sViewsWithIds.put(lib.bible.R.id.recycler_select, 4);
        sViewsWithIds.put(lib.bible.R.id.text_badge, 5);
        sViewsWithIds.put(lib.bible.R.id.text_category, 6);
        sViewsWithIds.put(lib.bible.R.id.text_count, 7);
        sViewsWithIds.put(lib.bible.R.id.text_return, 8);
    }

    /**
     * 9 is the slot count: the root in slot 0 plus the eight ids in the table.
     */
    public DialogCongratulationsRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * Each slot is cast to its field's type; for example bindings[3] becomes lottieMedal. A layout
     * where that id has another view type throws ClassCastException.
     */
    private DialogCongratulationsRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Clearing the root's tag first, then calling setRootTag, leaves the root tagged with this
        // binding instead of the layout's marker.
        setRootTag(root);
        // Runs after the field initializer has set all dirty bits, so it narrows the flags to the
        // single bit 0x1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * The lock guards mDirtyFlags against invalidation from another thread while executeBindings
     * clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings runs, and again after each
        // invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id because the layout declares no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so a pass only clears the dirty flags, which makes hasPendingBindings
     * report false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor body narrows it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
