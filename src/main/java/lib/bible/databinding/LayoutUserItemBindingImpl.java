/*
 * Binds a user content row: it looks up the row's eleven views, wires four click handlers and
 * pushes values from the item and view model into the views. Each setter sets a dirty bit (0x1 for
 * vm, 0x2 for data) and requests a rebind, while invalidateAll sets 0x4 for a full pass.
 * executeBindings takes and clears those bits under a lock, computes derived values such as
 * visibilities and which date to show, then updates only the views whose inputs changed. Clicks
 * come back through _internalCallbackOnClick, which picks a view model action by source id and
 * passes it the current item.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.bible.BR;

public class LayoutUserItemBindingImpl extends LayoutUserItemBinding implements lib.bible.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView hideStateText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;
    @Nullable
    private final android.view.View.OnClickListener deleteListener;
    @Nullable
    private final android.view.View.OnClickListener editListener;
    @Nullable
    private final android.view.View.OnClickListener updateListener;

    public LayoutUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up 11 views from the root into an array by index; the private constructor relies
        // on that index order (0 is the root layout, 9 the hide-state text).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once the views are mapped, leaving them free for other use.
        this.fieldShow.setTag(null);
        this.imgDelete.setTag(null);
        this.imgEdit.setTag(null);
        this.imgShow.setTag(null);
        this.imgUserPhoto.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hideStateText = (android.widget.TextView) bindings[9];
        this.hideStateText.setTag(null);
        this.textContent.setTag(null);
        this.textCount.setTag(null);
        this.textDate.setTag(null);
        this.textPlusDay.setTag(null);
        setRootTag(root);
        // listeners
        updateListener = new lib.bible.generated.callback.OnClickListener(this, 3);
        rootClickListener = new lib.bible.generated.callback.OnClickListener(this, 1);
        editListener = new lib.bible.generated.callback.OnClickListener(this, 4);
        deleteListener = new lib.bible.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings to attach the listeners and fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x4 alone is enough because every block in
                // executeBindings also tests 0x4 through the 0x5 and 0x6 masks.
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for an id other than vm or data, so a generic caller can tell the variable was
     * not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((lib.bible.userdelivery.UserContentViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((lib.page.core.user.UserContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable lib.bible.userdelivery.UserContentViewModel Vm) {
        // The field is assigned before the flag is set, so the pass that follows reads the new
        // value; several setter calls before that pass are applied together.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable lib.page.core.user.UserContent Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count is 0), so field changes never
     * trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter called during this pass schedules a
        // fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.bible.userdelivery.UserContentViewModel vm = mVm;
        lib.page.core.user.UserContent data = mData;
        java.lang.String dataContent = null;
        int dataCount = 0;
        boolean hideItem = false;
        boolean showItem = false;
        boolean dataNull = false;
        java.lang.String countText = null;
        java.lang.String vmType = null;
        int deleteVisibility = 0;
        int countVisibility = 0;
        boolean textEmpty = false;
        boolean vmIsEdit = false;
        java.lang.String dataPlusDay = null;
        boolean hidePlusDay = true;
        int plusDayVisibility = 0;
        java.lang.String hiddenDateText = null;
        boolean vmTypeEqualsTodo = false;
        java.lang.String dateText = null;

        // 0x5 covers a new view model or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            if (vm != null) {
                // read vm.type
                vmType = vm.getType();
                // read vm.editMode
                vmIsEdit = vm.isEditMode();
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= vmIsEdit ? 0x40L : 0x20L;
            }
            // read vm.type.equals("todo")
            vmTypeEqualsTodo = (vmType) != null ? (vmType).equals("todo") : false;
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= vmTypeEqualsTodo ? 0x400L : 0x200L;
            }
            // read vm.editMode ? View.VISIBLE : View.GONE
            deleteVisibility = ((vmIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read vm.type.equals("todo") ? View.GONE : View.VISIBLE
            countVisibility = ((vmTypeEqualsTodo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x6 covers a new item or a full invalidation; with a null item the count is 0 and the
        // item counts as not hidden.
        if ((dirtyFlags & 0x6L) != 0) {
            if (data != null) {
                // read data.count
                dataCount = data.getCount();
                // read data.content
                dataContent = data.getContent();
                // read data.hidden
                hideItem = data.isHidden();
                // read data.plusDay
                dataPlusDay = data.getPlusDay();
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hideItem ? 0x1000L : 0x800L;
            }
            // read data == null
            dataNull = (data) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= dataNull ? 0x4000L : 0x2000L;
            }
            // read Integer.toString(data.count)
            countText = java.lang.Integer.toString(dataCount);
            // read !hideItem
            showItem = !hideItem;
        }
        // Bit 0x800 is set just above only when the item is not hidden, so the normal date is read
        // only then.
        if ((dirtyFlags & 0x800L) != 0) {

            if (data != null) {
                // read data.date
                dateText = data.getDate();
            }
        }
        // Bit 0x1000 marks a hidden item, whose hidden date is shown instead.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (data != null) {
                // read data.hiddenDate
                hiddenDateText = data.getHiddenDate();
            }
        }
        // Bit 0x2000 marks a non-null item; a null plusDay leaves textEmpty false.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (dataPlusDay != null) {
                    // read data.plusDay.isEmpty()
                    textEmpty = dataPlusDay.isEmpty();
                }
        }
        // Plus-day text is shown only for a non-null, hidden item with non-empty plusDay, for
        // example hidden true and plusDay "3" gives textEmpty false, hidePlusDay = showItem =
        // false, so VISIBLE; the same item not hidden gives GONE.
        if((dirtyFlags & 0x6L) != 0) {
            // read hideItem ? hiddenDateText : dateText
            dateText = ((hideItem) ? (hiddenDateText) : (dateText));
            // read data == null ? true : textEmpty
            textEmpty = ((dataNull) ? (true) : (textEmpty));
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= textEmpty ? 0x10L : 0x8L;
            }
            // read textEmpty ? true : showItem
            hidePlusDay = ((textEmpty) ? (true) : (showItem));
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hidePlusDay ? 0x100L : 0x80L;
            }
            // read hidePlusDay ? View.GONE : View.VISIBLE
            plusDayVisibility = ((hidePlusDay) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }


        // Listeners are attached only on a full invalidation, normally once after construction,
        // since they never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fieldShow.setOnClickListener(updateListener);
            this.imgDelete.setOnClickListener(deleteListener);
            this.imgEdit.setOnClickListener(editListener);
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.imgDelete.setVisibility(deleteVisibility);
            // The hide-state label is bound from the view model alone, so it refreshes only when
            // vm changes or on a full pass.
            lib.bible.userdelivery.BindingAdapter.setHideStateText(this.hideStateText, vm);
            this.textCount.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The checkbox is checked when the item is not hidden.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.imgShow, showItem);
            lib.bible.userdelivery.BindingAdapter.bindImage(this.imgUserPhoto, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textContent, dataContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCount, countText);
            // Padding is applied from the item before the chosen date text is set.
            lib.bible.userdelivery.BindingAdapter.applyTextPadding(this.textDate, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, dateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPlusDay, dataPlusDay);
            this.textPlusDay.setVisibility(plusDayVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields into locals first, so a setter running meanwhile cannot swap
        // them between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                lib.bible.userdelivery.UserContentViewModel vm = mVm;
                // data
                lib.page.core.user.UserContent data = mData;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // With no view model bound, the click is ignored; a null item is still passed
                // through.
                if (vmJavaLangObjectNull) {


                    vm.onItemClick(data);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                lib.bible.userdelivery.UserContentViewModel vm = mVm;
                // data
                lib.page.core.user.UserContent data = mData;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Delete hands the current item to the view model, which decides what removal
                    // means.
                    vm.onDeleteItem(data);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                lib.bible.userdelivery.UserContentViewModel vm = mVm;
                // data
                lib.page.core.user.UserContent data = mData;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // The show field always passes true along with the item, whatever the checkbox
                    // state.
                    vm.onUpdateUse(data, true);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                lib.bible.userdelivery.UserContentViewModel vm = mVm;
                // data
                lib.page.core.user.UserContent data = mData;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // The edit button triggers the same view model action as tapping the row.
                    vm.onItemClick(data);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
