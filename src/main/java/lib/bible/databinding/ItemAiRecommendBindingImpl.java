/*
 * Binds one recommended-question row by showing the bound item's question in a text view. setData
 * sets bit 0x2 and requests a rebind. executeBindings copies and clears the flags, then sets the
 * text when the data bit or the full-refresh bit 0x4 is set. The view model is stored for the base
 * class but triggers no update here.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lib.bible.BR;
import lib.bible.R;
import lib.bible.aichat.ChatViewmodel;
import lib.bible.aichat.room.QuestionContent;

public class ItemAiRecommendBindingImpl extends ItemAiRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The next button is found by ID in slot 2; slots 0 and 1, the root and the text, carry
        // binding tags.
        sViewsWithIds.put(R.id.btn_next, 2);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ItemAiRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAiRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (TextView) bindings[1]
            );
        // The base class does not expose the root, so it is kept here only to clear its tag.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.textContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is part of the 0x6 mask that executeBindings
                // tests.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((ChatViewmodel) variable);
        }
        else if (BR.data == variableId) {
            setData((QuestionContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ChatViewmodel Vm) {
        // Only stored: no dirty bit is set and no rebind is requested, since no view update here
        // reads vm.
        this.mVm = Vm;
    }
    @Override
    public void setData(@Nullable QuestionContent Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are swapped to zero under the lock, so a setData that arrives during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionContent data = mData;
        String dataQuestion = null;

        // 0x6 means data or full refresh. Example: setData(item) sets 0x2, and 0x2 & 0x6 is
        // nonzero, so the text becomes the item's question; null data clears the text.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.question
                    dataQuestion = data.getQuestion();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.textContent, dataQuestion);
        }
    }
}
