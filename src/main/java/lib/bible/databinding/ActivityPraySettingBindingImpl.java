/*
 * Concrete binding for activity_pray_setting that locates every view in one pass and hands them to
 * the abstract parent's fields. A static table maps each view id to a slot in a 38-entry array
 * filled by mapBindings, and the private constructor casts slot by slot into the parent
 * constructor. It then keeps the two LinearLayouts that have no id entry and wraps up to four
 * loading layouts. With no variables or observed fields, the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears a flag and never writes to a view.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.bible.R;

public class ActivityPraySettingBindingImpl extends ActivityPraySettingBinding {

    /**
     * No table of included layouts is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for views looked up by id; slots 0 to 5 are absent because those views are
        // not found by id, and the highest slot, 37 for button_close, is why mapBindings is asked
        // for 38 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.field_top, 6);
        sViewsWithIds.put(R.id.layout_setting_title, 7);
        sViewsWithIds.put(R.id.btn_back, 8);
        sViewsWithIds.put(R.id.text_title, 9);
        sViewsWithIds.put(R.id.btn_delivery_tutorial, 10);
        sViewsWithIds.put(R.id.btn_view_type, 11);
        sViewsWithIds.put(R.id.field_title, 12);
        sViewsWithIds.put(R.id.text_select_category, 13);
        sViewsWithIds.put(R.id.text_select_location, 14);
        sViewsWithIds.put(R.id.pray_setting_main, 15);
        sViewsWithIds.put(R.id.recycler_setting, 16);
        sViewsWithIds.put(R.id.pray_setting_location, 17);
        sViewsWithIds.put(R.id.field_full, 18);
        sViewsWithIds.put(R.id.img_full, 19);
        sViewsWithIds.put(R.id.text_full_title, 20);
        sViewsWithIds.put(R.id.text_full_des, 21);
        sViewsWithIds.put(R.id.check_full, 22);
        sViewsWithIds.put(R.id.img_full_stroke, 23);
        sViewsWithIds.put(R.id.field_bottom, 24);
        sViewsWithIds.put(R.id.img_bottom, 25);
        sViewsWithIds.put(R.id.text_bottom_title, 26);
        sViewsWithIds.put(R.id.text_bottom_des, 27);
        sViewsWithIds.put(R.id.check_bottom, 28);
        sViewsWithIds.put(R.id.img_bottom_stroke, 29);
        sViewsWithIds.put(R.id.field_top_delivery, 30);
        sViewsWithIds.put(R.id.img_top, 31);
        sViewsWithIds.put(R.id.text_top_title, 32);
        sViewsWithIds.put(R.id.text_top_des, 33);
        sViewsWithIds.put(R.id.check_top, 34);
        sViewsWithIds.put(R.id.img_top_stroke, 35);
        sViewsWithIds.put(R.id.field_loading, 36);
        sViewsWithIds.put(R.id.button_close, 37);
    }
    /**
     * Views at slots 0 and 1 have no public field in the parent, so this binding keeps them here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Bindings for the views at slots 2 to 5; each stays null when its slot came back empty.
     */
    @Nullable
    private final lib.bible.databinding.LayoutPraySettingLoadingBinding mboundView11;
    @Nullable
    private final lib.bible.databinding.LayoutPraySettingLoadingBinding mboundView12;
    @Nullable
    private final lib.bible.databinding.LayoutPraySettingLoadingBinding mboundView13;
    @Nullable
    private final lib.bible.databinding.LayoutPraySettingLoadingBinding mboundView14;

    public ActivityPraySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns an array of 38 objects
        // indexed by the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityPraySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching onFieldChange never reporting a change. Each cast
        // reads the slot registered for that view: R.id.btn_back maps to 8, so bindings[8] becomes
        // btnBack, and a slot holding a different view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.Button) bindings[37]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            );
        // Clearing the tag removes the marker mapBindings used to find this view, leaving the tag
        // free for app code.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // bind is called only on a non-null slot, so an absent loading view leaves the field null
        // instead of throwing.
        this.mboundView11 = bindings[2] != null ? lib.bible.databinding.LayoutPraySettingLoadingBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView12 = bindings[3] != null ? lib.bible.databinding.LayoutPraySettingLoadingBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView13 = bindings[4] != null ? lib.bible.databinding.LayoutPraySettingLoadingBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView14 = bindings[5] != null ? lib.bible.databinding.LayoutPraySettingLoadingBinding.bind((android.view.View) bindings[5]) : null;
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right away; with no expressions, that
        // pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; 1 is the single flag this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized with invalidateAll and executeBindings so a flag set on one thread is seen
        // on another; reports true from construction until the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // There are no variables, so any id is accepted and the value is not stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag and applies nothing, since no view carries a binding expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
     * rebind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
