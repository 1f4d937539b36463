/*
 * Builds the binding for the memo delivery setting layout by locating its views once; a rebind
 * then does nothing, because the layout holds no expressions. The public constructor calls
 * mapBindings with the static id table, which fills a 26-slot array with the root at slot 0 and
 * each listed id at its mapped slot. The private constructor then casts those slots into the
 * parent's fields. mDirtyFlags is the only mutable state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of activity_my_memo_delivery_setting by id; the layout binds no variables. */
public class ActivityMyMemoDeliverySettingBindingImpl extends ActivityMyMemoDeliverySettingBinding {

    /**
     * Maps each view id to its slot in the bindings array; numbering starts at 1 because slot 0
     * holds the root. Adding a view takes three matching changes: an entry here, a larger array
     * size passed to mapBindings, and a cast in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.layout_setting_title, 1);
        sViewsWithIds.put(lib.bible.R.id.button_close, 2);
        sViewsWithIds.put(lib.bible.R.id.field_my_subject, 3);
        sViewsWithIds.put(lib.bible.R.id.text_my_subject_time, 4);
        sViewsWithIds.put(lib.bible.R.id.btn_my_subject, 5);
        sViewsWithIds.put(lib.bible.R.id.check_my_subject, 6);
        sViewsWithIds.put(lib.bible.R.id.field_my_wish, 7);
        sViewsWithIds.put(lib.bible.R.id.text_my_wish_time, 8);
        sViewsWithIds.put(lib.bible.R.id.btn_my_wish, 9);
        sViewsWithIds.put(lib.bible.R.id.check_my_wish, 10);
        sViewsWithIds.put(lib.bible.R.id.field_my_todo, 11);
        sViewsWithIds.put(lib.bible.R.id.text_my_todo_time, 12);
        sViewsWithIds.put(lib.bible.R.id.btn_my_todo, 13);
        sViewsWithIds.put(lib.bible.R.id.check_my_todo, 14);
        sViewsWithIds.put(lib.bible.R.id.field_my_note, 15);
        sViewsWithIds.put(lib.bible.R.id.text_my_note_time, 16);
        sViewsWithIds.put(lib.bible.R.id.btn_my_note, 17);
        sViewsWithIds.put(lib.bible.R.id.check_my_note, 18);
        sViewsWithIds.put(lib.bible.R.id.btn_count_one, 19);
        sViewsWithIds.put(lib.bible.R.id.btn_count_two, 20);
        sViewsWithIds.put(lib.bible.R.id.btn_count_three, 21);
        sViewsWithIds.put(lib.bible.R.id.btn_count_four, 22);
        sViewsWithIds.put(lib.bible.R.id.btn_count_five, 23);
        sViewsWithIds.put(lib.bible.R.id.checkbox_bubble, 24);
        sViewsWithIds.put(lib.bible.R.id.checkbox_loading, 25);
    }

    public ActivityMyMemoDeliverySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the 25 mapped ids plus the root slot; the size must be at least the highest slot
        // plus one, here 25 + 1. The includes argument is null because no included layouts are
        // bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private ActivityMyMemoDeliverySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view with that id has a different class in
        // the layout, so these types must follow the XML. The 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[25]);
        ((View) bindings[0]).setTag(null);
        // Slot 0 is the root; clearing its lookup tag and then storing this binding as the root's
        // tag lets DataBindingUtil.getBinding(root) return this object later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag is enough, because nothing is bound; the value only has to be nonzero for
            // hasPendingBindings.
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
        // The layout declares no variables, so every id is rejected and false tells the caller
        // that nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no change is ever reported and no rebind is
        // triggered from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, because there are no expressions to evaluate; after this,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the object counts as dirty from construction. Java runs this
     * initializer after the super call but before the rest of the constructor body, so the later
     * invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
