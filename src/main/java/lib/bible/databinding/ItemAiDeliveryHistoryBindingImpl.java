/*
 * Keeps one history item's views in step with three variables. Each setter stores its value, ORs a
 * dirty bit and requests a rebind, and executeBindings later reads the accumulated bits to refresh
 * only the affected views. The dirty flags are read and written under synchronized(this), while
 * the variables are read without the lock. The view model is used only when the delete button is
 * clicked, never while binding.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lib.bible.BR;
import lib.bible.R;
import lib.bible.aichat.ChatViewmodel;
import lib.bible.aichat.user.DeliveryQuestionUserContent;
import lib.bible.generated.callback.OnClickListener;

/**
 * Binds one saved application step: the date text comes from data, the delete button shows only
 * in edit mode, and delete clicks reach the view model through the click callback with source id 1.
 */
public class ItemAiDeliveryHistoryBindingImpl extends ItemAiDeliveryHistoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 3 and 4 come from the id table, and the other views
        // come from layout tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.field_content, 3);
        sViewsWithIds.put(R.id.text_question, 4);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8. Bits: 0x1
     * vm, 0x2 data, 0x4 isEdit, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created once per binding and reused, so the button's listener is the same object across
     * every rebind.
     */
    @Nullable
    private final View.OnClickListener mDeleteCallback;
    /**
     * The root from slot 0. It has no public field and is held here so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ItemAiDeliveryHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: indices 0 to 2 are tagged views in the layout, and 3 and 4 are the views
        // found by the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAiDeliveryHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: buttonDelete is slot 1 and textDate slot 2,
        // while fieldContent and textQuestion, found by id, are slots 3 and 4.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (CardView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings read to locate these views; the root then gets this
        // binding's own tag.
        this.buttonDelete.setTag(null);
        this.mRootLayout.setTag(null);
        this.textDate.setTag(null);
        setRootTag(root);
        // Must be assigned here because the field is final. The first full rebind attaches it to
        // the button.
        mDeleteCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. The single 0x8 bit is enough because
                // every mask in executeBindings (0xa, 0xc, 0x8) includes it.
                mDirtyFlags = 0x8L;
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
        // Ids other than vm, data and isEdit return false. For a known id, a value of the wrong
        // type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((ChatViewmodel) variable);
        }
        else if (BR.data == variableId) {
            setData((DeliveryQuestionUserContent) variable);
        }
        else if (BR.isEdit == variableId) {
            setIsEdit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ChatViewmodel Vm) {
        // The vm bit 0x1 matches no mask in executeBindings, so setting vm refreshes no view. The
        // click callback reads mVm when it runs.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable DeliveryQuestionUserContent Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x2 lies within the 0xa mask, so a new data value refreshes only the date text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(@Nullable Boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            // 0x4 lies within the 0xc mask, so a new isEdit value refreshes only the delete
            // button's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isEdit);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every branch below works with the same
        // value.
        DeliveryQuestionUserContent data = mData;
        Boolean isEdit = mIsEdit;
        String dataYYYYMMDD = null;
        boolean isEditValue = false;
        int deleteVisibility = 0;

        // 0xa is data (0x2) or full rebind (0x8), so the date is read again only when one of those
        // changed. A null data leaves the text null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (data != null) {
                    // read data.YYYYMMDD
                    dataYYYYMMDD = data.getYYYYMMDD();
                }
        }
        // 0xc is isEdit (0x4) or full rebind (0x8). For example, after setIsEdit(true) only this
        // branch and the visibility update run.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null isEdit unboxes to false, so the delete button stays gone until edit mode
                // is set.
                isEditValue = ViewDataBinding.safeUnbox(isEdit);
            if((dirtyFlags & 0xcL) != 0) {
                if(isEditValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // the delete button is shown only in edit mode
                deleteVisibility = ((isEditValue) ? (View.VISIBLE) : (View.GONE));
        }
        // Only a full rebind attaches the listener. The callback reads vm and data at click time,
        // so later changes need no new listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonDelete.setOnClickListener(mDeleteCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.buttonDelete.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.textDate, dataYYYYMMDD);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        boolean vmNotNull = false;
        ChatViewmodel vm = mVm;
        DeliveryQuestionUserContent data = mData;

        // A click with no view model does nothing. data is passed as it is and may be null.
        vmNotNull = (vm) != (null);
        if (vmNotNull) {

            // data is read at click time, so the call receives whatever setData stored last.
            vm.deleteAiDeliveryHistoryContent(data);
        }
    }
}
