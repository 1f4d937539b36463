/*
 * Creates the notification setting binding by resolving its 12 mapped views once through
 * mapBindings, then casting them into the parent's fields. The layout has no expressions, so the
 * dirty flag is the only state: it is set on construction and invalidateAll, and cleared by
 * executeBindings, always under the instance lock.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of activity_notification_setting by id; the layout binds no variables. */
public class ActivityNotificationSettingBindingImpl extends ActivityNotificationSettingBinding {

    /**
     * Slots 1 to 12 map ids to positions in the bindings array; slot 0 is kept for the root. A new
     * view needs an entry here, a larger array size and a matching cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.layout_setting_title, 1);
        sViewsWithIds.put(lib.bible.R.id.button_close, 2);
        sViewsWithIds.put(lib.bible.R.id.favorite_layout, 3);
        sViewsWithIds.put(lib.bible.R.id.check_default_toggle, 4);
        sViewsWithIds.put(lib.bible.R.id.ai_layout, 5);
        sViewsWithIds.put(lib.bible.R.id.check_ai_toggle, 6);
        sViewsWithIds.put(lib.bible.R.id.emotion_setting_layout, 7);
        sViewsWithIds.put(lib.bible.R.id.check_emotion_toggle, 8);
        sViewsWithIds.put(lib.bible.R.id.pray_setting_layout, 9);
        sViewsWithIds.put(lib.bible.R.id.check_pray_toggle, 10);
        sViewsWithIds.put(lib.bible.R.id.writing_setting_layout, 11);
        sViewsWithIds.put(lib.bible.R.id.check_writing_toggle, 12);
    }

    public ActivityNotificationSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots hold the 12 ids plus the root at slot 0; includes is null because no included
        // layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityNotificationSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the layout's view at that id has another class; the
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // The root's lookup tag was cleared first; storing this binding as the root's tag lets
        // DataBindingUtil.getBinding find it.
        setRootTag(root);
        // Leaves a pending rebind that executeBindings clears on its first run.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to set, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Has no expressions to evaluate, so it only clears the flag, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll, which runs after this initializer,
     * lowers the value to 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
