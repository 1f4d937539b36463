/*
 * Shows one paged gallery item by loading the path of its PagingItem into the image view with
 * Glide. setVariable stores the item and marks the binding dirty, requestRebind schedules the
 * work, and executeBindings later clears the dirty flag and performs the load. mDirtyFlags is the
 * state these methods share, and every access to it is guarded by synchronizing on this binding.
 */
package lib.page.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** One page of the gallery: the photo of its item (data). */
public class LayoutPagingItemBindingImpl extends LayoutPagingItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the image view's ID to slot 1 of the bindings array that mapBindings fills; slot 0
        // holds the root, as the constructor below expects.
        sViewsWithIds.put(lib.page.core.R.id.image, 1);
    }

    public LayoutPagingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutPagingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the ImageView found through sViewsWithIds. The root in bindings[0] has
        // its tag cleared and is then tied to this binding by setRootTag, and invalidateAll queues
        // the first bind.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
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
            return mDirtyFlags != 0;
        }
    }

    @Nullable
    private lib.page.core.gallery.PagingViewModel.PagingItem mData;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the data variable is accepted; any other ID returns false without changing state,
        // which tells the caller the variable was not handled here.
        if (lib.bible.BR.data != variableId) return false;
        mData = (lib.page.core.gallery.PagingViewModel.PagingItem) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the work runs, so a setVariable arriving during the load
        // marks the binding dirty again and triggers another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With null data no load is issued, so the image keeps whatever it showed before.
        if (mData != null) {
            com.bumptech.glide.Glide.with(image).load(mData.getPath()).into(image);
        }
    }

    /**
     * The field is non-zero from construction, and invalidateAll in the constructor sets it to
     * 0x1, so hasPendingBindings stays true until executeBindings first runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
