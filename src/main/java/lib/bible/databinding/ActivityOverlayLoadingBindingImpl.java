/*
 * Binds the loading layout by resolving four views by id once and casting them into the parent's
 * fields. The layout holds no expressions, so the only state is mDirtyFlags, which is set on
 * construction and by invalidateAll, read by hasPendingBindings and cleared by executeBindings
 * under the instance lock.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of activity_overlay_loading by id; the layout binds no variables. */
public class ActivityOverlayLoadingBindingImpl extends ActivityOverlayLoadingBinding {

    /**
     * Maps ids to slots 1 to 4; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.loading_field, 1);
        sViewsWithIds.put(lib.bible.R.id.lotte_loading_field, 2);
        sViewsWithIds.put(lib.bible.R.id.lotte_ani_field, 3);
        sViewsWithIds.put(lib.bible.R.id.count_field, 4);
    }

    public ActivityOverlayLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers the four ids plus the root; no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityOverlayLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast fails with ClassCastException if the layout changes a view's class, for example
        // if the animation view becomes a plain ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // The root's lookup tag is cleared first, and this call then stores the binding on the
        // root so it can be retrieved later.
        setRootTag(root);
        // Schedules a rebind; until it runs, hasPendingBindings is true.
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
        // No variables exist, so nothing is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so it only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts fully set; invalidateAll in the constructor runs after this and sets it to 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
