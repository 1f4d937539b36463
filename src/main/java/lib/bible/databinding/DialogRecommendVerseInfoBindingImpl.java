/*
 * Concrete binding for the verse-info dialog: mapBindings collects the eleven views into a
 * twelve-slot array. The private constructor casts each slot for the parent, tags the root and
 * requests a first rebind. The layout has no variables or observed fields, so the dirty flag only
 * tracks whether that rebind has run.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of dialog_recommend_verse_info by id; the layout binds no variables. */
public class DialogRecommendVerseInfoBindingImpl extends DialogRecommendVerseInfoBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 follow the order of the parent's constructor; text_benefit_1 to
        // text_benefit_5 take slots 6 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.layout_title, 1);
        sViewsWithIds.put(lib.bible.R.id.text_category_name, 2);
        sViewsWithIds.put(lib.bible.R.id.text_category_count, 3);
        sViewsWithIds.put(lib.bible.R.id.img_background, 4);
        sViewsWithIds.put(lib.bible.R.id.text_explain_content, 5);
        sViewsWithIds.put(lib.bible.R.id.text_benefit_1, 6);
        sViewsWithIds.put(lib.bible.R.id.text_benefit_2, 7);
        sViewsWithIds.put(lib.bible.R.id.text_benefit_3, 8);
        sViewsWithIds.put(lib.bible.R.id.text_benefit_4, 9);
        sViewsWithIds.put(lib.bible.R.id.text_benefit_5, 10);
        sViewsWithIds.put(lib.bible.R.id.button_done, 11);
    }

    public DialogRecommendVerseInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root in slot 0 plus eleven views; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogRecommendVerseInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root so a later lookup by view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since executeBindings writes to no view.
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
        // Every id is refused with false; nothing is stored.
        return false;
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
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
