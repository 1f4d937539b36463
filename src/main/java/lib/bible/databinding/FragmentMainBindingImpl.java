/*
 * Concrete binding that resolves the fragment_main view tree into the typed fields of
 * FragmentMainBinding. mapBindings fills a ten-slot array using sViewsWithIds and sIncludes. The
 * private constructor then wraps slots 1 and 3 in their own binding classes and takes slot 2 as
 * the already-created included bubble binding. Because the layout binds no variables, all of its
 * dirty tracking concerns that included binding: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to bubbleTodayRecord, and a change reported
 * on local field 0 sets bit 0x1.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps the views of R.layout.fragment_main by id; it has no variables. Included data-binding layouts are executed with it.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    /**
     * Describes which included layouts hang under which parent slot, so mapBindings can create
     * their bindings itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 10 matches the slot count given to mapBindings: root 0, include 2, and id views
        // 1 and 3 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Parent slot 0 (the root) holds one include tagged bubble_today_record; its binding is
        // stored at index 2.
        sIncludes.setIncludes(0, 
            new String[] {"bubble_today_record"},
            new int[] {2},
            new int[] {lib.bible.R.layout.bubble_today_record});
        // Maps each view id to its index in the bindings array; the constructor reads these exact
        // indices.
        sViewsWithIds = new android.util.SparseIntArray();
        // actionbar and container_content are found as plain views here and only become nested
        // bindings in the constructor.
        sViewsWithIds.put(lib.bible.R.id.actionbar, 1);
        sViewsWithIds.put(lib.bible.R.id.container_content, 3);
        sViewsWithIds.put(lib.bible.R.id.field_cover, 4);
        sViewsWithIds.put(lib.bible.R.id.field_tooltip, 5);
        sViewsWithIds.put(lib.bible.R.id.field_tutorial_book, 6);
        sViewsWithIds.put(lib.bible.R.id.lottie_select_book, 7);
        sViewsWithIds.put(lib.bible.R.id.text_select_book, 8);
        sViewsWithIds.put(lib.bible.R.id.text_tooltip_next, 9);
    }
    /**
     * The root ConstraintLayout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must equal the highest slot index plus one, or mapBindings would index past
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 reserves local field 0 for the included bubble binding. When
        // slot 1 or 3 is null, the matching field is null rather than a wrapped binding.
        super(bindingComponent, root, 1
            , (bindings[1] != null) ? lib.bible.databinding.ActionbarMainBinding.bind((android.view.View) bindings[1]) : null
            , (lib.bible.databinding.BubbleTodayRecordBinding) bindings[2]
            , (bindings[3] != null) ? lib.bible.databinding.LayoutMainCoordinatorFrameBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Links the included binding to this one, so its rebind requests are routed through this
        // container.
        setContainedBinding(this.bubbleTodayRecord);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root by inflation before setRootTag stores this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flags and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, while bit 0x1 is reserved for changes reported
                // by the included binding.
                mDirtyFlags = 0x2L;
        }
        // The included layout must be invalidated too, or its views would keep stale values after
        // a full rebind.
        bubbleTodayRecord.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending when either this binding's flags or the included binding still
            // has unapplied work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bubbleTodayRecord.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored; every id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle as this one.
        bubbleTodayRecord.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and it is the included bubble binding; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBubbleTodayRecord((lib.bible.databinding.BubbleTodayRecordBinding) object, fieldId);
        }
        return false;
    }

    /** A change of the included binding marks bit 0x1. */
    private boolean onChangeBubbleTodayRecord(lib.bible.databinding.BubbleTodayRecordBinding BubbleTodayRecord, int fieldId) {
        // Only a whole-object (BR._all) notification marks the binding dirty; notifications for a
        // single field return false.
        if (fieldId == lib.bible.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before work starts, so a change arriving during execution sets
            // them again instead of being lost.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so executing bindings means running the
        // included binding's pending work.
        executeBindingsOn(bubbleTodayRecord);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
