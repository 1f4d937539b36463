/*
 * Concrete binding for the lock-screen permission dialog: it finds the views by id once, hands
 * them to the abstract parent and tracks a single dirty bit. The layout has no variables or
 * observables, so rebinding changes no view.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps the views of R.layout.dialog_lockscreen_permission by id; it has no variables.
 */
public class DialogLockscreenPermissionBindingImpl extends DialogLockscreenPermissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.button_ok, 1);
        sViewsWithIds.put(lib.bible.R.id.text_des, 2);
        sViewsWithIds.put(lib.bible.R.id.text_title, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogLockscreenPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is one more than the highest slot (3); mapBindings walks the tree once
        // and stores each view in the slot given for its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLockscreenPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, this stores the binding on the root so a later lookup
        // of that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because executeBindings writes to no view; this also replaces
                // the field's all-ones starting value during construction.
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
            // Every call reports the variable as accepted, whatever id or value is given, and
            // nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
