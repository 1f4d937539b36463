/*
 * Builds the concrete binding for activity_memo_delivery. The constructor resolves all 36 view
 * slots of the inflated tree in one pass, casts each slot to its declared type and hands them to
 * ActivityMemoDeliveryBinding. The layout has no variables or expressions of its own, so the only
 * binding work is keeping the included layout_user_delivery binding in step. Invalidation, the
 * lifecycle owner, pending checks and executeBindings all forward to fieldEmptyItem. mDirtyFlags,
 * guarded by synchronized(this), records whether this binding itself still needs a pass.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.bible.BR;
import lib.bible.R;

public class ActivityMemoDeliveryBindingImpl extends ActivityMemoDeliveryBinding  {

    /**
     * The size 36 matches the slot array mapBindings fills. The only include registered says the
     * view in slot 2 contains layout_user_delivery, whose binding goes into slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(2, 
            new String[] {"layout_user_delivery"},
            new int[] {5},
            new int[] {R.layout.layout_user_delivery});
        // Maps view ids to slots 3 through 35, leaving slot 5 to the include above. Slots 0, 1 and
        // 2 are absent because those views are found by tag, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 hold included layouts with no data-binding include entry, so they arrive
        // as plain views and the constructor wraps them with their own bind calls.
        sViewsWithIds.put(R.id.ad_layout, 3);
        sViewsWithIds.put(R.id.field_restrict_mode, 4);
        sViewsWithIds.put(R.id.img_user_delivery, 6);
        sViewsWithIds.put(R.id.btn_delivery_setting, 7);
        sViewsWithIds.put(R.id.text_user_delivery, 8);
        sViewsWithIds.put(R.id.icon_pray_delivery, 9);
        sViewsWithIds.put(R.id.label_delivery, 10);
        sViewsWithIds.put(R.id.btn_delivery_tutorial, 11);
        sViewsWithIds.put(R.id.text_title, 12);
        sViewsWithIds.put(R.id.btn_back, 13);
        sViewsWithIds.put(R.id.field_expand_continue, 14);
        sViewsWithIds.put(R.id.field_expand_continue_small, 15);
        sViewsWithIds.put(R.id.text_continue, 16);
        sViewsWithIds.put(R.id.img_continue, 17);
        sViewsWithIds.put(R.id.field_edit, 18);
        sViewsWithIds.put(R.id.nest_scrollview, 19);
        sViewsWithIds.put(R.id.rc_view, 20);
        sViewsWithIds.put(R.id.field_expand_done, 21);
        sViewsWithIds.put(R.id.text_done, 22);
        sViewsWithIds.put(R.id.img_done, 23);
        sViewsWithIds.put(R.id.rc_done_view, 24);
        sViewsWithIds.put(R.id.text_empty_comment, 25);
        sViewsWithIds.put(R.id.field_extra_buttons, 26);
        sViewsWithIds.put(R.id.img_shuffle, 27);
        sViewsWithIds.put(R.id.btn_show_list, 28);
        sViewsWithIds.put(R.id.btn_add, 29);
        sViewsWithIds.put(R.id.field_button, 30);
        sViewsWithIds.put(R.id.btn_pray_check, 31);
        sViewsWithIds.put(R.id.txt_btn_check, 32);
        sViewsWithIds.put(R.id.img_btn_check, 33);
        sViewsWithIds.put(R.id.field_delivery_setting_guide, 34);
        sViewsWithIds.put(R.id.text_finger_up, 35);
    }
    /**
     * The layout root in slot 0 and the include's parent in slot 2 have no public field, so they
     * are kept here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    /**
     * mapBindings walks root once and returns the 36-slot array that the private constructor
     * indexes; an id not found in the tree leaves its slot null.
     */
    public ActivityMemoDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityMemoDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers fieldEmptyItem, which onFieldChange handles as local field 0.
        // Slots 3 and 4 are null-checked before wrapping, so a missing view there passes null
        // instead of throwing. Every other slot is cast directly, so a view of the wrong type
        // throws ClassCastException.
        super(bindingComponent, root, 1
            , bindings[3] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((View) bindings[3]) : null
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[18]
            , (lib.bible.databinding.LayoutUserDeliveryBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , bindings[4] != null ? lib.bible.databinding.LayoutRestrictBitbibleBannerBinding.bind((View) bindings[4]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[32]
            );
        // The tags that located the slot 0 to 2 views are cleared once those views are held.
        this.fieldContent.setTag(null);
        // Marks the included binding as contained in this one before the first invalidateAll
        // reaches it.
        setContainedBinding(this.fieldEmptyItem);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the library can later find it from that view.
        setRootTag(root);
        // Schedules the first binding pass, so construction ends with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set and is overwritten, not ORed, here. Bit 1
                // (0x2) alone marks a full rebind, and bit 0 is dropped because the next line
                // invalidates the included binding directly.
                mDirtyFlags = 0x2L;
        }
        fieldEmptyItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock is released before fieldEmptyItem is asked, so the two bindings' locks are
            // never held together.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fieldEmptyItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id, known or not, reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        fieldEmptyItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, fieldEmptyItem, is observed; any other id returns false, meaning no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldEmptyItem((lib.bible.databinding.LayoutUserDeliveryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldEmptyItem(lib.bible.databinding.LayoutUserDeliveryBinding FieldEmptyItem, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and reports true; a change to a single
        // property of the included binding returns false.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the child runs, so a change flagged during that run stays
            // set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(fieldEmptyItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldEmptyItem
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
