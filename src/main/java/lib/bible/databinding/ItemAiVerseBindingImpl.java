/*
 * Binds one selectable verse row: a check box mirrors the item's checked state, a text view shows
 * its book entry's contents, and a tap on the row asks the view model to toggle the check at the
 * row's position. The setters store vm, pos and data, set bits 0x1, 0x2 and 0x4 and request a
 * rebind. executeBindings clears the flags and updates views only on a data change or a full
 * refresh (0x8). The click handler reads vm and pos at tap time, so changing them needs no view
 * update.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lib.bible.BR;
import lib.bible.R;
import lib.bible.aichat.VerseViewmodel;
import lib.bible.aichat.data.VerseBook;
import lib.bible.data.BookItem;
import lib.bible.generated.callback.OnClickListener;

public class ItemAiVerseBindingImpl extends ItemAiVerseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title is reached by ID in slot 3; slots 0 to 2 (root, check box, content text) are
        // tagged views this class writes to.
        sViewsWithIds.put(R.id.text_title, 3);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mContentText;
    /**
     * This single listener is made in the constructor and attached to the root on full refresh.
     */
    @Nullable
    private final View.OnClickListener mCheckCallback;

    public ItemAiVerseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAiVerseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[3]
            );
        this.check.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContentText = (TextView) bindings[2];
        this.mContentText.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this listener; it is the only callback, so the handler ignores
        // the id.
        mCheckCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks that executeBindings tests, so a full refresh sets the
                // listener, the check box and the text.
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
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((VerseViewmodel) variable);
        }
        else if (BR.pos == variableId) {
            setPos((Integer) variable);
        }
        else if (BR.data == variableId) {
            setData((VerseBook) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable VerseViewmodel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable Integer Pos) {
        this.mPos = Pos;
        synchronized(this) {
            // pos is read only in the click handler, so its bit 0x2 matches no mask and changes no
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pos);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable VerseBook Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerseBook data = mData;
        boolean dataChecked = false;
        String dataBookItemContents = null;
        BookItem dataBookItem = null;

        // 0xc means data or full refresh. Example: setData(v) sets 0x4, and 0x4 & 0xc is nonzero,
        // so checked and contents are read from v; 0x4 & 0x8 is zero, so the listener stays as it
        // is.
        if ((dirtyFlags & 0xcL) != 0) {



                // With null data, checked stays false and contents null, so the box is unchecked
                // and the text cleared; a null book item clears only the text.
                if (data != null) {
                    // read data.checked
                    dataChecked = data.isChecked();
                    // read data.bookItem
                    dataBookItem = data.getBookItem();
                }


                if (dataBookItem != null) {
                    // read data.bookItem.contents
                    dataBookItemContents = dataBookItem.getContents();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The whole row, not just the check box, receives the tap.
            this.mRootLayout.setOnClickListener(mCheckCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.check, dataChecked);
            TextViewBindingAdapter.setText(this.mContentText, dataBookItemContents);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        boolean vmNotNull = false;
        VerseViewmodel vm = mVm;
        Integer pos = mPos;

        // With no view model the tap is ignored; pos is passed as it is, even null.
        vmNotNull = (vm) != (null);
        if (vmNotNull) {

            vm.clickCheck(pos);
        }
    }
}
