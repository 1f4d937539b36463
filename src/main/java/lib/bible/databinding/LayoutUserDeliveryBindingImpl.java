/*
 * Connects one delivered-memo row to its data. After mapBindings slots the views, the row keeps
 * two variables: the screen's view model (vm) and the UserContent (data). setVariable stores
 * either one, marks the row dirty and requests a rebind. executeBindings then clears the flag and
 * pushes data into the views through BindingAdapter helpers and direct setters. Nothing is
 * observed, so a changed UserContent shows only after data is set again or invalidateAll is
 * called.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** One delivered memo: the row's data and its screen's view model (vm) bind through BindingAdapter. */
public class LayoutUserDeliveryBindingImpl extends LayoutUserDeliveryBinding {

    /**
     * Maps twelve ids to slots 2 to 13. The root takes slot 0 and needs no id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.bg_dday, 2);
        sViewsWithIds.put(lib.bible.R.id.img_user_photo, 3);
        sViewsWithIds.put(lib.bible.R.id.text_content, 4);
        sViewsWithIds.put(lib.bible.R.id.img_text_expand, 5);
        sViewsWithIds.put(lib.bible.R.id.field_show, 6);
        sViewsWithIds.put(lib.bible.R.id.img_show, 7);
        sViewsWithIds.put(lib.bible.R.id.text_show, 8);
        sViewsWithIds.put(lib.bible.R.id.img_delivery_done, 9);
        sViewsWithIds.put(lib.bible.R.id.text_count, 10);
        sViewsWithIds.put(lib.bible.R.id.img_edit, 11);
        sViewsWithIds.put(lib.bible.R.id.field_emoji_guide, 12);
        sViewsWithIds.put(lib.bible.R.id.text_emoji_guide, 13);
    }

    public LayoutUserDeliveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indexes 0 through 13, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private LayoutUserDeliveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (lib.bible.userdelivery.FlowAnimationContainer) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        // Marks the root with this binding so it can be found from the view, then schedules the
        // first bind.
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
    private lib.bible.userdelivery.UserContentViewModel mVm;
    @Nullable
    private lib.page.core.user.UserContent mData;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only vm and data are accepted. A value of the wrong class throws ClassCastException at
        // the cast, and any other id returns false with nothing changed.
        if (lib.bible.BR.vm == variableId) {
            mVm = (lib.bible.userdelivery.UserContentViewModel) variable;
        } else if (lib.bible.BR.data == variableId) {
            mData = (lib.page.core.user.UserContent) variable;
        } else {
            return false;
        }
        // Each accepted variable sets the same single dirty bit, so setting vm and data back to
        // back leaves one pending rebind.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Copies are taken after the flag is cleared, so the click listener below keeps this
        // pass's vm and data even if either is replaced later.
        final lib.bible.userdelivery.UserContentViewModel vm = mVm;
        final lib.page.core.user.UserContent data = mData;
        // Without data nothing is written, and the views keep whatever an earlier pass set. A vm
        // alone is not enough to bind.
        if (data == null) return;
        // fieldFlowAnim is the row's root. It and textShow receive vm as it is, including null.
        lib.bible.userdelivery.BindingAdapter.bindItem(fieldFlowAnim, vm, data);
        lib.bible.userdelivery.BindingAdapter.bindImage(imgUserPhoto, data);
        lib.bible.userdelivery.BindingAdapter.setHideStateText(textShow, vm);
        // A count of 3 shows as the text "3".
        textCount.setText(String.valueOf(data.getCount()));
        // A hidden (answered, done) item shows checked with the done stamp
        imgShow.setChecked(data.isHidden());
        imgDeliveryDone.setVisibility(data.isHidden() ? View.VISIBLE : View.GONE);
        // vm is checked at click time, but it is this pass's copy. A null vm here means the click
        // does nothing until the next rebind.
        imgEdit.setOnClickListener(v -> {
            if (vm != null) vm.onEditClick(data);
        });
    }

    /**
     * All bits start set, so the row counts as dirty until the constructor's invalidateAll narrows
     * the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
